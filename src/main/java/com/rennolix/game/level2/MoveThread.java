/*
 * Runs a fixed-rate physics loop for one body in level 2, reading its position and velocity from
 * the shared GameLevel2 object and writing the new values back on every tick. On each tick, run
 * first has GetArea match the current point against hard-coded surfaces (flat floors, slopes and
 * vertical walls) and snap it onto the one it matched. It then picks a key direction from the
 * activity's keycode and updown fields. Action turns the returned area id into segment endpoints
 * and a motion mode, and RunChange integrates along that surface; area 0 means no surface and
 * gives free fall. The Start_X, Start_Y, StartV_x and StartV_y fields hold the state each
 * integration starts from, and every branch copies its result back into them so the next tick
 * continues from there. gameLevel.Time marks the end of the previous tick and so fixes the step
 * length.
 */
package com.rennolix.game.level2;

import android.view.KeyEvent;

/**
 * Holds only tuning constants, the loop flag and the current key direction; all position and
 * velocity state lives in gameLevel and is shared with whatever else reads those fields.
 */
public class MoveThread extends Thread {

    /**
     * Source of the body state (the S_, Start_, V_ and StartV_ fields), the timestamp Time, the
     * X_ZERO and Y_ZERO thresholds, and the activity whose input fields are polled each tick.
     */
    GameLevel2 gameLevel;
    /**
     * Milliseconds slept per tick. Because the step is measured across the sleep, one step covers
     * about span ms plus the tick's own work, roughly 0.02 s.
     */
    public int span = 20;
    /**
     * Acceleration used along slopes, scaled by the slope's sine, and on vertical walls, unscaled,
     * in RunChange; free fall in Action uses its own 650 instead.
     */
    public float gy = 700f;
    /**
     * Horizontal acceleration on flat surfaces (mode 1). It pushes when the held key matches the
     * motion and brakes when no key is held.
     */
    public float gx = 300f;
    /**
     * Scratch acceleration for modes 2 and 4, assigned from gy before each use in those branches.
     */
    public float gf = -200f;
    /**
     * 0 means no move key, 1 right and 2 left. run sets it each tick, and Action cases 56 and 57
     * force it to 0 for that tick only.
     */
    private int Keydirection;

    /**
     * Loop condition of run, changed through setFlag. After it is cleared, the current tick
     * finishes, sleep included, and then the thread ends.
     */
    public boolean flag = true;
    /**
     * Set only by GetArea on area 45 and cleared only by a free-fall tick (area 0). The mode 3
     * caps therefore stay lifted on any later surface until the body leaves all surfaces.
     */
    public boolean from45 = false;//为true时，在斜线上向右运动不限制速度

    /**
     * Start-of-tick timestamp in nanoseconds. Action subtracts gameLevel.Time from it and divides
     * by 1e9 to get the step in seconds.
     */
    double currTime;

    /**
     * Only stores the level; nothing moves until start() runs the loop on its own thread.
     */
    public MoveThread(GameLevel2 gameLevel2) {
        gameLevel = gameLevel2;
    }

    @Override
    public void run() {
        // An interrupt during sleep is caught and printed, so only flag, not interruption, ends
        // this loop.
        while (flag) {
            // Making currTime equal Time gives a step of zero, so every integration adds nothing.
            // Since Time is refreshed at the end of each such tick, the first step after the
            // dialog closes spans one tick, not the whole pause.
            if (gameLevel.activity.drawdialog) {//对话框时令currTime等于Time，位置不更新
                currTime = gameLevel.Time;
            } else
                currTime = System.nanoTime();
            //处理、更新位置
            int area = GetArea(gameLevel.S_x, gameLevel.S_y);

            if (gameLevel.activity.updown == 2) {//updown为2时方向归零
                Keydirection = 0;
            }
            // Direction 1 or 2 needs both a matching D-pad keycode and updown equal to 1; any
            // other combination, updown 2 included, reaches the final else and gives 0. GetArea
            // has already run above, so its snap happens before this tick's direction is known.
            if ((gameLevel.activity.keycode == KeyEvent.KEYCODE_DPAD_RIGHT) && gameLevel.activity.updown == 1) {
                Keydirection = 1;//向右走
                Action(area);
            } else if ((gameLevel.activity.keycode == KeyEvent.KEYCODE_DPAD_LEFT) && gameLevel.activity.updown == 1) {
                Keydirection = 2;//向左走
                Action(area);
            } else {
                Keydirection = 0;
                Action(area);
            }

            // Stamped after Action and before the sleep, so the next step runs from here through
            // the sleep to the start of the next loop. Moving this line changes the step length
            // that every integration sees.
            gameLevel.Time = System.nanoTime();

            try {
                // sleep takes milliseconds, so span 20 allows at most about 50 ticks per second.
                sleep(span);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passing false lets run return after its current tick. A thread that has already ended cannot
     * be restarted by passing true.
     */
    public void setFlag(boolean b) {
        flag = b;
    }

    /**
     * Tests the point against an ordered chain of boxes, one per surface, and returns the id of
     * the first match, or 0 if none matches. Sloped surfaces also need CompDistance to place the
     * point within 20 units of the line; inside such a box but farther away, the result is 0 and
     * Action applies free fall. A match also snaps the body onto the surface and clears
     * gameLevel.left and up. Ids are not contiguous (for example 6, 10 and 13 are absent, 191 and
     * 231 exist), so any new id needs a matching case in Action.
     */
    private int GetArea(float x, float y) {
        int area = 0;
        float[] arr;
        // Besides the box around the first slope, any point with x ≤ 610 and y > 2450 enters this
        // branch, so the lower left corner is tested against the same line.
        if ((x >= 525 && x < 610 && y >= 2260 && y < 2450)
                || (x <= 610 && y > 2450)) {

            if (CompDistance(525, 2260, 610, 2450, x, y)) {
                area = 1;
                arr = getArr(525, 2260, 610, 2450);
                // Slopes are snapped sideways: y is kept and x is solved from y = A·x + B, which
                // puts the point on the line at its current height. Example: A = 190/85 ≈ 2.235
                // and B ≈ 1086.5, so y 2355 gives x ≈ (2355 − 1086.5)/2.235 ≈ 567.5, the midpoint
                // of the segment.
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
                // Holds x at 525 or more and stops horizontal motion there, the same left limit
                // that free fall applies in Action.
                if (gameLevel.S_x < 525) {
                    gameLevel.S_x = 525;
                    gameLevel.V_x = 0;
                    gameLevel.StartV_x = 0;
                }
            }
        } else if ((x >= 610 && x < 680 && y >= 2450 && y <= 2480)) {

            // This slope ends where floor 3 begins. The next floor test needs y exactly 2480,
            // which mode 2's end clamp to (x2, y2) supplies.
            if (CompDistance(610, 2450, 680, 2480, x, y)) {
                area = 2;
                arr = getArr(610, 2450, 680, 2480);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x >= 680 && x <= 1005 && y == 2480)) {
            area = 3;
            gameLevel.S_y = 2480;
            gameLevel.Start_Y = 2480;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x > 1005 && x <= 1135 && y >= 2440 && y <= 2480)) {

            if (CompDistance(1005, 2480, 1135, 2440, x, y)) {
                area = 4;
                arr = getArr(1005, 2480, 1135, 2440);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 1135 && x <= 1220 && y >= 2400 && y <= 2440)) {

            if (CompDistance(1135, 2440, 1220, 2400, x, y)) {
                area = 5;
                arr = getArr(1135, 2440, 1220, 2400);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 1220 && x <= 1245 && y >= 2240 && y <= 2400)) {

            if (CompDistance(1220, 2400, 1245, 2240, x, y)) {
                // An id returned here that has no case in Action's switch makes the tick move
                // nothing, because that switch has no default.
                area = 7;
                arr = getArr(1220, 2400, 1245, 2240);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }

        } else if ((x > 1245 && x < 1310 && y >= 2150 && y <= 2240)) {

            if (CompDistance(1245, 2240, 1310, 2150, x, y)) {
                area = 8;
                //判断出在哪个区域，计算出下一步的坐标位置
                arr = getArr(1245, 2240, 1310, 2150);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }

        } else if ((x >= 1310 && x < 1370 && y >= 2150 && y <= 2240)) {

            // Slope 9 starts where slope 8 ends, at (1310, 2150), the top of a ridge. The box
            // edges x < 1310 and x ≥ 1310 decide which side the top point belongs to.
            if (CompDistance(1310, 2150, 1370, 2240, x, y)) {
                area = 9;
                //判断出在哪个区域，计算出下一步的坐标位置
                arr = getArr(1310, 2150, 1370, 2240);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }

        } else if ((x >= 1370 && x < 1405 && y >= 2240 && y <= 2410)) {

            if (CompDistance(1370, 2240, 1405, 2410, x, y)) {
                area = 11;
                //判断出在哪个区域，计算出下一步的坐标位置
                arr = getArr(1370, 2240, 1405, 2410);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }

        } else if ((x >= 1405 && x < 1652 && y >= 2410 && y <= 2480)) {

            if (CompDistance(1405, 2410, 1652, 2480, x, y)) {
                area = 12;
                //判断出在哪个区域，计算出下一步的坐标位置
                arr = getArr(1405, 2410, 1652, 2480);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }

        } else if (((x <= 1895) & (x >= 1652)) && (y >= 2480 && y <= 2482)) {

            // Uses & between the x tests; with boolean operands the result equals &&, except that
            // both sides are always evaluated.
            area = 14;
            gameLevel.S_y = 2480;
            gameLevel.Start_Y = 2480;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x > 1895 && x <= 2045 && y >= 2431 && y <= 2482)) {

            // This box starts just right of floor 14's edge at 1895, so mode 1's push to x2 + 1
            // (1896) lands the body here on the next tick.
            if (CompDistance(1895, 2482, 2045, 2431, x, y)) {
                area = 15;
                arr = getArr(1895, 2482, 2045, 2431);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 2045 && x <= 2110 && y > 2395 && y <= 2431)) {

            if (CompDistance(2045, 2431, 2110, 2395, x, y)) {
                area = 16;
                arr = getArr(2045, 2431, 2110, 2395);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 2110 && x <= 2130 && y >= 2230 && y <= 2395)) {

            if (CompDistance(2110, 2395, 2130, 2230, x, y)) {
                area = 18;
                arr = getArr(2110, 2395, 2130, 2230);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 2130 && x < 2200 && y >= 2150 && y <= 2230)) {

            if (CompDistance(2130, 2230, 2200, 2150, x, y)) {
                area = 19;
                arr = getArr(2130, 2230, 2200, 2150);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 2200 && x < 2240 && y >= 2150 && y <= 2230)) {

            if (CompDistance(2200, 2150, 2240, 2230, x, y)) {
                // 191 is an id, not a coordinate. It names the short piece that falls from (2200,
                // 2150) after slope 19, and Action runs it as mode 2.
                area = 191;
                arr = getArr(2200, 2150, 2240, 2230);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x >= 2240 && x < 2295 && y >= 2230 && y <= 2410)) {

            if (CompDistance(2240, 2230, 2295, 2410, x, y)) {
                area = 20;
                arr = getArr(2240, 2230, 2295, 2410);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x >= 2295 && x < 2525 && y >= 2410 && y <= 2480)) {

            if (CompDistance(2295, 2410, 2525, 2480, x, y)) {
                area = 21;
                arr = getArr(2295, 2410, 2525, 2480);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x >= 2525 && x <= 2745 && y >= 2480 && y <= 2482)) {

            area = 22;
            gameLevel.S_y = 2480;
            gameLevel.Start_Y = 2480;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x > 2745 && x <= 3230 && y >= 2240 && y <= 2482)) {

            // Long slope from (2745, 2482) up to (3230, 2240). Its box starts right after floor
            // 22's edge at 2745, so moving right off that floor lands here.
            if (CompDistance(2745, 2482, 3230, 2240, x, y)) {
                area = 23;
                arr = getArr(2745, 2482, 3230, 2240);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 3230 && x <= 3330 && y >= 2240 && y <= 2250)) {

            // A piece that drops 10 units by x 3330 but is snapped to y 2240 and run in mode 1,
            // which reads only y1 for the height.
            area = 231;
            gameLevel.S_y = 2240;
            gameLevel.Start_Y = 2240;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x > 3330 && x <= 3510 && y >= 2180 && y <= 2250)) {

            if (CompDistance(3330, 2250, 3510, 2180, x, y)) {
                area = 24;
                arr = getArr(3330, 2250, 3510, 2180);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 3510 && x <= 3560 && y >= 2110 && y <= 2180)) {

            if (CompDistance(3510, 2180, 3560, 2110, x, y)) {
                area = 241;
                arr = getArr(3510, 2180, 3560, 2110);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x >= 3560 && (y >= 1910 && y <= 2110))) {
            area = 25;
            gameLevel.S_x = 3560;
            gameLevel.Start_X = 3560;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x > 3530 && x <= 3560 && y >= 1868 && y <= 1910)) {

            if (CompDistance(3530, 1868, 3560, 1910, x, y)) {
                area = 251;
                arr = getArr(3530, 1868, 3560, 1910);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];//x和y坐标颠倒一下
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 3450 && x <= 3530 && y >= 1840 && y <= 1868)) {

            if (CompDistance(3450, 1840, 3530, 1868, x, y)) {
                area = 26;
                arr = getArr(3450, 1840, 3530, 1868);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 3430 && x <= 3450 && y >= 1840 && y <= 1850)) {

            if (CompDistance(3430, 1850, 3450, 1840, x, y)) {
                area = 27;
                arr = getArr(3430, 1850, 3450, 1840);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x >= 3155 && x <= 3390 && (y >= 2010 && y <= 2020))) {

            area = 28;
            gameLevel.S_y = 2010;
            gameLevel.Start_Y = 2010;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x >= 3020 && x < 3155 && y >= 1930 && y <= 2010)) {

            if (CompDistance(3020, 1930, 3155, 2010, x, y)) {
                area = 29;
                arr = getArr(3020, 1930, 3155, 2010);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x >= 2760 && x <= 2905 && (y >= 1925 && y <= 1935))) {

            area = 31;
            gameLevel.S_y = 1930;
            gameLevel.Start_Y = 1930;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x >= 2455 && x < 2760 && y >= 1775 && y <= 1925)) {

            if (CompDistance(2455, 1775, 2760, 1925, x, y)) {
                area = 32;
                arr = getArr(2455, 1775, 2760, 1925);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x >= 2380 && x < 2455 && y >= 1650 && y <= 1775)) {

            if (CompDistance(2380, 1650, 2455, 1775, x, y)) {
                area = 33;
                arr = getArr(2380, 1650, 2455, 1775);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x >= 1725 && x <= 2276 && y >= 1600 && y <= 1610)) {

            area = 34;
            gameLevel.S_y = 1602;
            gameLevel.Start_Y = 1602;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x >= 2272 && x <= 2276 && y >= 1610 && y <= 1710)) {

            // This box does not snap. It returns 0 so free fall runs on this same tick, after
            // setting velocity to (50, 200) in both the current and start fields. Free fall moves
            // x by V_x and y from StartV_y, so the body leaves with that push.
            area = 0;
            gameLevel.V_x = 50;
            gameLevel.StartV_x = 50;
            gameLevel.V_y = 200;
            gameLevel.StartV_y = 200;
        } else if ((x > 1550 && x <= 1725 && y >= 1520 && y <= 1600)) {

            if (CompDistance(1550, 1520, 1725, 1600, x, y)) {
                area = 35;
                arr = getArr(1550, 1520, 1725, 1600);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 1375 && x <= 1550 && y >= 1520 && y <= 1610)) {

            if (CompDistance(1375, 1610, 1550, 1520, x, y)) {
                area = 36;
                arr = getArr(1375, 1610, 1550, 1520);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x >= 845 && x <= 1375 && y >= 1601 && y <= 1610)) {

            area = 37;
            gameLevel.S_y = 1605;
            gameLevel.Start_Y = 1605;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x >= 680 && x < 845 && y >= 1520 && y <= 1601)) {

            if (CompDistance(680, 1520, 845, 1601, x, y)) {
                area = 38;
                arr = getArr(680, 1520, 845, 1601);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x >= 545 && x < 680 && y >= 1390 && y <= 1520)) {

            if (CompDistance(545, 1390, 680, 1520, x, y)) {
                area = 39;
                arr = getArr(545, 1390, 680, 1520);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x < 545 && (y >= 550 && y <= 1390))) {

            // Points left of 545 in this band are held at x 544, which stays inside this box (x <
            // 545) on the next tick.
            area = 40;
            gameLevel.S_x = 544;
            gameLevel.Start_X = 544;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x >= 665 && x <= 970 && y >= 775 && y <= 785)) {

            area = 42;
            gameLevel.S_y = 775;
            gameLevel.Start_Y = 775;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x > 970 && x <= 1105 && y >= 725 && y <= 785)) {

            if (CompDistance(970, 785, 1105, 725, x, y)) {
                area = 43;
                arr = getArr(970, 785, 1105, 725);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x >= 1223 && x <= 1605 && y >= 700 && y <= 710)) {

            area = 44;
            gameLevel.S_y = 705;
            gameLevel.Start_Y = 705;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x > 1605 && x <= 1690 && y >= 670 && y <= 710)) {

            if (CompDistance(1605, 710, 1690, 670, x, y)) {
                area = 45;
                arr = getArr(1605, 710, 1690, 670);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                // Arriving on this slope lifts mode 3's rightward speed caps for this and every
                // later surface until free fall clears from45.
                from45 = true;
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 665 && x <= 753 && y >= 1020 && y <= 1030)) {

            area = 46;
            gameLevel.S_y = 1025;
            gameLevel.Start_Y = 1025;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x > 815 && x <= 905 && y >= 1180 && y <= 1190)) {

            area = 47;
            gameLevel.S_y = 1185;
            gameLevel.Start_Y = 1185;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x > 985 && x <= 1070 && y >= 1340 && y <= 1350)) {

            area = 48;
            gameLevel.S_y = 1345;
            gameLevel.Start_Y = 1345;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x > 1145 && x <= 1475 && y >= 860 && y <= 870)) {

            area = 49;
            gameLevel.S_y = 865;
            gameLevel.Start_Y = 865;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x > 1224 && x <= 1556 && y >= 1205 && y <= 1215)) {

            area = 50;
            gameLevel.S_y = 1210;
            gameLevel.Start_Y = 1210;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x >= 1940 && x <= 2680 && y >= 802 && y <= 810)) {

            area = 51;
            gameLevel.S_y = 805;
            gameLevel.Start_Y = 805;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x > 2680 && x <= 2900 && y >= 730 && y <= 810)) {

            if (CompDistance(2680, 810, 2900, 730, x, y)) {
                area = 52;
                arr = getArr(2680, 810, 2900, 730);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 2900 && x <= 2920 && y >= 660 && y <= 730)) {

            if (CompDistance(2900, 730, 2920, 660, x, y)) {
                area = 53;
                arr = getArr(2900, 730, 2920, 660);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x >= 2920 && (y >= 500 && y <= 660))) {

            // Wall at x 2920 between y 500 and 660, driven by mode 10 in Action.
            area = 54;
            gameLevel.S_x = 2920;
            gameLevel.Start_X = 2920;
            gameLevel.left = false;
            gameLevel.up = false;
        } else if ((x > 2800 && x <= 2920 && y >= 382 && y <= 500)) {

            if (CompDistance(2800, 382, 2920, 500, x, y)) {
                area = 55;
                arr = getArr(2800, 382, 2920, 500);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];//x和y坐标颠倒一下
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 2770 && x <= 2800 && y >= 360 && y <= 382)) {

            if (CompDistance(2770, 360, 2800, 382, x, y)) {
                area = 56;
                arr = getArr(2770, 360, 2800, 382);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        } else if ((x > 2570 && x <= 2770 && y >= 360 && y <= 559)) {

            // Last entry in the chain; a point that matches none of the boxes keeps area 0 and is
            // not changed here.
            if (CompDistance(2570, 559, 2770, 360, x, y)) {
                area = 57;
                arr = getArr(2570, 559, 2770, 360);
                gameLevel.Start_X = gameLevel.S_x = (y - arr[1]) / arr[0];
                gameLevel.left = false;
                gameLevel.up = false;
            }
        }
        // 0 covers both "no box matched" and "box matched but more than 20 units from the line",
        // and Action gives both free fall.
        return area;
    }

    /**
     * Converts the area id into the segment RunChange needs and the motion mode to use: 1 for
     * flat, 2 and 4 for slopes whose y grows toward x2, 3 for the other slopes (most of them
     * falling in y toward x2), and 6, 7 and 10 for vertical walls. It then applies per-area limits
     * after the move. Each case takes the step in seconds from the nanosecond difference, and area
     * 0 integrates free fall itself.
     */
    private void Action(int area) {
        float g;
        float x1 = 0, y1 = 0, x2 = 0, y2 = 0;
        switch (area) {
            case 0://不在任何线段上，自由下落
                // Free fall uses 650 rather than gy (700), so falling accelerates a little less
                // than sliding on a wall.
                g = 650;
                from45 = false;
                // Nanoseconds to seconds: a 20 ms tick gives 20,000,000 / 1e9 = 0.02, and a dialog
                // tick gives 0.
                double TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                // x moves at constant speed with no drag, and it reads V_x rather than StartV_x. A
                // limit that an earlier slope case wrote only to V_x therefore carries into the
                // fall.
                gameLevel.S_x = (float) ((gameLevel.Start_X + gameLevel.V_x * TimeSpan));
                // Example from rest with a step of 0.02: y grows by 650·0.02²/2 = 0.13 and V_y
                // becomes 13. At the 300 cap, the step is 300·0.02 + 0.13 ≈ 6.1 units.
                gameLevel.S_y = (float) ((gameLevel.Start_Y + gameLevel.StartV_y * TimeSpan + g * TimeSpan * TimeSpan / 2));
                gameLevel.V_y = (float) (gameLevel.StartV_y + g * TimeSpan);

                // Caps vertical speed at 300 either way. This runs before StartV_y copies V_y, so
                // the next tick starts from the capped value.
                if (Math.abs(gameLevel.V_y) > 300) {
                    if (gameLevel.V_y >= 0) {
                        gameLevel.V_y = 300;
                    } else {
                        gameLevel.V_y = -300;
                    }
                }

                // Left edge of the map, the same 525 that GetArea's first slope uses.
                if (gameLevel.S_x < 525) {
                    gameLevel.S_x = 525;
                    gameLevel.V_x = 0;
                    gameLevel.StartV_x = 0;
                }
                // Lowest floor: landing at or below 2480 stops vertical motion and puts the body
                // exactly on 2480, the value GetArea's area 3 test requires.
                if (gameLevel.S_y >= 2480) {
                    gameLevel.Start_Y = 2480;
                    gameLevel.S_y = 2480;
                    gameLevel.StartV_y = 0;
                    gameLevel.V_y = 0;
                }
                // Upper limit: a y at or above 360 on screen is pushed to 361, and vertical speed
                // is left unchanged.
                if (gameLevel.S_y <= 360) {
                    gameLevel.S_y = 361;
                }
                // The end state of this tick becomes the start state of the next one. The motion
                // formulas always integrate from the Start/StartV values over a single TimeSpan.
                gameLevel.StartV_y = gameLevel.V_y;
                gameLevel.Start_X = gameLevel.S_x;
                gameLevel.Start_Y = gameLevel.S_y;

                break;
            // Each sloped case passes the endpoints in the same order GetArea used. The end clamps
            // in RunChange refer to (x1, y1) or (x2, y2) by position, so swapping the endpoints
            // changes where the body stops.
            case 1:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 525;
                y1 = 2260;
                x2 = 610;
                y2 = 2450;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                break;
            case 2:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 610;
                y1 = 2450;
                x2 = 680;
                y2 = 2480;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                break;
            case 3:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 680;
                y1 = 2480;
                x2 = 1005;
                y2 = 2480;
                // Mode 1 pins y to y1 and uses only x1 and x2, as the left and right exits.
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 4:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1005;
                y1 = 2480;
                x2 = 1135;
                y2 = 2440;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
            case 5:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1135;
                y1 = 2440;
                x2 = 1220;
                y2 = 2400;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
            case 7:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1220;
                y1 = 2400;
                x2 = 1245;
                y2 = 2240;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
            case 8:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1245;
                y1 = 2240;
                x2 = 1310;
                y2 = 2150;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                // Only V_x is limited, after RunChange has already copied its value into StartV_x.
                // The next tick's slope integration therefore starts from the unlimited speed,
                // while readers of V_x see at most 50 either way.
                if (gameLevel.V_x > 50) {
                    gameLevel.V_x = 50;
                }
                if (gameLevel.V_x < -50) {
                    gameLevel.V_x = -50;
                }
                if (gameLevel.V_x > 100) {
                    gameLevel.V_x = 100;
                }
                if (gameLevel.V_x < -100) {
                    gameLevel.V_x = -100;
                }
                break;
            case 9:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1310;
                y1 = 2150;
                x2 = 1370;
                y2 = 2240;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                // Same ±50 limit on V_x as area 8; cases 19 and 191 repeat it.
                if (gameLevel.V_x > 50) {
                    gameLevel.V_x = 50;
                }
                if (gameLevel.V_x < -50) {
                    gameLevel.V_x = -50;
                }
                if (gameLevel.V_x > 100) {
                    gameLevel.V_x = 100;
                }
                if (gameLevel.V_x < -100) {
                    gameLevel.V_x = -100;
                }
                break;
            case 11:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1370;
                y1 = 2240;
                x2 = 1405;
                y2 = 2410;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                break;
            case 12:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1405;
                y1 = 2410;
                x2 = 1652;
                y2 = 2480;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                break;
            case 14:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1652;
                y1 = 2480;
                x2 = 1895;
                y2 = 2482;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 15:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1895;
                y1 = 2480;
                x2 = 2045;
                y2 = 2431;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
            case 16:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2045;
                y1 = 2431;
                x2 = 2110;
                y2 = 2395;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
            case 18:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2110;
                y1 = 2395;
                x2 = 2130;
                y2 = 2230;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
            case 19:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2130;
                y1 = 2230;
                x2 = 2200;
                y2 = 2150;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                if (gameLevel.V_x > 50) {
                    gameLevel.V_x = 50;
                }
                if (gameLevel.V_x < -50) {
                    gameLevel.V_x = -50;
                }
                if (gameLevel.V_x > 100) {
                    gameLevel.V_x = 100;
                }
                if (gameLevel.V_x < -100) {
                    gameLevel.V_x = -100;
                }
                break;
            case 191:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2200;
                y1 = 2150;
                x2 = 2240;
                y2 = 2230;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                if (gameLevel.V_x > 50) {
                    gameLevel.V_x = 50;
                }
                if (gameLevel.V_x < -50) {
                    gameLevel.V_x = -50;
                }
                if (gameLevel.V_x > 100) {
                    gameLevel.V_x = 100;
                }
                if (gameLevel.V_x < -100) {
                    gameLevel.V_x = -100;
                }
                break;
            case 20:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2240;
                y1 = 2230;
                x2 = 2295;
                y2 = 2410;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                break;
            case 21:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2295;
                y1 = 2410;
                x2 = 2525;
                y2 = 2480;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                break;
            case 22:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2525;
                y1 = 2480;
                x2 = 2745;
                y2 = 2482;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 23:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2745;
                y1 = 2480;
                x2 = 3230;
                y2 = 2240;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
            case 231:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 3230;
                y1 = 2240;
                x2 = 3330;
                y2 = 2250;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 24:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 3330;
                y1 = 2250;
                x2 = 3510;
                y2 = 2180;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                // If this step put the body lower than 2240, it is returned to (3330, 2240), the
                // right end of piece 231, with its velocity kept.
                if (gameLevel.Start_Y > 2240 || gameLevel.S_y > 2240) {
                    gameLevel.S_y = 2240;
                    gameLevel.Start_Y = 2240;
                    gameLevel.S_x = 3330;
                    gameLevel.Start_X = 3330;
                }
                break;
            case 241:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 3510;
                y1 = 2180;
                x2 = 3560;
                y2 = 2110;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
            case 25:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 3560;
                y1 = 2110;
                x2 = 3560;
                y2 = 1910;
                // Mode 6 ignores the endpoints passed in and uses its own wall limits of x 3560
                // and y 1910 to 2110.
                RunChange(6, x1, y1, x2, y2, TimeSpan);
                break;
            case 26:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                // Forcing a leftward speed of 300 means mode 4, which moves the body only when
                // StartV_x ≤ 0, acts on this slope every tick.
                gameLevel.V_x = -300;
                gameLevel.StartV_x = -300;
                x1 = 3450;
                y1 = 1840;
                x2 = 3530;
                y2 = 1868;
                RunChange(4, x1, y1, x2, y2, TimeSpan);
                break;
            case 251:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 3530;
                y1 = 1868;
                x2 = 3560;
                y2 = 1910;
                RunChange(4, x1, y1, x2, y2, TimeSpan);
                break;
            case 27:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 3430;
                y1 = 1850;
                x2 = 3450;
                y2 = 1840;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
            case 28:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 3155;
                y1 = 2010;
                x2 = 3390;
                y2 = 2020;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 29:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 3020;
                y1 = 1930;
                x2 = 3155;
                y2 = 2010;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                break;
            case 31:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2760;
                y1 = 1925;
                x2 = 2905;
                y2 = 1935;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 32:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2455;
                y1 = 1775;
                x2 = 2760;
                y2 = 1925;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                break;
            case 33:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2380;
                y1 = 1650;
                x2 = 2455;
                y2 = 1775;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                break;
            case 34:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1725;
                y1 = 1600;
                x2 = 2276;
                y2 = 1601;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 35:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1550;
                y1 = 1520;
                x2 = 1725;
                y2 = 1600;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                break;
            case 36:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1375;
                y1 = 1610;
                x2 = 1550;
                y2 = 1520;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
            case 37:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 845;
                y1 = 1601;
                x2 = 1375;
                y2 = 1610;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 38:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 680;
                y1 = 1520;
                x2 = 845;
                y2 = 1601;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                break;
            case 39:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 545;
                y1 = 1390;
                x2 = 680;
                y2 = 1520;
                RunChange(2, x1, y1, x2, y2, TimeSpan);
                break;
            case 40:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 545;
                y1 = 1390;
                x2 = 545;
                y2 = 550;
                RunChange(7, x1, y1, x2, y2, TimeSpan);
                break;
            case 42:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 665;
                y1 = 775;
                x2 = 970;
                y2 = 785;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 43:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 970;
                y1 = 785;
                x2 = 1105;
                y2 = 725;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
            case 44:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1223;
                y1 = 700;
                x2 = 1605;
                y2 = 710;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 45:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1605;
                y1 = 710;
                x2 = 1690;
                y2 = 670;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
            case 46:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 665;
                y1 = 1020;
                x2 = 753;
                y2 = 1030;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 47:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 815;
                y1 = 1180;
                x2 = 905;
                y2 = 1190;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 48:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 985;
                y1 = 1340;
                x2 = 1070;
                y2 = 1350;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 49:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1145;
                y1 = 860;
                x2 = 1475;
                y2 = 870;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 50:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1224;
                y1 = 1205;
                x2 = 1556;
                y2 = 1215;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 51:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 1940;
                y1 = 802;
                x2 = 2680;
                y2 = 810;
                RunChange(1, x1, y1, x2, y2, TimeSpan);
                break;
            case 52:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2680;
                y1 = 810;
                x2 = 2900;
                y2 = 730;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                // Same return as area 24. Below y 802 the body is placed at (2680, 802), inside
                // floor 51's band, where the next GetArea snaps it to 805.
                if (gameLevel.Start_Y > 802 || gameLevel.S_y > 802) {
                    gameLevel.S_y = 802;
                    gameLevel.Start_Y = 802;
                    gameLevel.S_x = 2680;
                    gameLevel.Start_X = 2680;
                }
                break;
            case 53:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2900;
                y1 = 730;
                x2 = 2920;
                y2 = 660;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
            case 54:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2920;
                y1 = 660;
                x2 = 2920;
                y2 = 500;
                RunChange(10, x1, y1, x2, y2, TimeSpan);
                break;
            case 55:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                x1 = 2800;
                y1 = 382;
                x2 = 2920;
                y2 = 500;
                RunChange(4, x1, y1, x2, y2, TimeSpan);
                // Limits upward speed to 300 in both fields after mode 4, whose own cap is 480.
                if (gameLevel.V_y < -300 || gameLevel.StartV_y < -300) {
                    gameLevel.V_y = -300;
                    gameLevel.StartV_y = -300;
                }
                break;
            case 56:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                // Cleared for this tick only. run recomputes Keydirection from input before the
                // next Action, so keys have no effect while the body is on areas 56 and 57.
                Keydirection = 0;
                x1 = 2770;
                y1 = 360;
                x2 = 2800;
                y2 = 382;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                // Only V_y is limited here; StartV_y keeps RunChange's value.
                if (gameLevel.V_y > 300) {
                    gameLevel.V_y = 300;
                }
                break;
            case 57:
                TimeSpan = (currTime - gameLevel.Time) / 1000 / 1000 / 1000;
                Keydirection = 0;
                x1 = 2570;
                y1 = 559;
                x2 = 2770;
                y2 = 360;
                RunChange(3, x1, y1, x2, y2, TimeSpan);
                break;
        }

    }

    //求点(x3,y3)到线段(x1,y1)-(x2,y2)所在直线的距离，不超过20时返回true
    public boolean CompDistance(float x1, float y1, float x2, float y2, float x3, float y3) {

        // Side lengths of the triangle formed by the segment's endpoints and the point; a is the
        // segment length and serves as the base.
        float a = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        float b = (float) Math.sqrt((x1 - x3) * (x1 - x3) + (y1 - y3) * (y1 - y3));
        float c = (float) Math.sqrt((x2 - x3) * (x2 - x3) + (y2 - y3) * (y2 - y3));

        float d = (a + b + c) / 2;
        // If the point lies on the line, rounding can make the product slightly negative. sqrt
        // then returns NaN, which the int cast below turns into 0, so the result is still true.
        float s = (float) Math.sqrt(d * (d - a) * (d - b) * (d - c));//海伦公式，求三角形面积

        // Height = 2·area / base, truncated by the int cast, so 20.9 still passes. Example: base
        // 40 with the point 30 and 50 from the ends gives d = 60, area √(60·20·30·10) = 600 and
        // height 1200/40 = 30, so the result is false. The distance is to the infinite line, so
        // GetArea's boxes must limit how far along it the test applies.
        int e = (int) (2 * s / a);//使用三角形面积公式求高
        if (e <= 20) {
            return true;
        } else
            return false;

    }

    //返回线段的 A,B的值：y = Ax+B
    public float[] getArr(float x1, float y1, float x2, float y2) {
        // Needs x1 ≠ x2 for a finite slope. GetArea also divides by A to solve x = (y − B)/A, so
        // it calls this only for segments with y1 ≠ y2 as well.
        float a = (y2 - y1) / (x2 - x1);
        float b = (y1 - a * x1);
        float[] arr = {a, b};
        return arr;

    }

    /**
     * Advances the body along one surface for a step of TimeSpan seconds. The first argument holds
     * the mode chosen in Action, not a GetArea id. Each branch integrates from the Start fields,
     * writes S and V, and copies them back to Start. On slopes, distance along the surface is
     * split into x and y with alpha, the sine of the slope angle. The sign of StartV_x picks the
     * branch for the current direction of travel, and Keydirection decides whether gravity or the
     * key speeds the body up or slows it down.
     */
    public void RunChange(int area, float x1, float y1, float x2, float y2, double TimeSpan) {

        switch (area) {
            /**如果是水平线，则无重力加速度*/
            case 1:
                // On a flat surface any vertical speed is dropped and y is pinned to y1; y2 is not
                // read in this mode.
                if (gameLevel.V_y != 0 || gameLevel.StartV_y != 0) {
                    gameLevel.StartV_y = 0;
                    gameLevel.V_y = 0;
                }
                gameLevel.S_y = y1;
                gameLevel.Start_Y = y1;
                /**速度为正*/
                if (gameLevel.StartV_x >= 0) {
                    if (Keydirection == 0) {
                        if (gameLevel.StartV_x > gameLevel.X_ZERO) {//当速度大于一个值时才减速运动，否则保持不变
                            float G = 0 - gx;
                            // Braking with −gx. Example: StartV_x 100 and a step of 0.02 give a
                            // move of 100·0.02 − 300·0.02²/2 = 1.94 and a new V_x of 94.
                            gameLevel.S_x = (float) ((gameLevel.Start_X + gameLevel.StartV_x * TimeSpan + G * TimeSpan * TimeSpan / 2));
                            // x2 + 1 pushes the point past the floor's right edge so GetArea's box
                            // test fails on the next tick. For area 3 that gives x 1006, inside
                            // slope 4's box (x > 1005).
                            if (gameLevel.S_x > x2) {
                                gameLevel.S_x = x2 + 1;
                            }
                            gameLevel.Start_X = gameLevel.S_x;
                            gameLevel.V_x = (float) (gameLevel.StartV_x + G * TimeSpan);
                            // Speeds within ±X_ZERO snap to 0, and the X_ZERO test above then
                            // keeps the body still on later ticks.
                            if (Math.abs(gameLevel.V_x) <= gameLevel.X_ZERO) {
                                gameLevel.V_x = 0;
                            }
                            gameLevel.StartV_x = gameLevel.V_x;
                        }
                    } else if (Keydirection == 1) {
                        // Pressing right accelerates by +gx: from 100 over 0.02 s the move is 2.06
                        // and V_x becomes 106.
                        gameLevel.S_x = (float) ((gameLevel.Start_X + gameLevel.StartV_x * TimeSpan + gx * TimeSpan * TimeSpan / 2));
                        gameLevel.V_x = (float) (gameLevel.StartV_x + gx * TimeSpan);
                        if (gameLevel.S_x > x2) {
                            gameLevel.S_x = x2 + 1;
                        }
                        gameLevel.Start_X = gameLevel.S_x;
                        gameLevel.StartV_x = gameLevel.V_x;
                    } else if (Keydirection == 2) {
                        // Pressing left while still or moving right only sets a speed just below
                        // −X_ZERO, with no move this tick. The next tick takes the negative branch
                        // and accelerates left.
                        gameLevel.V_x = -gameLevel.X_ZERO - 1;
                        gameLevel.StartV_x = -gameLevel.X_ZERO - 1;
                    }
                }
                /**速度为负*/
                else if (gameLevel.StartV_x < 0) {
                    if (Keydirection == 0) {
                        float G = gx;
                        // Braking from leftward motion uses +gx. The move reads V_x, while the new
                        // speed is built from StartV_x.
                        gameLevel.S_x = (float) ((gameLevel.Start_X + gameLevel.V_x * TimeSpan + G * TimeSpan * TimeSpan / 2));
                        // x1 − 1 mirrors x2 + 1: for area 3 it gives 679, inside slope 2's box (x
                        // < 680).
                        if (gameLevel.S_x < x1) {
                            gameLevel.S_x = x1 - 1;
                        }
                        gameLevel.Start_X = gameLevel.S_x;
                        gameLevel.V_x = (float) (gameLevel.StartV_x + G * TimeSpan);
                        if (Math.abs(gameLevel.V_x) <= gameLevel.X_ZERO) {
                            gameLevel.V_x = gameLevel.StartV_x = 0;
                        } else {
                            gameLevel.StartV_x = gameLevel.V_x;
                        }
                    } else if (Keydirection == 1) {
                        //停在原地
                        gameLevel.V_x = gameLevel.StartV_x = 0;

                    } else {
                        // Pressing left while already moving left accelerates further left by gx.
                        float G = 0 - gx;
                        gameLevel.S_x = (float) ((gameLevel.Start_X + gameLevel.V_x * TimeSpan + G * TimeSpan * TimeSpan / 2));
                        if (gameLevel.S_x < x1) {
                            gameLevel.S_x = x1 - 1;
                        }
                        gameLevel.Start_X = gameLevel.S_x;
                        gameLevel.V_x = (float) (gameLevel.StartV_x + G * TimeSpan);
                        gameLevel.StartV_x = gameLevel.V_x;
                    }
                }
                // The ±400 limit applies to V_x only, after each branch above has already copied
                // its speed into StartV_x.
                if (gameLevel.V_x > 400) {
                    gameLevel.V_x = 400;
                }
                if (gameLevel.V_x < -400) {
                    gameLevel.V_x = -400;
                }
                break;
            /**如果是长条斜线，则重力加速度减小*/
            case 2:
                // Moving left with a downward vertical part discards that part, so the speed
                // measured below is horizontal only.
                if (gameLevel.StartV_x < 0 && gameLevel.StartV_y > 0) {
                    gameLevel.StartV_y = gameLevel.V_y = 0;
                }
                //判断刚体的速度方向
                if (gameLevel.StartV_x >= 0) {
                    //和重力一起向下运动
                    if (Keydirection == 1 || Keydirection == 0) {
                        float alpha, distance_XY, distance_X, distance_Y;//α

                        distance_Y = y2 - y1;
                        distance_XY = (float) Math.sqrt((x2 - x1) * (x2 - x1) + distance_Y * distance_Y);

                        // alpha = rise / length, the sine of the slope, which is positive since
                        // mode 2 segments have y2 > y1. Example for (1405, 2410)–(1652, 2480):
                        // length ≈ 256.7, alpha ≈ 0.273, gf ≈ 190.9.
                        alpha = distance_Y / distance_XY;
                        //开始角度变换度数，使其与斜率有关
                        gf = gy * alpha;
                        float StartSpeed = (float) Math.sqrt(gameLevel.StartV_x * gameLevel.StartV_x + gameLevel.StartV_y * gameLevel.StartV_y);
                        // Continuing the example, speed 100 and a step of 0.02 give a distance of
                        // 2 + 190.9·0.0004/2 ≈ 2.038. y grows by ≈ 0.556 and x by √(2.038² −
                        // 0.556²) ≈ 1.961, and the new speed is ≈ 103.8.
                        float distance = (float) (StartSpeed * TimeSpan + gf * TimeSpan * TimeSpan / 2);//distance = v*t+a*tt/2
                        distance_Y = alpha * distance;
                        // The x part is a square root and so never negative; this branch only
                        // moves the body right.
                        distance_X = (float) Math.sqrt(distance * distance - distance_Y * distance_Y);
                        gameLevel.S_x = gameLevel.Start_X + distance_X;
                        gameLevel.S_y = gameLevel.Start_Y + distance_Y;
                        // Passing below the lower end puts the body exactly on (x2, y2), where the
                        // next GetArea finds the following surface's box.
                        if (gameLevel.S_y > y2) {
                            gameLevel.S_y = y2;
                            gameLevel.S_x = x2;
                        }
                        gameLevel.Start_X = gameLevel.S_x;
                        gameLevel.Start_Y = gameLevel.S_y;
                        // Velocity is rebuilt from the speed along the slope and split with the
                        // same alpha; V_x, being a root, is nonnegative.
                        float V = (float) (StartSpeed + gf * TimeSpan);
                        gameLevel.V_y = V * alpha;
                        gameLevel.V_x = (float) Math.sqrt(V * V - gameLevel.V_y * gameLevel.V_y);

                        gameLevel.StartV_x = gameLevel.V_x;
                        gameLevel.StartV_y = gameLevel.V_y;

                    } else if (Keydirection == 2) {//水平向左运动的改变
                        float alpha, distance_XY, distance_X, distance_Y;//α

                        distance_Y = y2 - y1;
                        distance_XY = (float) Math.sqrt((x2 - x1) * (x2 - x1) + distance_Y * distance_Y);

                        alpha = distance_Y / distance_XY;
                        // Pressing left while moving right turns the slope's pull into braking. gf
                        // is negative, so the distance shrinks each tick and turns negative once
                        // the speed is used up.
                        gf = 0 - gy * alpha;
                        float StartSpeed = (float) Math.sqrt(gameLevel.StartV_x * gameLevel.StartV_x + gameLevel.StartV_y * gameLevel.StartV_y);
                        float distance = (float) (StartSpeed * TimeSpan + gf * TimeSpan * TimeSpan / 2);
                        distance_Y = alpha * distance;
                        distance_X = (float) Math.sqrt(distance * distance - distance_Y * distance_Y);
                        // A negative distance means moving back toward the upper left. The root
                        // lost the sign, so x takes it from distance_Y.
                        if (distance_Y < 0) {
                            distance_X = 0 - distance_X;
                        }
                        gameLevel.S_x = gameLevel.Start_X + distance_X;
                        gameLevel.S_y = gameLevel.Start_Y + distance_Y;
                        if (gameLevel.S_y > y2) {
                            gameLevel.S_y = y2;
                            gameLevel.S_x = x2;
                        }
                        gameLevel.Start_X = gameLevel.S_x;
                        gameLevel.Start_Y = gameLevel.S_y;
                        float V = (float) (StartSpeed + gf * TimeSpan);
                        // Below a speed of 67, both speeds are set just past −X_ZERO and −Y_ZERO,
                        // so the next tick runs the StartV_x < 0 branch.
                        if (Math.abs(V) < 67) {
                            gameLevel.V_x = gameLevel.StartV_x = 0 - gameLevel.X_ZERO - 10;
                            gameLevel.V_y = gameLevel.StartV_y = 0 - gameLevel.Y_ZERO - 10;
                        } else {
                            gameLevel.V_y = V * alpha;
                            gameLevel.V_x = (float) Math.sqrt(V * V - gameLevel.V_y * gameLevel.V_y);
                            gameLevel.StartV_x = gameLevel.V_x;
                            gameLevel.StartV_y = gameLevel.V_y;
                        }
                    }
                } else {
                    if (gameLevel.StartV_x < 0) {//原速度为负
                        if (Keydirection == 1) {//向右走
                            //保持不动
                            gameLevel.V_x = gameLevel.V_y = 0;
                            gameLevel.StartV_x = gameLevel.StartV_y = 0;
                        } else if (Keydirection == 2) {//向左走
                            //由于是反向加速，所以重力在最初是负的
                            float alpha = 0, distance_XY = 0, distance_X = 0, distance_Y = 0;

                            distance_Y = y2 - y1;
                            distance_XY = (float) Math.sqrt((x2 - x1) * (x2 - x1) + distance_Y * distance_Y);

                            alpha = distance_Y / distance_XY;
                            // Pressing left while moving left: with a negative start speed and a
                            // negative gf, the distance grows in size each tick, so the body
                            // speeds up toward the upper left. x and y both decrease because both
                            // parts take distance's sign.
                            gf = 0 - gy * alpha;
                            float StartSpeed = 0;
                            // With no vertical part the speed is just |StartV_x|. Either way the
                            // sign is made negative to stand for leftward travel along the slope.
                            if (gameLevel.StartV_y == 0) {
                                StartSpeed = 0 - Math.abs(gameLevel.StartV_x);
                            } else {
                                StartSpeed = 0 - (float) Math.sqrt(gameLevel.StartV_x * gameLevel.StartV_x + gameLevel.StartV_y * gameLevel.StartV_y);
                            }
                            float distance = (float) (StartSpeed * TimeSpan + gf * TimeSpan * TimeSpan / 2);
                            distance_Y = distance * alpha;
                            distance_X = 0 - (float) Math.sqrt(distance * distance - distance_Y * distance_Y);
                            gameLevel.S_x = gameLevel.Start_X + distance_X;
                            gameLevel.S_y = gameLevel.Start_Y + distance_Y;
                            //开始设值
                            gameLevel.Start_X = gameLevel.S_x;
                            gameLevel.Start_Y = gameLevel.S_y;
                            //重新计算初效速度
                            float V = (float) (StartSpeed + gf * TimeSpan);
                            gameLevel.V_y = V * alpha;
                            gameLevel.V_x = 0 - (float) Math.sqrt(V * V - gameLevel.V_y * gameLevel.V_y);
                            //限制速度
                            if (gameLevel.V_y < -350) {
                                gameLevel.V_y = -350;
                            }
                            if (gameLevel.V_x < -420) {
                                gameLevel.V_x = -420;
                            }
                            gameLevel.StartV_x = gameLevel.V_x;
                            gameLevel.StartV_y = gameLevel.V_y;
                        } else if (Keydirection == 0) {
                            float alpha = 0, distance_XY = 0, distance_X = 0, distance_Y = 0;

                            distance_Y = y2 - y1;
                            distance_XY = (float) Math.sqrt((x2 - x1) * (x2 - x1) + distance_Y * distance_Y);

                            alpha = distance_Y / distance_XY;
                            // With no key, the pull gf is positive against a negative start speed,
                            // so the leftward climb slows by about gf·TimeSpan each tick.
                            gf = gy * alpha;
                            float StartSpeed = 0;
                            if (gameLevel.StartV_y == 0) {
                                StartSpeed = 0 - Math.abs(gameLevel.StartV_x);
                            } else {
                                StartSpeed = 0 - (float) Math.sqrt(gameLevel.StartV_x * gameLevel.StartV_x + gameLevel.StartV_y * gameLevel.StartV_y);
                            }
                            float distance = (float) (StartSpeed * TimeSpan + gf * TimeSpan * TimeSpan / 2);
                            distance_Y = distance * alpha;
                            distance_X = 0 - (float) Math.sqrt(distance * distance - distance_Y * distance_Y);
                            gameLevel.S_x = gameLevel.Start_X + distance_X;
                            gameLevel.S_y = gameLevel.Start_Y + distance_Y;
                            //开始设值
                            gameLevel.Start_X = gameLevel.S_x;
                            gameLevel.Start_Y = gameLevel.S_y;
                            //重新计算初效速度
                            float V = (float) (StartSpeed + gf * TimeSpan);

                            // Once zeroed, StartV_x is 0, so the next tick takes the ≥ 0 branch
                            // and the slope's pull starts the body sliding back down to the right.
                            if (Math.abs(V) < 67) {//速度过小时速度归零
                                gameLevel.V_x = gameLevel.StartV_x = gameLevel.V_y = gameLevel.StartV_y = 0;
                            } else {
                                gameLevel.V_y = V * alpha;
                                gameLevel.V_x = 0 - (float) Math.sqrt(V * V - gameLevel.V_y * gameLevel.V_y);
                                //限制速度
                                if (gameLevel.V_y < -350) {
                                    gameLevel.V_y = -350;
                                }
                                if (gameLevel.V_x < -450) {
                                    gameLevel.V_x = -450;
                                }
                                gameLevel.StartV_x = gameLevel.V_x;
                                gameLevel.StartV_y = gameLevel.V_y;
                            }
                        }
                    }
                }
                break;
            case 3:
                float alpha, distance_XY, distance_X, distance_Y, StartSpeed, distance, g;
                // Here alpha uses y1 − y2, so it is positive for segments whose y falls toward x2.
                // Example for (1005, 2480)–(1135, 2440): length ≈ 136.0, alpha ≈ 0.294, gy·alpha ≈
                // 205.9.
                distance_Y = y1 - y2;
                distance_XY = (float) Math.sqrt((x2 - x1) * (x2 - x1) + distance_Y * distance_Y);
                alpha = distance_Y / distance_XY;

                // Moving right with a downward vertical part drops that part before the speed is
                // measured.
                if ((gameLevel.StartV_x > 0 && gameLevel.StartV_y > 0)) {
                    gameLevel.StartV_y = gameLevel.V_y = 0;
                }
                if (gameLevel.StartV_x >= 0) {
                    if (Keydirection == 0 || Keydirection == 2) {// 和重力一起向下运动
                        g = gy * alpha;
                        // The speed is taken as negative and the pull g as positive, so the
                        // distance is negative and shrinks in size: the body coasts up the slope
                        // and slows. Example: start speed −100 and a step of 0.02 give a distance
                        // of ≈ −2 + 205.9·0.0002 ≈ −1.959. y changes by ≈ −0.576 and x by ≈
                        // +1.872, and the new speed is ≈ −95.9.
                        StartSpeed = 0 - (float) Math.sqrt(gameLevel.StartV_x * gameLevel.StartV_x + gameLevel.StartV_y * gameLevel.StartV_y);
                        distance = (float) (StartSpeed * TimeSpan + g * TimeSpan * TimeSpan / 2);//distance = v*t+a*tt/2
                        distance_Y = distance * alpha;
                        distance_X = (float) Math.sqrt(distance * distance - distance_Y * distance_Y);
                        // While distance_Y is negative, x moves right. Once the distance turns
                        // positive, x flips and the body moves back toward x1.
                        if (distance_Y > 0) {
                            distance_X = 0 - distance_X;
                        }
                        gameLevel.S_x = gameLevel.Start_X + distance_X;
                        gameLevel.S_y = gameLevel.Start_Y + distance_Y;

                        //开始设值
                        gameLevel.Start_X = gameLevel.S_x;
                        gameLevel.Start_Y = gameLevel.S_y;
                        //重新计算初效速度
                        float V = (float) (StartSpeed + g * TimeSpan);

                        // Near the top of the coast (|V| ≤ 67), V_x is set just below −X_ZERO so
                        // the next tick uses the StartV_x < 0 branch; V_y is set to Y_ZERO.
                        if (Math.abs(V) <= 67) {
                            gameLevel.V_x = 0 - gameLevel.X_ZERO - 1;
                            gameLevel.V_y = gameLevel.Y_ZERO;
                        } else {
                            gameLevel.V_y = V * alpha;
                            gameLevel.V_x = (float) Math.sqrt(V * V - gameLevel.V_y * gameLevel.V_y);
                        }
                        gameLevel.StartV_x = gameLevel.V_x;
                        gameLevel.StartV_y = gameLevel.V_y;

                    } else if (Keydirection == 1) {//向右运动
                        // Pressing right flips the pull. g is negative, so with a negative start
                        // speed the distance grows in size and the body speeds up along the slope.
                        g = 0 - gy * alpha;
                        StartSpeed = 0 - (float) Math.sqrt(gameLevel.StartV_x * gameLevel.StartV_x + gameLevel.StartV_y * gameLevel.StartV_y);
                        distance = (float) (StartSpeed * TimeSpan + g * TimeSpan * TimeSpan / 2);
                        distance_Y = distance * alpha;
                        distance_X = (float) Math.sqrt(distance * distance - distance_Y * distance_Y);

                        gameLevel.S_x = gameLevel.Start_X + distance_X;
                        gameLevel.S_y = gameLevel.Start_Y + distance_Y;
                        gameLevel.Start_X = gameLevel.S_x;
                        gameLevel.Start_Y = gameLevel.S_y;
                        float V = (float) (StartSpeed + g * TimeSpan);
                        gameLevel.V_y = V * alpha;
                        gameLevel.V_x = (float) Math.sqrt(V * V - gameLevel.V_y * gameLevel.V_y);
                        // These caps apply only while from45 is false; after area 45 the climb may
                        // exceed them.
                        if (gameLevel.V_y < -350 && !from45) {
                            gameLevel.V_y = -350;
                        }
                        if (gameLevel.V_x > 420 && !from45) {
                            gameLevel.V_x = 420;
                        }
                        gameLevel.StartV_x = gameLevel.V_x;
                        gameLevel.StartV_y = gameLevel.V_y;
                    }
                } else {//原速度为负值
                    if (Keydirection == 1) {//向右运动
                        g = gy * alpha;
                        StartSpeed = 0 - (float) Math.sqrt(gameLevel.StartV_x * gameLevel.StartV_x + gameLevel.StartV_y * gameLevel.StartV_y);
                        distance = (float) (StartSpeed * TimeSpan + g * TimeSpan * TimeSpan / 2);
                        distance_Y = distance * alpha;
                        distance_X = (float) Math.sqrt(distance * distance - distance_Y * distance_Y);

                        gameLevel.S_y = gameLevel.Start_Y + distance_Y;
                        // x decreases by the root while y follows distance·alpha. If y goes above
                        // the end y2, the body is placed at (x2, y2).
                        gameLevel.S_x = gameLevel.Start_X - distance_X;
                        if (gameLevel.S_y < y2) {
                            gameLevel.S_y = y2;
                            gameLevel.S_x = x2;
                        }
                        gameLevel.Start_X = gameLevel.S_x;
                        gameLevel.Start_Y = gameLevel.S_y;
                        float V = (float) (StartSpeed + g * TimeSpan);
                        if (Math.abs(V) <= 67) {
                            gameLevel.V_x = gameLevel.V_y = 0;
                        } else {
                            gameLevel.V_y = V * alpha;
                            gameLevel.V_x = 0 - (float) Math.sqrt(V * V - gameLevel.V_y * gameLevel.V_y);
                        }
                        // Leftward speed is held to at most 140 in size in this branch.
                        if (gameLevel.V_x < -140) {
                            gameLevel.V_x = -140;
                        }
                        gameLevel.StartV_x = gameLevel.V_x;
                        gameLevel.StartV_y = gameLevel.V_y;
                    } else if (Keydirection == 2 || Keydirection == 0) {
                        g = gy * alpha;
                        // With no key or left held, the speed and pull are both positive, so the
                        // body accelerates down the slope toward x1. Passing below y1 puts it at
                        // the lower end (x1, y1).
                        StartSpeed = (float) Math.sqrt(gameLevel.StartV_x * gameLevel.StartV_x + gameLevel.StartV_y * gameLevel.StartV_y);
                        distance = (float) (StartSpeed * TimeSpan + g * TimeSpan * TimeSpan / 2);

                        distance_Y = distance * alpha;
                        distance_X = (float) Math.sqrt(distance * distance - distance_Y * distance_Y);

                        gameLevel.S_y = gameLevel.Start_Y + distance_Y;
                        gameLevel.S_x = gameLevel.Start_X - distance_X;
                        if (gameLevel.S_y > y1) {
                            gameLevel.S_y = y1;
                            gameLevel.S_x = x1;
                        }
                        gameLevel.Start_X = gameLevel.S_x;
                        gameLevel.Start_Y = gameLevel.S_y;
                        float V = (float) (StartSpeed + g * TimeSpan);
                        gameLevel.V_y = V * alpha;
                        gameLevel.V_x = 0 - (float) Math.sqrt(V * V - gameLevel.V_y * gameLevel.V_y);
                        // Caps of −420 horizontal and 350 vertical, applied before the copy into
                        // the start fields.
                        if (gameLevel.V_x < -420) {
                            gameLevel.V_x = -420;
                        }
                        if (gameLevel.V_y > 350) {
                            gameLevel.V_y = 350;
                        }
                        gameLevel.StartV_x = gameLevel.V_x;
                        gameLevel.StartV_y = gameLevel.V_y;
                    }
                }
                break;
            case 4:
                // Moving left with a downward vertical part drops that part, as in mode 2.
                if (gameLevel.StartV_x < 0 && gameLevel.StartV_y > 0) {
                    gameLevel.StartV_y = gameLevel.V_y = 0;
                }
                // Only a still or leftward body moves in this mode. With StartV_x > 0 the call
                // changes nothing.
                if (gameLevel.StartV_x <= 0) {
                    distance_Y = y2 - y1;
                    distance_XY = (float) Math.sqrt((x2 - x1) * (x2 - x1) + distance_Y * distance_Y);
                    alpha = distance_Y / distance_XY;
                    // A negative pull with a negative start speed makes the speed grow in size
                    // each tick. For the segments Action passes here (y2 > y1, so alpha > 0), both
                    // x (the negated root) and y (distance·alpha) decrease, toward the upper left
                    // end.
                    gf = 0 - gy * alpha;
                    if (gameLevel.StartV_y == 0) {
                        StartSpeed = 0 - Math.abs(gameLevel.StartV_x);
                    } else {
                        StartSpeed = 0 - (float) Math.sqrt(gameLevel.StartV_x * gameLevel.StartV_x + gameLevel.StartV_y * gameLevel.StartV_y);
                    }
                    distance = (float) (StartSpeed * TimeSpan + gf * TimeSpan * TimeSpan / 2);//distance = v*t+a*tt/2
                    distance_Y = distance * alpha;
                    distance_X = 0 - (float) Math.sqrt(distance * distance - distance_Y * distance_Y);

                    gameLevel.S_x = gameLevel.Start_X + distance_X;
                    gameLevel.S_y = gameLevel.Start_Y + distance_Y;

                    //开始设值
                    gameLevel.Start_X = gameLevel.S_x;
                    gameLevel.Start_Y = gameLevel.S_y;
                    //重新计算初效速度
                    float V = (float) (StartSpeed + gf * TimeSpan);
                    gameLevel.V_y = V * alpha;
                    gameLevel.V_x = 0 - (float) Math.sqrt(V * V - gameLevel.V_y * gameLevel.V_y);
                    //限制最大速度
                    if (Math.abs(gameLevel.V_y) > 480) {
                        if (gameLevel.V_y >= 0) {
                            gameLevel.V_y = 480;
                        } else {
                            gameLevel.V_y = -480;
                        }
                    }
                    if (Math.abs(gameLevel.V_x) > 450) {
                        if (gameLevel.V_x >= 0) {
                            gameLevel.V_x = 450;
                        } else {
                            gameLevel.V_x = -450;
                        }
                    }
                    gameLevel.StartV_x = gameLevel.V_x;
                    gameLevel.StartV_y = gameLevel.V_y;

                }
                break;
            case 6:
                // Walls turn the whole speed into vertical speed: the magnitude of (StartV_x,
                // StartV_y) is kept, its sign comes from StartV_y, and horizontal speed is zeroed.
                StartSpeed = (float) Math.sqrt(gameLevel.StartV_x * gameLevel.StartV_x + gameLevel.StartV_y
                        * gameLevel.StartV_y);
                gameLevel.V_x = gameLevel.StartV_x = 0;
                if (gameLevel.StartV_y < 0) {
                    StartSpeed = 0 - StartSpeed;
                }
                gameLevel.V_y = gameLevel.StartV_y = StartSpeed;
                if (Keydirection == 0) {
                    // With no key the body slides along the wall under unscaled gy.
                    gameLevel.S_y = (float) (gameLevel.Start_Y + gameLevel.StartV_y * TimeSpan + gy * TimeSpan
                            * TimeSpan / 2);
                    // Reaching the wall's foot at 2110 puts the body on (3560, 2110) with a small
                    // leftward speed. Slope 241's box is tested before the wall in GetArea, so
                    // that point is matched as slope 241.
                    if (gameLevel.S_y >= 2110) {
                        gameLevel.Start_X = gameLevel.S_x = 3560;
                        gameLevel.S_y = 2110;
                        gameLevel.StartV_x = gameLevel.V_x = 0 - gameLevel.X_ZERO;
                    }
                    // Above the wall's top the body is held at 1909, just outside the wall's band
                    // of 1910 to 2110, so the next GetArea picks another surface.
                    if (gameLevel.S_y <= 1910) {
                        gameLevel.S_y = 1909;
                        gameLevel.Start_Y = 1909;
                    }
                    gameLevel.Start_Y = gameLevel.S_y;
                    gameLevel.V_y = (float) (gameLevel.StartV_y + gy * TimeSpan);// V=V0+g*t
                    gameLevel.StartV_y = gameLevel.V_y;
                } else if (Keydirection == 1) {
                    // Pressing right holds vertical speed constant with no gravity, so a rising
                    // body keeps rising until the 1909 limit.
                    gameLevel.S_y = (float) (gameLevel.Start_Y + gameLevel.StartV_y * TimeSpan);
                    if (gameLevel.S_y <= 1910) {
                        gameLevel.S_y = 1909;
                        gameLevel.Start_Y = 1909;
                    }
                    gameLevel.Start_Y = gameLevel.S_y;
                } else {
                    // Pressing left, or any other direction value, pushes the body off the wall at
                    // −220 while it keeps falling.
                    gameLevel.V_x = gameLevel.StartV_x = -220;
                    gameLevel.S_y = (float) (gameLevel.Start_Y + gameLevel.StartV_y * TimeSpan + gy * TimeSpan
                            * TimeSpan / 2);
                    gameLevel.Start_Y = gameLevel.S_y;
                    gameLevel.S_x = (float) (gameLevel.Start_X + gameLevel.StartV_x * TimeSpan);
                    gameLevel.Start_X = gameLevel.S_x;
                    gameLevel.V_y = (float) (gameLevel.StartV_y + gy * TimeSpan);// V=V0+g*t
                    gameLevel.StartV_y = gameLevel.V_y;
                    // Example: x 3535 gives y = 2180 − 25·70/50 = 2145, on the line from (3510,
                    // 2180) to (3560, 2110).
                    if (gameLevel.S_x >= 3510 && gameLevel.S_x <= 3560 && gameLevel.S_y >= 2110 && gameLevel.S_y <= 2180) {//位于右边斜边的区域时重设Y坐标
                        //x1,y1,x2,y2 = 3510,2180,3560,2110
                        gameLevel.Start_Y = gameLevel.S_y = (2180 - (gameLevel.S_x - 3510) * 70f / 50);
                    }
                    if (gameLevel.S_y <= 1910) {
                        gameLevel.S_y = 1909;
                        gameLevel.Start_Y = 1909;
                    }
                }
                if (gameLevel.V_y < -350) {
                }
                break;
            case 7:
                // Same handling as mode 6, mirrored for the wall at x 545 between y 550 and 1390.
                StartSpeed = (float) Math.sqrt(gameLevel.StartV_x * gameLevel.StartV_x + gameLevel.StartV_y
                        * gameLevel.StartV_y);
                gameLevel.V_x = gameLevel.StartV_x = 0;
                if (gameLevel.StartV_y < 0) {
                    StartSpeed = 0 - StartSpeed;
                }
                gameLevel.V_y = gameLevel.StartV_y = StartSpeed;
                if (Keydirection == 0) {
                    gameLevel.S_y = (float) (gameLevel.Start_Y + gameLevel.StartV_y * TimeSpan + gy * TimeSpan
                            * TimeSpan / 2);
                    // Passing the foot at 1390 places the body at (545, 1390) with a small
                    // rightward speed of X_ZERO.
                    if (gameLevel.S_y > 1390) {
                        gameLevel.Start_X = gameLevel.S_x = 545;
                        gameLevel.S_y = 1390;
                        gameLevel.StartV_x = gameLevel.V_x = gameLevel.X_ZERO;
                    }
                    // Above the top the body is held at 549, just outside the wall's band.
                    if (gameLevel.S_y <= 550) {
                        gameLevel.S_y = 549;
                        gameLevel.Start_Y = 549;
                    }
                    gameLevel.Start_Y = gameLevel.S_y;
                    gameLevel.V_y = (float) (gameLevel.StartV_y + gy * TimeSpan);// V=V0+g*t
                    gameLevel.StartV_y = gameLevel.V_y;
                } else if (Keydirection == 2) {
                    // Pressing left, into the wall, keeps vertical speed constant with no gravity
                    // and clamps y to the range 550 to 1390.
                    gameLevel.S_y = (float) (gameLevel.Start_Y + gameLevel.StartV_y * TimeSpan);
                    if (gameLevel.S_y > 1390) {
                        gameLevel.S_y = 1390;
                    }
                    if (gameLevel.S_y <= 550) {
                        gameLevel.S_y = 550;
                        gameLevel.Start_Y = 550;
                    }
                    gameLevel.Start_Y = gameLevel.S_y;
                } else {
                    // Pressing right pushes the body off the wall at 200 while it keeps falling.
                    gameLevel.V_x = gameLevel.StartV_x = 200;
                    gameLevel.S_y = (float) (gameLevel.Start_Y + gameLevel.StartV_y * TimeSpan + gy * TimeSpan
                            * TimeSpan / 2);
                    gameLevel.Start_Y = gameLevel.S_y;
                    gameLevel.S_x = (float) (gameLevel.Start_X + gameLevel.StartV_x * TimeSpan);
                    gameLevel.Start_X = gameLevel.S_x;
                    gameLevel.V_y = (float) (gameLevel.StartV_y + gy * TimeSpan);// V=V0+g*t
                    gameLevel.StartV_y = gameLevel.V_y;
                    // Example: x 600 gives y = 1390 + 55·130/135 ≈ 1443.0 on slope 39's line.
                    if (gameLevel.S_x >= 545 && gameLevel.S_x <= 680 && gameLevel.S_y >= 1390 && gameLevel.S_y <= 1520) {//位于斜边的区域时重设Y坐标
                        //x1,y1,x2,y2 = 545,1390,680,1520
                        gameLevel.Start_Y = gameLevel.S_y = (1390 + (gameLevel.S_x - 545) * 130f / 135);
                    }
                }
                break;
            case 10:
                // Same handling as mode 6 for the wall at x 2920 between y 500 and 660. With no
                // key there is only the lower limit at 660.
                StartSpeed = (float) Math.sqrt(gameLevel.StartV_x * gameLevel.StartV_x + gameLevel.StartV_y
                        * gameLevel.StartV_y);
                gameLevel.StartV_x = gameLevel.V_x = 0;
                if (gameLevel.StartV_y < 0) {
                    StartSpeed = 0 - StartSpeed;
                }
                gameLevel.StartV_y = gameLevel.V_y = StartSpeed;
                if (Keydirection == 0) {
                    gameLevel.S_y = (float) (gameLevel.Start_Y + gameLevel.StartV_y * TimeSpan + gy * TimeSpan
                            * TimeSpan / 2);
                    // Passing 660 places the body at (2920, 660) with speed −X_ZERO. Slope 53's
                    // box is tested before the wall in GetArea, so that point is matched as slope
                    // 53.
                    if (gameLevel.S_y > 660) {
                        gameLevel.Start_X = gameLevel.S_x = 2920;
                        gameLevel.S_y = 660;
                        gameLevel.StartV_x = gameLevel.V_x = 0 - gameLevel.X_ZERO;
                    }
                    gameLevel.Start_Y = gameLevel.S_y;
                    gameLevel.V_y = (float) (gameLevel.StartV_y + gy * TimeSpan);// V=V0+g*t
                    gameLevel.StartV_y = gameLevel.V_y;
                } else if (Keydirection == 1) {
                    // Pressing right keeps vertical speed constant; above 500 the body is held at
                    // 499.
                    gameLevel.S_y = (float) (gameLevel.Start_Y + gameLevel.StartV_y * TimeSpan);
                    if (gameLevel.S_y <= 500) {
                        gameLevel.S_y = 499;
                        gameLevel.Start_Y = 499;
                    }
                    if (gameLevel.V_y < -600) {
                    }
                    gameLevel.Start_Y = gameLevel.S_y;
                } else {
                    // Pressing left, or any other direction value, pushes the body off the wall at
                    // −200 while it keeps falling.
                    gameLevel.V_x = gameLevel.StartV_x = -200;
                    gameLevel.S_y = (float) (gameLevel.Start_Y + gameLevel.StartV_y * TimeSpan + gy * TimeSpan
                            * TimeSpan / 2);
                    gameLevel.Start_Y = gameLevel.S_y;
                    gameLevel.S_x = (float) (gameLevel.Start_X + gameLevel.StartV_x * TimeSpan);
                    gameLevel.Start_X = gameLevel.S_x;
                    gameLevel.V_y = (float) (gameLevel.StartV_y + gy * TimeSpan);// V=V0+g*t
                    gameLevel.StartV_y = gameLevel.V_y;
                    // Example: x 2910 gives y = 730 − 10·70/20 = 695, on the line from (2900, 730)
                    // to (2920, 660).
                    if (gameLevel.S_x >= 2900 && gameLevel.S_x <= 2920 && gameLevel.S_y >= 660 && gameLevel.S_y <= 730) {//位于斜边的区域时重设Y坐标
                        gameLevel.Start_Y = gameLevel.S_y = (730 - (gameLevel.S_x - 2900) * 70f / 20);
                    }
                }
                break;
        }

    }

}
