/*
 * Runs a background loop that moves a ball, whose state is kept on a shared GameLevel1 object,
 * about once every span milliseconds. On each pass, unless the activity's drawdialog flag is set,
 * run reads the key state, GetArea sorts the ball position into a numbered region, and Action
 * moves the ball for that region. GetArea may also snap the ball onto a nearby line and reset the
 * up and left flags. Action either works out free flight itself or hands a segment's end points to
 * RunChange. Each pass reads the Start_ and StartV_ values on gL1 and writes its new S_ and V_
 * results back into them for the next pass.
 */
package com.rennolix.game.LevelFirst;

import android.view.KeyEvent;

/**
 * The thread only moves the ball while it runs. It stops after setFlag(false) once the current
 * pass and its sleep are done.
 */
public class MoveThread extends Thread {
    /**
     * Milliseconds passed to sleep between passes. It also sets the usual timeSpan used in Action,
     * about 0.02 s at the default of 20.
     */
    public int span = 20;//刷新
    /**
     * Downward acceleration in pixels per second squared, with y growing downward (the floor is y
     * = 1000). It is used as is for free flight and split into a slope component in RunChange.
     * Action case 0 sets it back to 700.
     */
    public float gy = 700;// 重力加速度
    /**
     * Size of the horizontal acceleration on flat surfaces. RunChange case 1 adds it while the
     * right key is held and subtracts it as braking otherwise.
     */
    public float gx = 400;// x轴加速度
    /**
     * Acceleration along a slope. Action case 1 and RunChange case 2 overwrite it before each
     * read. RunChange case 3 uses a local variable of the same name.
     */
    public float gf = -200;//垂直面重力加速度
    /**
     * Checked only at the top of each loop pass, so clearing it never cuts a pass short.
     */
    public boolean flag = true;// 控制线程开关
    public double ratio = 0.75;// 比例系数,加速度和伸缩的比例系数
    /**
     * Nanosecond stamp taken at the start of a pass. currTime minus gL1.Time gives the interval
     * that every Action case integrates over.
     */
    double currTime;
    /**
     * Holds all motion state: the S_, Start_, V_ and StartV_ values, the up and left flags, Time,
     * and the activity with its key and dialog fields. This thread reads and writes all of them
     * without locking.
     */
    GameLevel1 gL1;
    /**
     * Only stores the reference. Nothing moves until start() is called.
     */
    public MoveThread(GameLevel1 gL1){
        this.gL1=gL1;
    }
    @Override
    public void run() {
        // Loops until setFlag(false). A failing step is printed and the loop continues. An
        // interrupt during sleep is printed too and does not end the thread.
        while (flag) {
            // One exception thrown by a pass is caught here. The loop then goes on to the next
            // pass with whatever partial state that pass had already written.
            try {
                if (!gL1.activity.drawdialog) {
                    // Taken before GetArea so that the interval also counts the time spent
                    // classifying and integrating in this pass.
                    currTime = System.nanoTime();
                    // GetArea must run before Action: it can snap S_x or S_y onto a surface and
                    // change the up and left flags. It also reads Keydirection while that field
                    // still holds the previous pass's value, because the lines below update it
                    // only afterwards. GetArea tests its boxes in order and returns the first
                    // match, or 0 for free flight. If a point lands in a box but fails that box's
                    // 20-pixel line test, it falls straight through to 0 and no later box is
                    // tried.
                    int k = GetArea(gL1.S_x, gL1.S_y);//获得小球所在区域
                    // Sets 0 when updown is 2. The final else below also gives 0, so a direction
                    // counts only when updown is exactly 1.
                    if (gL1.activity.updown == 2)
                        Keydirection = 0;
                    // Right key with updown 1 gives 1, left key gives 2, and every other
                    // combination gives 0. Each branch then calls Action with the same k.
                    if ((gL1.activity.keycode == KeyEvent.KEYCODE_DPAD_RIGHT) && gL1.activity.updown == 1) {
                        Keydirection = 1;
                        Action(k);
                    } else if ((gL1.activity.keycode == KeyEvent.KEYCODE_DPAD_LEFT) && gL1.activity.updown == 1) {
                        Keydirection = 2;
                        Action(k);
                    } else {    //方向键未被触发
                        Keydirection = 0;
                        Action(k);
                    }
                }
                // Stamped after the work and before sleep. The next pass's interval is therefore
                // roughly span plus the next pass's lead time.
                gL1.Time = System.nanoTime();
                try {
                    sleep(span);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The thread ends only after the running pass finishes its sleep and the while test is read
     * again.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    /**
     * Direction for this pass: 0 for none, 1 for right, 2 for left. Only run writes it. GetArea
     * and RunChange read it.
     */
    private int Keydirection;
    //获得小球所在区域
    private int GetArea(float x, float y) {
        //区域1
        if (((x >= 440 && x < 510) && (y > 480 && y <= 640)) || (x <= 510 && y > 640)) {
            // Region 1. Below y 640 the ball counts as on the surface at once. Above it, the code
            // finds the distance to the line through (440,480) and (530,640) from the triangle's
            // area (Heron's formula), as height = 2·area/base. The base a is √33700 ≈ 183.6, the
            // same length used as h2 in Action case 1.
            if (y > 640) {
                this.gL1.left=false;
                return 1;
            } else {
                //a区域
                float a = (float) Math.sqrt(((530 - 440) * (530 - 440) + (640 - 480) * (640 - 480)));
                //b区域
                float b = (float) Math.sqrt(((440 - x) * (440 - x) + (480 - y) * (480 - y)));
                float c = (float) Math.sqrt(((530 - x) * (530 - x) + (640 - y) * (640 - y)));
                float d = (a + b + c) / 2;
                float area = (float) Math.sqrt((d - a) * d * (d - b) * (d - c));//求面积
                float h2 = 2 * area / a;
                // The cast to int truncates, so a distance of 20.9 still passes.
                if ((int)h2 <=20) {//距离直线20px以内则吸附到直线上
                    float[] arr = getArr(440, 480, 530, 640);
                    // Solves y = ax + b for x. For this line, a = 160/90 ≈ 1.778 and b ≈ -302.2,
                    // so y = 560 gives x ≈ 485. That is 45 to the right of 440 for 80 down, which
                    // matches the 90:160 slope.
                    gL1.S_x = gL1.Start_X = (y - arr[1]) / arr[0];
                    gL1.left=false;
                    return 1;
                }
            }
        } else if (((x >= 510 && x < 590) && (y > 640 && y <= 685)) || (x <= 590 && y > 685)) {
            if (y > 685) {
                this.gL1.up=false;
                this.gL1.left=false;
                return 2;
            } else {
                // Region 2 uses the same height test against the line from (510,640) to (590,685).
                float a = (float) Math.sqrt(((590 - 510) * (590 - 510) + (685 - 640) * (685 - 640)));
                float b = (float) Math.sqrt(((590 - x) * (590 - x) + (685 - y) * (685 - y)));
                float c = (float) Math.sqrt(((510 - x) * (510 - x) + (640 - y) * (640 - y)));
                float d = (a + b + c) / 2;
                float area = (float) Math.sqrt((d - a) * d * (d - b) * (d - c));
                float h2 = 2 * area / a;
                if ((int)h2 <= 20) {
                    // Closed form of x = 510 + (y − 640)·16/9 on that line. For example, y = 685
                    // gives (10960 − 5650)/9 = 590, the right end point.
                    gL1.S_x = gL1.Start_X = (16 * y - 5650) / 9;
                    gL1.up=false;
                    gL1.left=false;
                    return 2;
                }
            }
        } else if (x >= 590 && x <= 660 && y >= 665) {
            if (y == 685 && x < 590) {
                gL1.S_x = gL1.Start_X = 590;
            }
            gL1.S_y = gL1.Start_Y = 685;
            this.gL1.up=false;
            this.gL1.left=false;
            return 3;
        } else if ((x > 660 && x < 1310) && (y > 685 && y <= 1000)) {
            // Region 4 runs the height test against the long line from (660,685) to (1310,1000).
            float a = (float) Math.sqrt(((1310 - 660) * (1310 - 660) + (1000 - 685) * (1000 - 685)));
            //b区域
            float b = (float) Math.sqrt(((1310 - x) * (1310 - x) + (1000 - y) * (1000 - y)));
            float c = (float) Math.sqrt(((x - 660) * (x - 660) + (y - 685) * (y - 685)));
            float d = (a + b + c) / 2;
            float area = (float) Math.sqrt((d - a) * d * (d - b) * (d - c));
            float h2 = 2 * area / a;
            if ((int)h2 <= 20) {
                // Closed form of x = 660 + (y − 685)·130/63. For example, y = 1000 gives 82530/63
                // = 1310, the lower end.
                gL1.S_x = gL1.Start_X = (130 * y - 47470) / 63;
                this.gL1.up=false;
                this.gL1.left=false;
                //直接赋予所在的点坐标
                return 4;
            }
        } else if (x >= 1310 && x <= 1620 && y >= 980) {
            // Regions 5, 8, 11 and 14 are flat stretches at y 1000. The ball is put back on the
            // floor with no line test.
            gL1.S_y = gL1.Start_Y = 1000;
            gL1.up=false;
            gL1.left=false;
            return 5;
        } else if (x > 1620 && x < 1780 && y >= 920 && y <= 1000) {
            // Region 6 runs from (1620,1000) up to (1780,920), a slope of one pixel up for two
            // across.
            float a = (float) Math.sqrt(((1780 - 1620) * (1780 - 1620) + (1000 - 920) * (1000 - 920)));
            //b区域
            float b = (float) Math.sqrt(((1620 - x) * (1620 - x) + (1000 - y) * (1000 - y)));
            float c = (float) Math.sqrt(((x - 1780) * (x - 1780) + (y - 920) * (y - 920)));
            float d = (a + b + c) / 2;
            float area = (float) Math.sqrt((d - a) * d * (d - b) * (d - c));
            float h2 = 2 * area / a;
            if ((int)h2 <= 20) {
                // x = 1620 + 2·(1000 − y). For example, y = 920 gives 1780.
                gL1.S_x = gL1.Start_X = 2 * (1810 - y);
                this.gL1.up=false;
                this.gL1.left=false;
                //直接赋予所在的点坐标
                return 6;
            }

        } else if (x >= 1780 && x < 1940 && y >= 920 && y <= 1000) {

            // Region 7 mirrors region 6, running down from (1780,920) to (1940,1000).
            float a = (float) Math.sqrt((1780 - 1940) * (1780 - 1940) + (1000 - 920) * (1000 - 920));
            //b区域
            float b = (float) Math.sqrt(((1780 - x) * (1780 - x) + (920 - y) * (920 - y)));
            float c = (float) Math.sqrt(((x - 1940) * (x - 1940) + (y - 1000) * (y - 1000)));
            float d = (a + b + c) / 2;
            float area = (float) Math.sqrt((d - a) * d * (d - b) * (d - c));
            float h2 = 2 * area / a;
            if ((int)h2 <= 20) {
                // x = 1780 + 2·(y − 920). For example, y = 1000 gives 1940.
                gL1.S_x = gL1.Start_X = 2 * (y - 30);
                this.gL1.up=false;
                this.gL1.left=false;
                //直接赋予所在的点坐标
                return 7;
            }
        } else if (x >= 1940 && x <= 2100 && y >= 1000) {
            gL1.S_y = gL1.Start_Y = 1000;
            this.gL1.left=false;
            this.gL1.up=false;
            return 8;
        } else if (x > 2100 && x < 2265 && y >= 925 && y <= 1000) {
            // From here on, the same height test is done through CompDistance, and the snapped x
            // comes from getArr's slope and intercept.
            if (CompDistance(2100, 1000, 2265, 925, x, y)) {
                float[] arr = getArr(2100, 1000, 2265, 925);
                //直接能求出当前值，y=(ax+b)
                gL1.S_x = gL1.Start_X = (y - arr[1]) / arr[0];

                this.gL1.up=false;
                this.gL1.left=false;
                //直接赋予所在的点坐标
                return 9;
            }
        } else if (x >= 2265 && x < 2430 && y >= 925 && y <= 1000) {
            if (CompDistance(2265, 925, 2430, 1000, x, y)) {
                float[] arr = getArr(2265, 925, 2430, 1000);
                //直接能求出当前值，y=(ax+b)
                gL1.S_x = gL1.Start_X = (y - arr[1]) / arr[0];
               this.gL1.left=false;
               this.gL1.up=false;
                //直接赋予所在的点坐标
                return 10;
            }
        } else if (x >= 2430 && x <= 2570 && y >= 1000) {
            gL1.S_y = gL1.Start_Y = 1000;
            this.gL1.left=false;
            this.gL1.up=false;
            return 11;
        } else if (x > 2570 && x < 2740 && y >= 925 && y <= 1000) {
            if (CompDistance(2570, 1000, 2740, 925, x, y)) {
                float[] arr = getArr(2570, 1000, 2740, 925);
                //直接能求出当前值，y=(ax+b)
                gL1.S_x = gL1.Start_X = (y - arr[1]) / arr[0];
                this.gL1.up=false;
                this.gL1.left=false;
                //直接赋予所在的点坐标
                return 12;
            }
        } else if (x >= 2740 && x < 2920 && y > 925 && y <= 1000) {
            if (CompDistance(2740, 925, 2920, 1000, x, y)) {
                float[] arr = getArr(2740, 925, 2920, 1000);
                //直接能求出当前值，y=(ax+b)
                gL1.S_x = gL1.Start_X = (y - arr[1]) / arr[0];
                this.gL1.left=false;
                this.gL1.up=false;
                //直接赋予所在的点坐标
                return 13;
            }
        } else if (x >= 2920 && x <= 3630 && y >= 1000) {
            gL1.S_y = gL1.Start_Y = 1000;
            this.gL1.up=false;
            this.gL1.left=false;
            return 14;
        } else if (x > 3630 && x < 3700 && y >= 970 && y <= 1000) {
            if (CompDistance(3630, 1000, 3700, 970, x, y)) {
                float[] arr = getArr(3630, 1000, 3700, 970);
                //直接能求出当前值，y=(ax+b)
                gL1.S_x = gL1.Start_X = (y - arr[1]) / arr[0];
                this.gL1.left=false;
                this.gL1.up=false;
                //直接赋予所在的点坐标
                return 15;
            }
        } else if (x >= 3700 && x <= 3850 && y >= 910 && y < 970) {
            if (CompDistance(3700, 970, 3850, 910, x, y)) {
                float[] arr = getArr(3700, 970, 3850, 910);
                //直接能求出当前值，y=(ax+b)
                gL1.S_x = gL1.Start_X = (y - arr[1]) / arr[0];
                this.gL1.left=false;
                this.gL1.up=false;
                //直接赋予所在的点坐标
                return 16;
            }
        } else if (x > 3850 && y > 650 && y <= 910) {
            gL1.S_x = gL1.Start_X = 3880;
            this.gL1.left=true;
            this.gL1.up=false;
            return 17;
        } else if (x >= 3760 && x < 3890 && y >= 560 && y <= 650) {
            if (CompDistance(3890, 650, 3760, 560, x, y)) {
                this.gL1.left=true;
                this.gL1.up=true;
                if (gL1.V_y <= -400)//超过弹性片向上的最大速度
                    return 18;
                else {
                    if (Keydirection != 2) {
                        gL1.StartV_x = gL1.V_x = -50;//自动跳出小车
                        gL1.StartV_y = gL1.V_y = 0;
                        return 0;//同空中运动
                    } else//如果当前按了向左键，则不给弹出速度
                        return 18;
                }
            }
        } else if (x >= 3470 && x < 3760 && y < 560 && y > 570) {
            this.gL1.up=false;
            this.gL1.left=false;
            return 19;
        } else if (x >= 3460 && x < 3700 && y >= 725 && y <= 750) {
            gL1.Start_Y = gL1.S_y = 735;
            this.gL1.left=false;
            this.gL1.up=false;
            return 20;
        } else if (x >= 3390 && x < 3460 && y >= 700 && y <= 735) {
            if (CompDistance(3460, 735, 3390, 700, x, y)) {
                float[] arr = getArr(3460, 735, 3390, 700);
                //直接能求出当前值，y=(ax+b)
                gL1.S_x = gL1.Start_X = (y - arr[1]) / arr[0];
                this.gL1.up=false;
                this.gL1.left=false;
                //直接赋予所在的点坐标
                return 21;
            }
        } else if (x >= 2900 && x <= 3220 && y >= 635 && y <= 670) {
            this.gL1.left=false;
            this.gL1.up=false;
            gL1.Start_Y = gL1.S_y = 650;
            return 22;
        } else if (x >= 2650 && x < 2900 && y >= 530 && y <= 650) {
            if (CompDistance(2900, 650, 2650, 530, x, y)) {
                float[] arr = getArr(2900, 650, 2650, 530);
                //直接能求出当前值，y=(ax+b)
                gL1.S_x = gL1.Start_X = (y - arr[1]) / arr[0];
                this.gL1.up=false;
                this.gL1.left=false;
                //直接赋予所在的点坐标
                return 23;
            }
        } else if (x >= 2180 && x <= 2420 && y >= 520 && y <= 555) {
            this.gL1.left=false;
            this.gL1.up=false;
            gL1.Start_Y = gL1.S_y = 520;
            return 24;
        } else if (x >= 2100 && x < 2180 && y >= 480 && y <= 520) {
            if (CompDistance(2180, 520, 2100, 480, x, y)) {
                float[] arr = getArr(2180, 520, 2100, 480);
                //直接能求出当前值，y=(ax+b)
                gL1.S_x = gL1.Start_X = (y - arr[1]) / arr[0];
                this.gL1.up=false;
                this.gL1.left=false;
                //直接赋予所在的点坐标
                return 25;
            }
        } else if (x >= 1610 && x <= 1790 && y >= 600 && y <= 635) {
            this.gL1.left=false;
            this.gL1.up=false;
            gL1.Start_Y = gL1.S_y = 600;
            return 26;
        }
        // Reached when no box matched or a matched box's line test failed. The up and left flags
        // are cleared, and 0 makes Action run free flight.
        gL1.up=false;
        gL1.left=false;
        return 0;
    }
    /**
     * @param k 区域
     */
    private void Action(int k) {
        //一开始是空中抛体运动
        Control_V();
        // Control_V has already clamped each speed to ±600. k is GetArea's result. Flat,
        // descending, rising and vertical stretches go to RunChange as types 1, 2, 3 and 6
        // together with their end points. k = 19 and any other unlisted value match no case, so
        // nothing moves on that pass.
        switch (k) {
            case 0: {//完全自由落体
                gy = 700;
                // Elapsed time since the previous step, converted from nanoseconds to seconds.
                // gL1.Time is stamped after the previous step and before its sleep, so with span
                // 20 this is about 0.02 s. Every case integrates from the Start_ and StartV_
                // values over this interval and writes the results back as the next start values.
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;
                // Horizontal motion in the air has no acceleration and uses V_x as it is. V_y
                // gains gy·t. From rest with t = 0.02, y moves 700·0.0004/2 = 0.14 and V_y becomes
                // 14.
                gL1.S_x = (float) (gL1.Start_X + gL1.V_x * timeSpan);
                gL1.S_y = (float) (gL1.Start_Y + gL1.StartV_y * timeSpan + gy * timeSpan * timeSpan / 2.0);
                gL1.V_y = (float) (gL1.StartV_y + gy * timeSpan);
                if (gL1.S_x < 420 || gL1.S_x > 3900) {
                    gL1.S_x = 625;
                    gL1.S_y = 685;
                    gL1.V_y = gL1.V_x = gL1.StartV_x = 0;
                }
                // Floor at y = 1000. V_y keeps growing here until Control_V clamps it to 600.
                if (gL1.S_y > 1000) {
                    gL1.S_y = gL1.Start_Y = 1000;
                }
                // These write-backs make this pass's end state the next pass's start.
                gL1.StartV_y = gL1.V_y;
                gL1.Start_X = gL1.S_x;
                gL1.Start_Y = gL1.S_y;
                break;
            }
            // Region 1 motion runs along a line whose vertical share is cosa = 160/√33700 ≈ 0.872,
            // with gf = 2·gy = 1400 along it. V0 is the full speed, signed by StartV_x. From rest
            // with t = 0.02: S = 0.28, so the ball moves about 0.244 down and 0.137 across.
            case 1: {//被弓形区域
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;
                double h1 = 160;
                double h2 = Math.sqrt(33700);
                double cosa = h1 / h2;
                gf = 2 * gy;
                float V0 = (float) Math.sqrt(gL1.StartV_x * gL1.StartV_x + gL1.StartV_y * gL1.StartV_y);
                if (gL1.StartV_x < 0)
                    V0 = 0 - V0;
                float S = (float) (V0 * timeSpan + gf * timeSpan * timeSpan / 2.0);
                float spany = (float) (S * cosa);
                float spanx = 0;
                // The horizontal step takes the sign of S, so a negative (leftward) speed moves
                // the ball left.
                if (S < 0)
                    spanx = 0 - (float) Math.sqrt(S * S - spany * spany);
                else
                    spanx = (float) Math.sqrt(S * S - spany * spany);
                gL1.S_x = gL1.Start_X + spanx;
                gL1.S_y = gL1.Start_Y + spany;
                // At or above y 550 both speeds are zeroed. Otherwise the new speed V = V0 + gf·t
                // is split into components with the same 0.872 ratio.
                if (gL1.S_y <= 550) {
                    gL1.V_y = gL1.V_x = 0;
                } else {
                    float V = (float) (V0 + gf * timeSpan);
                    gL1.V_y = (float) (V * cosa);
                    gL1.V_x = (float) Math.sqrt(V * V - gL1.V_y * gL1.V_y);
                    if (V < 0)
                        gL1.V_x = 0 - gL1.V_x;
                }
                gL1.Start_X = gL1.S_x;
                gL1.Start_Y = gL1.S_y;
                gL1.StartV_x = gL1.V_x;
                gL1.StartV_y = gL1.V_y;
                break;
            }
            // Cases 2 to 17 and 20 to 26 pass RunChange the end points of the surface GetArea
            // matched. In RunChange, type 2 descends to the right and type 3 rises to the right.
            case 2: {//直线区域
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;
                RunChange(2, 510, 640, 590, 685, timeSpan);
                break;
            }
            case 3: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(1, 590, 685, 660, 685, timeSpan);
                break;
            }
            case 4: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(2, 660, 685, 1310, 1000, timeSpan);
                break;
            }
            case 5: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(1, 1310, 1000, 1620, 1000, timeSpan);
                break;
            }
            case 6: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(3, 1620, 1000, 1780, 920, timeSpan);
                break;
            }
            case 7: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(2, 1780, 920, 1940, 1000, timeSpan);
                break;
            }
            case 8: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(1, 1940, 1000, 2100, 1000, timeSpan);
                break;
            }
            case 9: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(3, 2100, 1000, 2265, 925, timeSpan);
                break;
            }
            case 10: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(2, 2265, 925, 2430, 1000, timeSpan);
                break;
            }
            case 11: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(1, 2430, 1000, 2570, 1000, timeSpan);
                break;
            }
            case 12: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(3, 2570, 1000, 2740, 925, timeSpan);
                break;
            }
            case 13: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(2, 2740, 925, 2920, 1000, timeSpan);
                break;
            }
            case 14: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(1, 2920, 1000, 3630, 1000, timeSpan);
                break;
            }
            case 15: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(3, 3630, 1000, 3700, 970, timeSpan);
                break;
            }
            case 16: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(3, 3700, 970, 3850, 910, timeSpan);
                break;
            }
            case 17: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(6, 3850, 910, 3850, 650, timeSpan);
                // After the vertical-stretch step, a ball below y 910 that is still falling is
                // pinned to x 3850.
                if (gL1.S_y > 910 && gL1.V_y > 0) {
                    gL1.S_x = gL1.Start_X = 3850;
                }
                break;
            }
            // Region 18 forces fixed speeds of -400 and -100 on every pass. The new y uses only
            // gy·t²/2, so the stored -100 does not change this pass's position.
            case 18: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;
                gL1.StartV_x = gL1.V_x = -400;
                gL1.StartV_y = gL1.V_y = -100;
                gL1.S_x = (float) (gL1.Start_X + gL1.StartV_x * timeSpan);
                gL1.S_y = (float) (gL1.Start_Y + gy * timeSpan * timeSpan / 2.0);

                gL1.Start_X = gL1.S_x;
                gL1.Start_Y = gL1.S_y;
                break;
            }
            case 20: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;
                RunChange(1, 3460, 735, 3700, 735, timeSpan);
                break;
            }
            case 21: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(2, 3390, 700, 3460, 735, timeSpan);
                break;
            }
            case 22: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(1, 2900, 650, 3220, 650, timeSpan);
                break;
            }
            case 23: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(2, 2650, 530, 2900, 650, timeSpan);
                // Once the ball reaches the top (y 530 or less), leftward speed is capped at -456
                // and upward speed at -220. For example, V_x = -500 becomes -456, while V_x = -300
                // stays as it is.
                if (gL1.S_y <= 530) {
                    if (gL1.V_x < 0 && gL1.V_x < -456) {
                        gL1.V_x = gL1.StartV_x = -456;
                    }
                    if (gL1.V_y < 0 && gL1.V_y < -220) {
                        gL1.V_y = gL1.StartV_y = -220;
                    }
                }
                break;
            }
            case 24: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(1, 2180, 520, 2420, 520, timeSpan);
                break;
            }
            case 25: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;

                RunChange(2, 2100, 480, 2180, 520, timeSpan);
                break;
            }
            case 26: {
                double timeSpan = (currTime - gL1.Time) / 1000 / 1000 / 1000;
                RunChange(1, 1610, 600, 1790, 600, timeSpan);
                break;
            }
        }
    }
    //判断所求的点是否在直线左右20px范围内
    public boolean CompDistance(float sx, float sy, float ex, float ey, float x, float y) {
        // Finds the distance from (x,y) to the full line through the two end points, not just the
        // segment, using Heron's formula and height = 2·area/a. GetArea's boxes keep the point
        // near the segment. For (2100,1000) to (2265,925), the point (2180,970) is about 5.8 away
        // and passes, while (2180,1000) is about 33.1 away and fails.
        float a = (float) Math.sqrt((sx - ex) * (sx - ex) + (sy - ey) * (sy - ey));
        float b = (float) Math.sqrt((sx - x) * (sx - x) + (sy - y) * (sy - y));
        float c = (float) Math.sqrt((ex - x) * (ex - x) + (ey - y) * (ey - y));
        float s = (a + b + c) / 2;
        // For a point exactly on the line, float rounding can make the product slightly negative.
        // The square root then gives NaN, the int cast below turns NaN into 0, and the point still
        // counts as near.
        float area = (float) Math.sqrt((s - a) * s * (s - b) * (s - c));//求面积
        float h = 2 * area / a;//利用面积和三边求出三角形高

        if ((int)h <= 20) {
            return true;
        }
        return false;
    }
    //求相交直线函数，y=ax+b
    public float[] getArr(float startx, float starty, float endx, float endy) {
        // Slope and intercept of the line through the two points. For (2100,1000) to (2265,925), a
        // ≈ -0.4545 and b ≈ 1954.5, so y = 970 gives x ≈ 2166. Equal x values would divide by
        // zero. None of the calls shown pass a vertical segment.
        float a = (endy - starty) / (endx - startx);
        float b = starty - a * startx;
        float[] arr = {a, b};
        return arr;
    }
    //所走路程变化过程,多结合vx的正负来作判断
    public void RunChange(int k, float sx, float sy, float ex, float ey, double TimeSpan) {//所处于的弓形
        // k picks the surface. 1 is flat between sx and ex at height sy, 2 descends to the right
        // (ey > sy), 3 rises to the right (ey < sy), and 6 is the vertical stretch of region 17.
        // Every branch writes the new S_ and V_ values back into Start_ and StartV_ for the next
        // step.
        switch (k) {
            // On flat ground any vertical speed is dropped and y is held at sy. If StartV_x lies
            // strictly between -X_ZERO and 0, neither branch below runs, so x does not change on
            // that pass.
            case 1:
                if (gL1.V_y != 0 || gL1.StartV_y != 0) {//保证落到点上时只是x方向
                    gL1.StartV_y = gL1.V_y = 0;
                }
                gL1.S_y = gL1.Start_Y = sy;

                if (gL1.StartV_x >= 0) {
                    if (Keydirection == 0) {
                        // With no key held, braking by gx applies only while the speed is above
                        // X_ZERO. From 100 with t = 0.02, x moves 2 − 0.08 = 1.92 and V_x drops to
                        // 92.
                        if (gL1.StartV_x > gL1.X_ZERO) {   //向右，有向右初速度
                            float a = -gx;
                            gL1.S_x = (float) (gL1.Start_X + gL1.StartV_x * TimeSpan + a * TimeSpan * TimeSpan / 2.0);

                            // Overshooting the end puts the ball one pixel past ex, outside this
                            // stretch.
                            if (gL1.S_x > ex) {
                                gL1.Start_X = gL1.S_x = ex + 1;
                            }
                            gL1.Start_X = gL1.S_x;

                            gL1.V_x = (float) (gL1.StartV_x + a * TimeSpan);//相交处不能出现速度点0点
                            if (Math.abs(gL1.V_x) <= gL1.X_ZERO) {
                                gL1.V_x = 0;//减速到0就永远等于0
                            }
                            gL1.StartV_x = gL1.V_x;
                        }
                    } else if (Keydirection == 1) {
                        // Holding right adds gx·t, which is 8 per 0.02 s pass.
                        gL1.S_x = (float) (gL1.Start_X + gL1.StartV_x * TimeSpan + (gx) * TimeSpan * TimeSpan / 2.0);
                        gL1.V_x = (float) (gL1.StartV_x + gx * TimeSpan);
                        if (gL1.S_x > ex) {
                            gL1.Start_X = gL1.S_x = ex + 1;
                        }
                        gL1.Start_X = gL1.S_x;
                        gL1.StartV_x = gL1.V_x;
                    } else if (Keydirection == 2) {//向左跑，向右正速度，直接转为向左的速度
                        // The speed is set just past -X_ZERO so that the next pass takes the
                        // leftward branch, which needs StartV_x ≤ -X_ZERO.
                        gL1.StartV_x = gL1.V_x = 0 - gL1.X_ZERO - 1;
                    }
                } else if (gL1.StartV_x <= -gL1.X_ZERO) {
                    if (Keydirection == 0) {
                        // With no key held, +gx brakes leftward motion. A result at or below
                        // X_ZERO in size stops the ball. Overshooting sx puts it one pixel before
                        // the start.
                        float a = gx;
                        gL1.S_x = (float) (gL1.Start_X + gL1.V_x * TimeSpan + a * TimeSpan * TimeSpan / 2.0);
                        if (gL1.S_x < sx) {
                            gL1.Start_X = gL1.S_x = sx - 1;
                        }
                        gL1.Start_X = gL1.S_x;
                        gL1.V_x = (float) (gL1.StartV_x + a * TimeSpan);//相交处不能出现速度点0点
                        if (Math.abs(gL1.V_x) <= gL1.X_ZERO) {
                            gL1.V_x = gL1.StartV_x = 0;//假设向左减速到0就永远等于0
                        } else gL1.StartV_x = gL1.V_x;
                    } else if (Keydirection == 1) {
                        // Holding right while moving left stops the ball at once. It starts moving
                        // right on a later pass from the branch above.
                        gL1.V_x = gL1.StartV_x = 0;//向右跑，向左初速度，直接减速到0
                    } else {
                        // Holding left adds -gx·t, so leftward speed grows in size each pass.
                        float a = -gx;
                        gL1.S_x = (float) (gL1.Start_X + gL1.V_x * TimeSpan + a * TimeSpan * TimeSpan / 2.0);
                        if (gL1.S_x < sx) {
                            gL1.Start_X = gL1.S_x = sx - 1;
                        }
                        gL1.Start_X = gL1.S_x;
                        gL1.V_x = (float) (gL1.StartV_x + a * TimeSpan);//相交处不能出现速度点0点
                        gL1.StartV_x = gL1.V_x;
                    }
                }
                break;
            // Descending slope, with ey greater than sy. A leftward ball that still has downward
            // vertical speed loses it first.
            case 2:
                if (gL1.StartV_x < 0 && gL1.StartV_y > 0) {
                    gL1.V_y = gL1.StartV_y = 0;
                }
                if (gL1.StartV_x >= 0) {
                    if (Keydirection == 1 || Keydirection == 0) {
                        // sinA is the slope's vertical share. For (510,640) to (590,685): h2 =
                        // √8425 ≈ 91.8, sinA ≈ 0.49, and gf ≈ 343 along the slope. Going past ey
                        // pins the ball to the lower end (ex,ey).
                        float h1 = ey - sy;
                        float h2 = (float) Math.sqrt((ex - sx) * (ex - sx) + h1 * h1);
                        float sinA = h1 / h2;
                        gf = gy * sinA;
                        float V0 = (float) Math.sqrt(gL1.StartV_x * gL1.StartV_x + gL1.StartV_y * gL1.StartV_y);
                        float S = (float) (V0 * TimeSpan + gf * TimeSpan * TimeSpan / 2.0);
                        float spany = (float) (S * sinA);
                        float spanx = (float) Math.sqrt(S * S - spany * spany);
                        gL1.S_x = gL1.Start_X + spanx;
                        gL1.S_y = gL1.Start_Y + spany;
                        if (gL1.S_y > ey) {
                            gL1.Start_Y = gL1.S_y = ey;
                            gL1.S_x = ex;
                        }
                        gL1.Start_X = gL1.S_x;
                        gL1.Start_Y = gL1.S_y;
                        float V = (float) (V0 + gf * TimeSpan);
                        gL1.V_y = (float) (V * sinA);
                        gL1.V_x = (float) Math.sqrt(V * V - gL1.V_y * gL1.V_y);
                        gL1.StartV_x = gL1.V_x;
                        gL1.StartV_y = gL1.V_y;
                    } else if (Keydirection == 2)//向左跑，向右初速度，需要继续向右减速
                    {
                        // Holding left while moving right reverses gf so that it brakes. A
                        // negative vertical step means the ball is going back up-left, so the
                        // horizontal step is made negative too.
                        float h1 = ey - sy;
                        float h2 = (float) Math.sqrt((ex - sx) * (ex - sx) + h1 * h1);
                        float sinA = h1 / h2;
                        gf = 0 - gy * sinA;
                        float V0 = (float) Math.sqrt(gL1.StartV_x * gL1.StartV_x + gL1.StartV_y * gL1.StartV_y);
                        float S = (float) (V0 * TimeSpan + gf * TimeSpan * TimeSpan / 2.0);
                        float spany = (float) (S * sinA);
                        float spanx = (float) Math.sqrt(S * S - spany * spany);
                        if (spany < 0) {
                            spanx = 0 - spanx;
                        }
                        gL1.S_x = gL1.Start_X + spanx;
                        gL1.S_y = gL1.Start_Y + spany;
                        if (gL1.S_y > ey) {
                            gL1.Start_Y = gL1.S_y = ey;
                            gL1.S_x = ex;
                        }
                        gL1.Start_X = gL1.S_x;
                        gL1.Start_Y = gL1.S_y;
                        float V = (float) (V0 + gf * TimeSpan);
                        // Below 67 in size, the speeds are set 10 past -X_ZERO and -Y_ZERO. That
                        // sends the next pass into the leftward branch.
                        if (Math.abs(V) < 67) {
                            gL1.V_x = gL1.StartV_x = 0 - gL1.X_ZERO - 10;
                            gL1.V_y = gL1.StartV_y = 0 - gL1.Y_ZERO - 10;
                        } else {
                            gL1.V_y = (float) (V * sinA);

                            gL1.V_x = (float) Math.sqrt(V * V - gL1.V_y * gL1.V_y);

                            gL1.StartV_x = gL1.V_x;
                            gL1.StartV_y = gL1.V_y;
                        }
                    }
                } else if (gL1.StartV_x < 0) {
                    if (Keydirection == 1) {
                        gL1.V_x = 0;
                        gL1.V_y = 0;
                        gL1.StartV_x = 0;
                        gL1.StartV_y = 0;
                    } else if (Keydirection == 2) {//向左跑，向左负速度
                        // Holding left while moving left: V0 is negative and gf is negative, so S
                        // grows more negative. The ball climbs up and to the left and speeds up.
                        // With no vertical speed, V0 is just -|StartV_x|.
                        float h1 = ey - sy;
                        float h2 = (float) Math.sqrt((ex - sx) * (ex - sx) + h1 * h1);
                        float sinA = h1 / h2;
                        gf = 0 - gy * sinA;
                        float V0 = gL1.StartV_y == 0 ? (0 - Math.abs(gL1.StartV_x)) : (0 - (float) Math.sqrt(gL1.StartV_x * gL1.StartV_x + gL1.StartV_y * gL1.StartV_y));
                        float S = (float) (V0 * TimeSpan + gf * TimeSpan * TimeSpan / 2.0);
                        float spany = (float) (S * sinA);
                        float spanx = 0 - (float) Math.sqrt(S * S - spany * spany);
                        gL1.S_x = gL1.Start_X + spanx;
                        gL1.S_y = gL1.Start_Y + spany;
                        gL1.Start_X = gL1.S_x;
                        gL1.Start_Y = gL1.S_y;
                        float V = (float) (V0 + gf * TimeSpan);
                        gL1.V_y = (float) (V * sinA);
                        gL1.V_x = 0 - (float) Math.sqrt(V * V - gL1.V_y * gL1.V_y);
                        gL1.StartV_x = gL1.V_x;
                        gL1.StartV_y = gL1.V_y;
                    } else if (Keydirection == 0) //未按方向键，向左负速度
                    {
                        // No key while moving left: gf is positive and shrinks the negative V0, so
                        // the climb slows. Once |V| < 67, both speeds are cleared.
                        float h1 = ey - sy;
                        float h2 = (float) Math.sqrt((ex - sx) * (ex - sx) + h1 * h1);
                        float sinA = h1 / h2;
                        gf = gy * sinA;
                        float V0 = gL1.StartV_y == 0 ? (0 - Math.abs(gL1.StartV_x)) : (0 - (float) Math.sqrt(gL1.StartV_x * gL1.StartV_x + gL1.StartV_y * gL1.StartV_y));
                        float S = (float) (V0 * TimeSpan + gf * TimeSpan * TimeSpan / 2.0);
                        float spany = (float) (S * sinA);

                        float spanx = 0 - (float) Math.sqrt(S * S - spany * spany);
                        gL1.S_x = gL1.Start_X + spanx;
                        gL1.S_y = gL1.Start_Y + spany;
                        gL1.Start_X = gL1.S_x;
                        gL1.Start_Y = gL1.S_y;
                        float V = (float) (V0 + gf * TimeSpan);

                        if (Math.abs(V) < 67) {
                            gL1.StartV_y = gL1.V_x = gL1.StartV_x = gL1.V_y = 0;
                        } else {
                            gL1.V_y = (float) (V * sinA);

                            gL1.V_x = 0 - (float) Math.sqrt(V * V - gL1.V_y * gL1.V_y);

                            gL1.StartV_x = gL1.V_x;
                            gL1.StartV_y = gL1.V_y;
                        }
                    }
                }
                break;
            // Rising slope, with ey less than sy. sinA uses sy − ey so that it stays positive. Any
            // downward vertical speed on a rightward ball is dropped first.
            case 3:
                float h1 = sy - ey;
                float h2 = (float) Math.sqrt((ex - sx) * (ex - sx) + h1 * h1);
                float sinA = h1 / h2;
                if (gL1.StartV_x > 0 && gL1.StartV_y > 0) {
                    gL1.StartV_y = gL1.V_y = 0;//保证落到点上时只是x方向
                }
                if (gL1.StartV_x >= 0) {
                    if (Keydirection == 1) {
                        // Holding right while moving right: V0 and gf are both negative, so S is
                        // negative. spany < 0 means up and the horizontal step is positive, so the
                        // ball climbs right and speeds up.
                        float gf = 0 - gy * sinA;
                        float V0 = 0 - (float) Math.sqrt(gL1.StartV_x * gL1.StartV_x + gL1.StartV_y * gL1.StartV_y);
                        float S = (float) (V0 * TimeSpan + gf * TimeSpan * TimeSpan / 2.0);
                        float spany = (float) (S * sinA);
                        float spanx = (float) Math.sqrt(S * S - spany * spany);
                        gL1.S_x = gL1.Start_X + spanx;
                        gL1.S_y = gL1.Start_Y + spany;
                        gL1.Start_X = gL1.S_x;
                        gL1.Start_Y = gL1.S_y;
                        float V = (float) (V0 + gf * TimeSpan);
                        gL1.V_y = (float) (V * sinA);
                        gL1.V_x = (float) Math.sqrt(V * V - gL1.V_y * gL1.V_y);
                        gL1.StartV_x = gL1.V_x;
                        gL1.StartV_y = gL1.V_y;
                    } else if (Keydirection == 0 || Keydirection == 2) {
                        // No key or left key while moving right: gf opposes the climb. From rest
                        // (StartV_x == 0), V0 turns positive, so S > 0 and the ball slides down
                        // and to the left.
                        float gf = gy * sinA;
                        float V0 = 0 - (float) Math.sqrt(gL1.StartV_x * gL1.StartV_x + gL1.StartV_y * gL1.StartV_y);
                        if (gL1.StartV_x == 0) {
                            V0 = 0 - V0;
                        }
                        float S = (float) (V0 * TimeSpan + gf * TimeSpan * TimeSpan / 2.0);
                        float spany = (float) (S * sinA);
                        float spanx = (float) Math.sqrt(S * S - spany * spany);
                        if (spany > 0) {
                            spanx = 0 - spanx;
                        }
                        gL1.S_x = gL1.Start_X + spanx;
                        gL1.S_y = gL1.Start_Y + spany;
                        gL1.Start_X = gL1.S_x;
                        gL1.Start_Y = gL1.S_y;
                        float V = (float) (V0 + gf * TimeSpan);

                        // Once |V| ≤ 67, V_x is set just past -X_ZERO and V_y to Y_ZERO, which
                        // hands the ball to the leftward branches below.
                        if (Math.abs(V) <= 67) {
                            gL1.V_x = 0 - gL1.X_ZERO - 1;//向左减速时只有继续向左才是有效的，故赋予回弹
                            gL1.V_y = gL1.Y_ZERO;
                        } else {
                            gL1.V_y = (float) (V * sinA);

                            gL1.V_x = (float) Math.sqrt(V * V - gL1.V_y * gL1.V_y);

                            if (gL1.StartV_x == 0) {
                                gL1.V_x = 0 - gL1.V_x;
                            }
                        }
                        gL1.StartV_x = gL1.V_x;
                        gL1.StartV_y = gL1.V_y;
                    }
                } else if (Keydirection == 1)//下滑时的速度
                {
                    // Holding right while moving left: the ball still moves down-left, with V0
                    // negative and gf positive. Going below sy pins it to the lower start (sx,sy).
                    // Once |V| ≤ 67, it stops.
                    float gf = gy * sinA;
                    float V0 = 0 - (float) Math.sqrt(gL1.StartV_x * gL1.StartV_x + gL1.StartV_y * gL1.StartV_y);
                    float S = (float) (V0 * TimeSpan + gf * TimeSpan * TimeSpan / 2.0);
                    float spany = (float) (S * sinA);
                    float spanx = (float) Math.sqrt(S * S - spany * spany);
                    gL1.S_y = gL1.Start_Y + spany;
                    gL1.S_x = gL1.Start_X - spanx;
                    if (gL1.S_y > sy) {
                        gL1.Start_Y = gL1.S_y = sy;
                        gL1.S_x = sx;
                    }
                    gL1.Start_X = gL1.S_x;
                    gL1.Start_Y = gL1.S_y;
                    float V = (float) (V0 + gf * TimeSpan);
                    if (Math.abs(V) <= 67) {
                        gL1.V_x = gL1.V_y = 0;
                    } else {
                        gL1.V_y = (float) (V * sinA);
                        gL1.V_x = 0 - (float) Math.sqrt(V * V - gL1.V_y * gL1.V_y);

                    }
                    gL1.StartV_x = gL1.V_x;
                    gL1.StartV_y = gL1.V_y;
                } else if (Keydirection == 2 || Keydirection == 0) {
                    // No key or left key while moving left: V0 and gf are both positive, so the
                    // ball speeds up sliding down and to the left until it is pinned at (sx,sy).
                    float gf = gy * sinA;
                    float V0 = (float) Math.sqrt(gL1.StartV_x * gL1.StartV_x + gL1.StartV_y * gL1.StartV_y);
                    float S = (float) (V0 * TimeSpan + gf * TimeSpan * TimeSpan / 2.0);
                    float spany = (float) (S * sinA);
                    float spanx = (float) Math.sqrt(S * S - spany * spany);
                    gL1.S_y = gL1.Start_Y + spany;
                    gL1.S_x = gL1.Start_X - spanx;

                    if (gL1.S_y > sy) {
                        gL1.Start_Y = gL1.S_y = sy;
                        gL1.S_x = sx;
                    }
                    gL1.Start_X = gL1.S_x;
                    gL1.Start_Y = gL1.S_y;
                    float V = (float) (V0 + gf * TimeSpan);

                    gL1.V_y = (float) (V * sinA);
                    gL1.V_x = 0 - (float) Math.sqrt(V * V - gL1.V_y * gL1.V_y);
                    gL1.StartV_x = gL1.V_x;
                    gL1.StartV_y = gL1.V_y;
                }
                break;
            case 6:
                // On the vertical stretch, all speed is turned vertical, keeping the sign of
                // StartV_y, and V_x is zeroed.
                float V0 = (float) Math.sqrt(gL1.StartV_x * gL1.StartV_x + gL1.StartV_y * gL1.StartV_y);
                gL1.V_x = gL1.StartV_x = 0;
                if (gL1.StartV_y < 0) {
                    V0 = 0 - V0;
                }
                gL1.V_y = gL1.StartV_y = V0;
                if (Keydirection == 0)//上升速度
                {
                    // With no key, the ball moves under gravity alone. Dropping below 910 sets x
                    // to 3849 and V_x just past -X_ZERO. y is held no higher than 600.
                    gL1.S_y = (float) (gL1.Start_Y + gL1.StartV_y * TimeSpan + gy * TimeSpan * TimeSpan / 2.0);

                    if (gL1.S_y > 910) {
                        gL1.S_x = gL1.Start_X = 3849;//有必要减一点，否则永远只能到这点
                        gL1.S_y = 910;
                        gL1.V_x = gL1.StartV_x = 0 - gL1.X_ZERO;//重力反方向就向左移动
                    }
                    if (gL1.S_y <= 600) {//通过此区域
                        gL1.S_y = gL1.Start_Y = 600;
                    }
                    gL1.Start_Y = gL1.S_y;
                    gL1.V_y = (float) (gL1.StartV_y + gy * TimeSpan);
                    gL1.StartV_y = gL1.V_y;
                } else if (Keydirection == 1)//下落速度
                {
                    // Holding right moves the ball at a constant vertical speed with no gravity.
                    // Above y 650 it steps 20 pixels left per pass, and it is held at 599 once it
                    // reaches 600.
                    gL1.S_y = (float) (gL1.Start_Y + gL1.StartV_y * TimeSpan);
                    if (gL1.S_y < 650) {
                        gL1.S_x = gL1.Start_X = gL1.S_x - 20;//像左移动
                    }
                    if (gL1.S_y <= 600) {//通过此区域
                        gL1.S_y = gL1.Start_Y = 599;
                    }
                    gL1.Start_Y = gL1.S_y;
                } else   //向左移动
                {
                    gL1.V_x = gL1.StartV_x = -400;//向左运动
                    gL1.S_y = (float) (gL1.Start_Y + gL1.StartV_y * TimeSpan + gy * TimeSpan * TimeSpan / 2.0);
                    gL1.Start_Y = gL1.S_y;
                    gL1.S_x = (float) (gL1.Start_X + gL1.StartV_x * TimeSpan);

                    gL1.Start_X = gL1.S_x;
                    gL1.V_y = (float) (gL1.StartV_y + gy * TimeSpan);//向左跑时要加重力加速度
                    gL1.StartV_y = gL1.V_y;
                    if (gL1.S_x >= 3700 && gL1.S_x <= 3850 && gL1.S_y >= 910 && gL1.S_y <= 970) {
                        // A ball landing inside the region 16 box is put on its line. For example,
                        // x = 3775 gives 970 − 75·60/150 = 940.
                        gL1.S_y = gL1.Start_Y = 970 - (gL1.S_x - 3700) * 60f / 150;
                    }
                    if (gL1.S_y <= 600) {//通过此区域
                        gL1.S_y = gL1.Start_Y = 599;//即不是这个区域
                    }
                    gL1.V_x = gL1.StartV_x = 0;//跑过这一区域后速度清空
                }

                break;

        }
    }
    /**
     * Each speed component is held within ±600, and the stored start value gets the same cap. In
     * free flight V_y grows by about 14 per 0.02 s pass, so from rest it reaches the 600 cap after
     * about 43 passes.
     */
    public void Control_V() {//从外到内从大到小调整
        if (gL1.V_y > 0 && gL1.V_y > 600) {
            gL1.V_y = gL1.StartV_y = 600;
        }
        if (gL1.V_y < 0 && gL1.V_y < -600) {
            gL1.V_y = gL1.StartV_y = -600;
        }
        if (gL1.V_x > 0 && gL1.V_x > 600) {
            gL1.V_x = gL1.StartV_x = 600;
        }
        if (gL1.V_x < 0 && gL1.V_x < -600) {
            gL1.V_x = gL1.StartV_x = -600;
        }
    }

}
