/*
 * Moves one object through the third level: a loop reads the held arrow key from the activity
 * every span milliseconds, classifies the position against hard-coded terrain pieces, and advances
 * position and velocity for that piece. GetArea picks the piece (flat, slope, wall, or 0 for air)
 * and snaps the position onto it. Action then integrates over the elapsed time, mostly through
 * RunChange, whose change code selects flat, slope or wall motion. State lives in the shared
 * GameLevel3: S_ and V_ fields hold current values, Start_ fields the values each step integrates
 * from, and Time the moment of the previous step.
 */
package com.rennolix.game.LevelThird;

import android.view.KeyEvent;

import com.rennolix.game.Constants;

/**
 * Y grows downward throughout: gravity adds to y, the ground sits at 1755, and raised pieces have
 * smaller y values.
 */
public class MoveThread extends Thread{
    /**
     * Sleep between steps in milliseconds. Action measures the real elapsed time instead of
     * assuming this value, so each step covers roughly 0.02 s plus loop overhead.
     */
    public int span=20;
    /**
     * In pixels per second squared, and positive because y grows downward. Slope accelerations are
     * this value scaled by the slope's sine.
     */
    public float gy=700;//重力加速度
    /**
     * Used only on flat ground (RunChange case 1), for both speeding up and braking along x.
     */
    public float gx=400;//水平跑动加速度
    /**
     * Overwritten with the current slope acceleration whenever RunChange handles a slope in case
     * 2, so this starting value holds only until the first such step.
     */
    public float gf=-200;//斜坡加速度
    /**
     * Keeps the loop in run going. Once it is false, the loop exits after finishing its current
     * sleep.
     */
    public boolean flag=true;
    /**
     * 0 means no key, 1 right held, 2 left held. It is set in run before Action, but GetArea runs
     * earlier in the step and so sees the previous step's value.
     */
    private int Keydirection;

    /**
     * Start of the current step in nanoseconds. Action subtracts level.Time from it to get the
     * step length.
     */
    double currTime;
    GameLevel3 level;

    /**
     * Stores only the level. Every later read and write of position, velocity and input goes
     * through this shared object.
     */
    public MoveThread(GameLevel3 Level3) {
        level=Level3;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void run(){

        // Each pass is one physics step. While a dialog is shown or the game is stopped, the step
        // is skipped, but level.Time is still refreshed below. As a result, resuming does not
        // integrate the whole pause as one large time span.
        while(flag) {
            if(!(level.activity.drawdialog||level.activity.stop)){
                currTime = System.nanoTime();
                // GetArea may already move S_x or S_y onto the terrain, so Action starts from a
                // snapped position.
                int area = GetArea(level.S_x, level.S_y);
                if(level.activity.updown == 2) {
                    Keydirection = 0;//松开按键
                }
                // Only updown == 1 counts as held. Any other state, including release (2), leaves
                // Keydirection at 0, and Action still runs so that coasting, braking and falling
                // continue.
                if ((level.activity.keycode == KeyEvent.KEYCODE_DPAD_RIGHT)
                        && level.activity.updown == 1) {
                    Keydirection = 1;
                    Action(area);
                } else
                if ((level.activity.keycode == KeyEvent.KEYCODE_DPAD_LEFT)
                        &&level.activity.updown == 1) {
                    Keydirection = 2;
                    Action(area);
                } else {
                    Keydirection = 0;
                    Action(area);
                }
            }
            // Marks the end of this step. The next step's timeSpan is measured from here.
            level.Time = System.nanoTime();
            try {
                Thread.sleep(span);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    //场景
//景区：平台，斜面，特殊地形
    public int GetArea(float x,float y){
        // Tests run in order and the first matching range wins, so the ground pieces are checked
        // before the raised ones. Flat pieces snap y to their height, while slopes keep y and move
        // x onto the line through their ends. A point inside a slope's box but more than 20 away
        // from its line, or inside no box at all, yields 0 (air).
        if(x>=280&&x<=540&&y>=1755){
            level.S_y=1755;
            level.Start_Y=1755;
            return 1;
        }else if(x>=540&&x<700&&y<=1755&&y>=1680){
            if(CompDistance(540,1755,700,1680,x,y)){
                // For this slope k = (1680 − 1755) / (700 − 540) = −0.46875 and b = 2008.125. At y
                // = 1720 the position is therefore set to x = (1720 − 2008.125) / −0.46875 ≈
                // 614.67.
                float arr[] = getArr(540, 1755, 700, 1680);
                level.S_x=level.Start_X=(y-arr[1])/arr[0];
                return 2;
            }
        }else if(x>=700&&x<870&&y>=1680&&y<=1755){
            if(CompDistance(700,1680,870,1755,x,y)){
                float arr[] = getArr(700, 1680, 870, 1755);
                level.S_x=level.Start_X=(y-arr[1])/arr[0];
                return 3;
            }
        }else if(x>=870&&x<=1010&&y>=1755){
            level.S_y=1755;
            level.Start_Y=1755;
            return 4;
        }else if(x>=1010&&x<1180&&y>=1680&&y<=1755){
            if(CompDistance(1010,1755,1180,1680,x,y)){
                float arr[] = getArr(1010, 1755, 1180, 1680);
                level.S_x=level.Start_X=(y-arr[1])/arr[0];
                return 5;
            }
        }else if(x>=1180&&x<1360&&y>=1680&&y<=1755){
            if(CompDistance(1180,1680,1360,1755,x,y)){
                float arr[] = getArr(1180, 1680, 1360, 1755);
                level.S_x=level.Start_X=(y-arr[1])/arr[0];
                return 6;
            }
        }else if(x>=1360&&x<=2210&&y>=1755){
            level.S_y=1755;
            level.Start_Y=1755;
            return 7;
        }else if(x>=2210&&x<2390&&y>=1680&&y<=1755){
            if(CompDistance(2210,1755,2390,1680,x,y)){
                float arr[] = getArr(2210, 1755, 2390, 1680);
                level.S_x=level.Start_X=(y-arr[1])/arr[0];
                return 8;
            }
        }else if(x>=2390&&x<2570&&y>=1680&&y<=1755){
            if(CompDistance(2390,1680,2570,1755,x,y)){
                float arr[] = getArr(2390, 1680, 2570, 1755);
                level.S_x=level.Start_X=(y-arr[1])/arr[0];
                return 9;
            }
        }else if(x>=2570&&x<=3430&&y>=1755){
            level.S_y=1755;
            level.Start_Y=1755;
            return 10;
        }
//高位地形（跳水地区）
        else if(x>=780&&x<=1000&&y>=1615&&y<=1635){//3
            //判定
            if(level.V_x<0&&level.V_y<0) {
                // Moving left and upward here stops the object: it is placed at x = 1025, both
                // speeds are cleared, and 0 is returned so that the air step takes over.
                level.Start_X=level.S_x=1025;
                level.StartV_x=level.V_x=0;
                level.StartV_y=level.V_y=0;
                return 0;
                //拦住碰到向下斜坡就会下坠的情况
            }
            else
                level.S_y=1620;
            // Only the assignment to S_y belongs to the else. This line and the return run
            // whenever the stop above did not return.
            level.Start_Y=1620;
            return 11;
        }else if(x>=1000&&x<1150&&y>=1445&&y<=1620){//4
            if(CompDistance(1000,1620,1130,1445,x,y)){
                //判定
                if(level.V_x<0&&level.V_y<0) {
                    // Same left-and-upward stop as on the ledge before, but x stays where it is
                    // and the air step drops the object from here.
                    level.StartV_x=level.V_x=0;
                    level.StartV_y=level.V_y=0;
                    return 0;
                    //拦住碰到向下斜坡就会下坠的情况
                }
                else{
                    float arr[] = getArr(1000, 1620, 1130, 1445);
                    level.S_x=level.Start_X=(y-arr[1])/arr[0];
                    return 12;
                }
            }
        }else if(x>=1305&&x<=1605&&y>=1600&&y<=1620){//5
            // Raised flat pieces accept a band about 20 pixels tall around their surface and snap
            // to a height inside it, here 1605.
            level.S_y=1605;
            level.Start_Y=1605;
            return 13;
        }else if(x>=1605&&x<1920&&y>=1160&&y<=1605){//6
            if(CompDistance(1605,1605,1920,1160,x,y)){
                //判定
                if(level.V_x<0&&level.V_y<0) {
                    level.StartV_x=level.V_x=0;
                    level.StartV_y=level.V_y=0;
                    return 0;
                    //拦住碰到向下斜坡就会下坠的情况
                }
                else{
                    float arr[] = getArr(1605, 1605, 1920, 1160);
                    level.S_x=level.Start_X=(y-arr[1])/arr[0];
                    return 14;
                }
            }
        }else if(x>=1265&&x<=1590&&y>=1335&&y<=1355){//7
            level.S_y=1340;
            level.Start_Y=1340;
            return 15;
        }else if(x>=1590&&x<1670&&y>=1300&&y<=1340){//8
            if(CompDistance(1590,1340,1670,1300,x,y)){
                float arr[] = getArr(1590, 1340, 1670, 1300);
                level.S_x=level.Start_X=(y-arr[1])/arr[0];
                return 16;
            }
        }else if(x>=1920&&x<=2240&&y>=1155&&y<=1175){//9
            level.S_y=1160;
            level.Start_Y=1160;
            return 17;
        }else if(x>=2240&&x<=2310&&y>=1115&&y<=1160){//10
            if(CompDistance(2240,1160,2310,1115,x,y)){
                float arr[] = getArr(2240, 1160, 2310, 1115);
                level.S_x=level.Start_X=(y-arr[1])/arr[0];
                return 18;
            }
        }else if(x>=1960&&x<2440&&y>=920&&y<=940){//11
            level.S_y=925;
            level.Start_Y=925;
            return 19;
        }else if(x>=2565&&x<3050&&y>=1405&&y<=1425){//12
            level.S_y=1410;
            level.Start_Y=1410;
            return 20;
        }else if(x>2570&&x<=2635&&y>=890&&y<=935){//13
            if(CompDistance(2570,935,2635,890,x,y)){
                float arr[] = getArr(2570, 935, 2635, 890);
                level.S_x=level.Start_X=(y-arr[1])/arr[0];
                return 21;
            }
        }else if(x>=2635&&y<890&&y>=710){//14
            level.S_x=level.Start_X=2635;
            return 22;
        }else if(x>=2520&&x<=2635&&y<=710&&y>=630){//15
            if(CompDistance(2520,630,2635,710,x,y)){
                // This piece counts only if left was held on the previous step; Action case 23
                // then sends the object left at a fixed speed. Without left held, the object stops
                // and is treated as airborne.
                if(Keydirection==2) {//左
                    return 23;
                }
                else{
                    level.StartV_x=level.V_x=0;
                    level.StartV_y=level.V_y=0;
                    return 0;
                }
            }
        }else if(x>=2310&&x<=2570&&y<=1115&&y>=935){//16
            if(CompDistance(2310,1115,2570,935,x,y)){
                // This slope exists only while level.visible is true. Otherwise the point falls
                // through to 0.
                if(level.visible){
                    float arr[] = getArr(2310, 1115, 2570, 935);
                    level.S_x=level.Start_X=(y-arr[1])/arr[0];
                    return 24;
                }
            }
        }
        // Reached when no box matched, or when a slope's box matched but CompDistance failed,
        // since those ifs have no else.
        return 0;
    }
//状态
//跑动，跳跃，坠落，下坡，跑，跳水
    public void Action(int area){
        // Nanoseconds to seconds, so a 20 ms step gives timeSpan ≈ 0.02. Each case integrates from
        // the Start_ values and writes its result back into them, so the next step continues from
        // here.
        double timeSpan = ((currTime - level.Time) / 1000.0) / 1000.0 / 1000.0;
        //矫正速度
        Control_V();
        // Clamping runs before the case, so every case starts from speeds within ±600.
        switch (area) {
            case 0://在空中
                //判定点掉到(1050,1640)-(1130,1675)
                {
                    // Moving left and upward inside this box clears both speeds. The object then
                    // drops straight down from here instead of carrying on.
                    if(level.V_x<0&&level.V_y<0){
                        if(  level.S_x>1050&&level.S_x<1130&&level.S_y>1640&&level.S_y<1675){
                            level.StartV_x=level.V_x=0;
                            level.StartV_y=level.V_y=0;
                        }
                    }
                    // Projectile step: x moves at constant V_x and y follows StartV_y·t + gy·t²/2.
                    // With t = 0.02 and StartV_y = 0, y grows by 700·0.0004/2 = 0.14 and V_y
                    // becomes 14.
                    level.S_x = (float)(level.Start_X + level.V_x * timeSpan);
                    level.S_y = (float) (level.Start_Y + level.StartV_y * timeSpan + gy * timeSpan * timeSpan / 2);
                    level.V_y = (float) (level.StartV_y + gy * timeSpan);
                    // Keeps the object inside the level: x stays between 280 + MOUSE_R and 3420,
                    // and y no lower than the ground at 1755.
                    if (level.S_x > 3420) {
                        level.S_x = 3420;
                    }
                    if (level.S_x < 280 + Constants.MOUSE_R) {
                        level.S_x = 280 + Constants.MOUSE_R;
                    }
                    if (level.S_y > 1755) {
                        level.S_y = 1755;
                    }
                    // Airborne vertical speed is held within 400, tighter than the 600 of
                    // Control_V.
                    if(Math.abs(level.V_y)>400){
                        if(level.V_y<0)
                            level.V_y=-400;
                        else
                            level.V_y=400;
                    }
                    // Copying back makes this step's end the next step's start. Without it, every
                    // step would integrate again from the same origin.
                    level.StartV_y = level.V_y;

                    level.Start_X = level.S_x;
                    level.Start_Y = level.S_y;
                    break;
                }
            case 1:
                RunChange(1,280,1755,540,1755,timeSpan);
            {
                // RunChange lets x reach x1 − 1 when moving left, but at the level's left edge x
                // is held at 280 instead.
                if (level.S_x < 280) {
                    level.S_x = level.Start_X = 280;
                }
            }
            break;
            case 2:
                RunChange(3,540,1755,700,1680,timeSpan);
            {
                // Each step on this slope with S_y ≥ 1680 lowers V_y by 20, which pushes the
                // object upward on top of the slope motion.
                if (level.S_y >= 1680) {// 矫正速度
                    level.StartV_y = level.V_y = level.V_y - 20;
                }
            }
            break;
            case 3:
                RunChange(2,700,1680,870,1755,timeSpan);
            break;
            case 4:
                RunChange(1,870,1755,1010,1755,timeSpan);
            break;
            case 5:
                RunChange(3,1010,1755,1180,1680,timeSpan);
            break;
            case 6:
                RunChange(2,1180,1680,1360,1755,timeSpan);
            break;
            case 7:
                RunChange(1,1360,1755,2210,1755,timeSpan);
            break;
            case 8:
                RunChange(3,2210,1755,2390,1680,timeSpan);
            break;
            case 9:
                RunChange(2,2390,1680,2570,1755,timeSpan);
            break;
            case 10:
                RunChange(1,2570,1755,3430,1755,timeSpan);
            {
                // Right edge of the ground: Start_X and S_x are held at 3430.
                if (level.Start_X > 3430) {
                    level.Start_X = level.S_x = 3430;
                }
            }
            break;
            //高位地形
            case 11:
                // Raised pieces reuse the same motion codes, each with the left and right ends of
                // its own piece.
                RunChange(1,780,1620,1000,1620,timeSpan);
            break;
            case 12:
                RunChange(3,1000,1620,1130,1445,timeSpan);
            break;
            case 13:
                RunChange(1,1305,1605,1605,1605,timeSpan);
            break;
            case 14:
                RunChange(3,1605,1605,1920,1160,timeSpan);
            break;
            case 15:
                RunChange(1,1265,1340,1590,1340,timeSpan);
            break;
            case 16:
                RunChange(3,1590,1340,1670,1300,timeSpan);
            break;
            case 17:
                RunChange(1,1920,1160,2240,1160,timeSpan);
            break;
            case 18:
                RunChange(3,2240,1160,2310,1115,timeSpan);
            break;
            case 19:
                RunChange(1,1960,925,2440,925,timeSpan);
            break;
            case 20:
                RunChange(1,2565,1410,3050,1410,timeSpan);
            break;
            case 21:
                RunChange(3,2570,935, 2635, 890,timeSpan);
            break;
            case 22:{
                // Case 6 uses neither end point, only the current speed, so the equal x values do
                // not matter.
                RunChange(6,2635,890, 2635, 710,timeSpan);
            }
            break;
            case 23:{
                // Leaves at a fixed leftward speed of 400, so x moves 8 pixels at t = 0.02.
                // Vertical speed is reset to 0 every step, so y only drops by gy·t²/2 each step.
                level.V_x=level.StartV_x=-400;
                level.V_y=level.StartV_y=0;
                level.S_x=(float)(level.Start_X + level.StartV_x * timeSpan);
                level.S_y = (float) (level.Start_Y + gy * timeSpan * timeSpan / 2);
                level.Start_X=level.S_x;
                level.Start_Y=level.S_y;
            }
            break;
            case 24:
                RunChange(3,2310,1115, 2570, 935,timeSpan);
            break;
            default:
                break;
        }
    }
    //判断点(x3,y3)到两点连线的距离是否不超过20
    public boolean CompDistance(float x1,float y1,float x2,float y2,float x3,float y3){ //x1,y1 x2,y2为连线端点的坐标 x3,y3 为组件所在坐标
        float a = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        float b = (float) Math.sqrt((x1 - x3) * (x1 - x3) + (y1 - y3) * (y1 - y3));
        float c = (float) Math.sqrt((x2 - x3) * (x2 - x3) + (y2 - y3) * (y2 - y3));
        float s = (a + b + c) / 2.0f;
        // For a point on the line, rounding can make (s − a) slightly negative. Math.sqrt then
        // returns NaN, and casting NaN to int gives 0, which passes.
        float area = (float) Math.sqrt((s-a)*s*(s-b)*(s-c));
        int distance = (int) (area*2.0f/a);
        if(distance<=20)
            return true;
        else
            return false;
    }
    /**
     * Returns slope k and intercept b of the line y = kx + b through the two points; GetArea
     * inverts it as x = (y − b) / k. The two x values must differ for k to be finite.
     */
    public float[] getArr(float fx1,float fy1,float fx2,float fy2) {
        float k=(fy2-fy1)/(fx2-fx1);
        float b=fy1-k*fx1;
        float arr[]={k,b};
        return arr;
    }
    //通用变换函数的封装
    //1 平地 2 下坡 3 上坡 6 跳水处
    public void RunChange(int change,float x1,float y1,float x2,float y2,double TimeSpan){
        // (x1, y1) is always the left end of the piece and (x2, y2) the right end. Cases 2 and 3
        // move by the speed along the slope, split into x and y with the slope's sine, rather than
        // by V_x and V_y separately.
        float fx1,fy1,fx2,fy2;
        switch (change) {
            case 1:
            {
                // On flat ground the object stays on the surface: vertical speed is dropped and y
                // is pinned to y1.
                if(level.V_y!=0||level.StartV_y!=0)
                    level.StartV_y=level.V_y=0;
                level.S_y=level.Start_Y=y1;
                // Moving right or at rest.
                if (level.StartV_x >= 0) {
                    if (Keydirection == 0) {
                        // Braking runs only above X_ZERO; at or below it, nothing moves. Example:
                        // StartV_x = 100 and t = 0.02 advance x by 2 − 0.08 = 1.92 and leave the
                        // speed at 92.
                        if (level.StartV_x > level.X_ZERO) {
                            float a = 0 - gx;
                            level.S_x = (float) (level.Start_X + level.StartV_x * TimeSpan + a * TimeSpan * TimeSpan / 2);
                            // Overshooting puts the object one pixel past the right end, outside
                            // this piece's box in GetArea, so the next step sees the following
                            // piece or air.
                            if (level.S_x > x2) {// 被拦住
                                level.S_x = 1 + x2;
                            }
                            level.Start_X = level.S_x;
                            level.V_x = (float) (level.StartV_x + a * TimeSpan);
                            if (Math.abs(level.V_x) <= level.X_ZERO) {
                                level.V_x = 0;// 矫正速度
                            }
                            level.StartV_x = level.V_x;
                        }
                    } else if (Keydirection == 1) {
                        float a = gx;
                        level.S_x = (float) (level.Start_X + level.StartV_x * TimeSpan + a * TimeSpan * TimeSpan / 2);
                        level.V_x = (float) (level.StartV_x + a * TimeSpan);
                        if (level.S_x > x2) {// 被拦住
                            level.S_x = 1 + x2;
                        }
                        level.Start_X = level.S_x;
                        level.StartV_x = level.V_x;
                    } else if (Keydirection == 2) {
                        // Pressing left while moving right sets the speed just below −X_ZERO, so
                        // the next step takes the leftward branch.
                        level.StartV_x =level.V_x= -level.X_ZERO - 1;
                    }
                }
                else if (level.StartV_x < 0) {
                    // Here a = +gx opposes the leftward speed, braking it until |V_x| ≤ X_ZERO, at
                    // which point it snaps to 0.
                    if (Keydirection == 0) {
                        float a = gx;
                        level.S_x = (float) (level.Start_X + level.V_x * TimeSpan + a * TimeSpan * TimeSpan / 2);
                        if (level.S_x < x1) {// 被拦住
                            level.S_x = x1 - 1;
                        }
                        level.Start_X = level.S_x;
                        level.V_x = (float) (level.StartV_x + a * TimeSpan);
                        if (Math.abs(level.V_x) <= level.X_ZERO) {
                            level.StartV_x = level.V_x= 0;// 矫正速度
                        } else
                            level.StartV_x = level.V_x;
                    }
                    else if (Keydirection == 1) {
                        // Pressing right while moving left stops the object at once, and the next
                        // step starts from rest.
                        level.StartV_x = level.V_x = 0;
                    }
                    else {
                        // Left held accelerates leftward. Passing x1 leaves the object one pixel
                        // before it, outside this piece.
                        float a = -gx;
                        level.S_x = (float) (level.Start_X + level.V_x * TimeSpan + a * TimeSpan * TimeSpan / 2);
                        if (level.S_x < x1) {
                            level.S_x = x1 - 1;
                        }
                        level.Start_X =level.S_x;
                        level.V_x = (float) (level.StartV_x + a * TimeSpan);
                        level.StartV_x = level.V_x;
                    }
                }
            }
            break;
            //下坡没加障碍判定！
            case 2://下坡
            {
                // Moving left with downward vertical speed loses the vertical part before the
                // slope step.
                if(level.StartV_x<0&&level.StartV_y>0)
                {
                    level.StartV_y=level.V_y=0;//速度归零
                }

                // Moving right or at rest: with no key or right held, the object rolls down and
                // gains speed.
                if (level.StartV_x >= 0) {
                    if (Keydirection == 0 || Keydirection == 1) {
                        fx1=x1;
                        fy1=y1;
                        fx2=x2;
                        fy2=y2;

                        // cha > 0 on a down slope, so sin > 0. Example on (700,1680)–(870,1755):
                        // length ≈ 185.8, sin ≈ 0.404 and a ≈ 282.6.
                        float cha = fy2 - fy1;
                        float a1 = (float) Math.sqrt((fx2 - fx1) * (fx2 - fx1) + cha * cha);// 斜边长度
                        float sin = cha / a1;

                        float a = gy * sin;// 下坡时车子的加速度

                        gf = a;
                        float v = (float) Math.sqrt(level.StartV_x * level.StartV_x + level.StartV_y * level.StartV_y);
                        float s = (float) (v * TimeSpan + 0.5 * a * TimeSpan * TimeSpan);
                        float ys = s * sin;// Y轴上的位移
                        // Here v ≥ 0 and a > 0, so s and ys are not negative. xs is taken as a
                        // length, so the object only moves right in this branch.
                        float xs = (float) Math.sqrt(s * s - ys * ys);
                        // 判断是否掉到平地上
                        level.S_x = level.Start_X + xs;
                        level.S_y = level.Start_Y + ys;
                        // Passing the bottom end snaps the object exactly onto it.
                        if (level.S_y > fy2) {
                            level.S_y=fy2;
                            level.S_x = fx2;
                        }
                        level.Start_X = level.S_x;
                        level.Start_Y = level.S_y;
                        // The new speed along the slope is split back into V_y = vn·sin and V_x
                        // from the remainder.
                        float vn = (float) (v + a * TimeSpan);// 矫正速度
                        level.V_y = vn * sin;
                        level.V_x = (float) Math.sqrt(vn * vn - level.V_y*level.V_y);
                        level.StartV_x = level.V_x;
                        level.StartV_y = level.V_y;
                    } else if (Keydirection == 2) {
                        fx1=x1;
                        fy1=y1;
                        fx2=x2;
                        fy2=y2;
                        // 后退
                        float cha = fy2 - fy1;
                        float a1 = (float) Math.sqrt((fx2 - fx1) * (fx2 - fx1) + cha * cha);// 斜边长度
                        float sin = cha / a1;

                        // Left held while still moving right: gravity along the slope now brakes.
                        // xs takes the sign of ys, so once s turns negative the object moves back
                        // up-left.
                        float a = 0 - gy * sin;// 上坡时车子的加速度

                        gf=a;
                        float v = (float) Math.sqrt(level.StartV_x * level.StartV_x + level.StartV_y * level.StartV_y);
                        float s = (float) (v * TimeSpan + 0.5 * a * TimeSpan * TimeSpan);
                        float ys = s * sin;// Y轴上的位移
                        float xs = (float) Math.sqrt(s * s - ys * ys);
                        if (!(ys>= 0))
                            xs = 0 - xs;
                        // 判断是否掉到平地上
                        level.S_x = level.Start_X + xs;
                        level.S_y = level.Start_Y + ys;
                        if (level.S_y > fy2) {
                            level.S_y=fy2;
                            level.S_x = fx2;
                        }
                        level.Start_X = level.S_x;
                        level.Start_Y = level.S_y;
                        float vn = (float) (v + a * TimeSpan);// 矫正速度
                        // 不刹车是否会停下来
                        if (Math.abs(vn) < 67) {
                            // Below 67 the object turns around: both speeds go just past −X_ZERO
                            // and −Y_ZERO, so the next step takes the leftward branch.
                            level.StartV_x = level.V_x = 0 - level.X_ZERO-10;
                            level.StartV_y = level.V_y = 0 - level.Y_ZERO-10;
                        } else {
                            level.V_y =vn * sin;
                            level.V_x = (float) Math.sqrt(vn * vn - level.V_y * level.V_y);
                            level.StartV_x = level.V_x;
                            level.StartV_y = level.V_y;
                        }
                    }
                } else if (level.StartV_x < -level.X_ZERO) {
                    // Reached only for speeds below −X_ZERO; for speeds between −X_ZERO and 0 this
                    // case changes nothing. Right held stops the object outright.
                    if (Keydirection == 1) {
                        level.V_x=level.V_y=level.StartV_x=level.StartV_y=0;
                    } else if (Keydirection == 2) {
                        //上坡跟跑跳
                        fx1=x1;
                        fy1=y1;
                        fx2=x2;
                        fy2=y2;
                        // 后退
                        float cha = fy2 - fy1;
                        float a1 = (float) Math.sqrt((fx2 - fx1) * (fx2 - fx1) + cha * cha);// 斜边长度
                        float sin = cha / a1;

                        float a = 0-gy * sin;// 上坡时车子的加速度

                        gf=a;
                        //防止速度为0
                        float v;
                        // The speed is given a negative sign for leftward motion. With no vertical
                        // part it is just |StartV_x|.
                        if (level.StartV_y == 0)
                            v = 0 - Math.abs(level.StartV_x);
                        else
                            v = 0 - (float) Math.sqrt(level.StartV_x * level.StartV_x + level.StartV_y * level.StartV_y);

                        // With v < 0 and a < 0, s is negative, so ys < 0 (up) and xs < 0 (left).
                        // The object climbs back up-left and gains speed.
                        float s = (float) (v * TimeSpan + 0.5 * a * TimeSpan * TimeSpan);
                        float ys = s * sin;// Y轴上的位移
                        float xs = 0 - (float) Math.sqrt(s * s - ys * ys);

                        level.S_x = level.Start_X + xs;
                        level.S_y = level.Start_Y + ys;

                        level.Start_X = level.S_x;
                        level.Start_Y = level.S_y;
                        float vn = (float) (v + a * TimeSpan);// 矫正速度

                        level.V_y = vn * sin;
                        level.V_x = 0 - (float) Math.sqrt(vn * vn - level.V_y*level.V_y);
                        level.StartV_x = level.V_x;
                        level.StartV_y = level.V_y;

                    } else if (Keydirection == 0) {
                        // 后退
                        float cha = y2 - y1;
                        float a1 = (float) Math.sqrt((x2-x1)*(x2-x1) + cha*cha);// 斜边长度
                        float sin = cha / a1;

                        // No key while moving left: a = gy·sin > 0 opposes the negative v, so the
                        // climb slows. Once the speed falls below 67, both speeds are zeroed.
                        float a = gy * sin;// 下坡时车子的加速度

                        gf=a;
                        //防止速度为0
                        float v;
                        if (level.StartV_y == 0)
                            v = 0 - Math.abs(level.StartV_x);
                        else
                            v = 0 - (float) Math.sqrt(level.StartV_x * level.StartV_x + level.StartV_y * level.StartV_y);

                        float s = (float) (v * TimeSpan + 0.5 * a * TimeSpan * TimeSpan);
                        float ys = s * sin;// Y轴上的位移
                        float xs = 0 - (float) Math.sqrt(s * s - ys * ys);

                        level.S_x = level.Start_X + xs;
                        level.S_y = level.Start_Y + ys;

                        level.Start_X = level.S_x;
                        level.Start_Y = level.S_y;
                        float vn = (float) (v + a * TimeSpan);// 矫正速度
                        // 减速
                        if (Math.abs(vn) < 67) {
                            level.V_x = level.V_y = level.StartV_x= level.StartV_y=0;
                        } else {
                            level.V_y = vn * sin;
                            level.V_x = 0 - (float) Math.sqrt(vn * vn - level.V_y*level.V_y);
                            level.StartV_x = level.V_x;
                            level.StartV_y = level.V_y;
                        }
                    }
                }
            }
            break;
            case 3:{//上坡
                {
                    // yuansi = y1 − y2 > 0 on an up slope, so sin > 0. Example on
                    // (540,1755)–(700,1680): length ≈ 176.7, sin ≈ 0.424 and gy·sin ≈ 297.
                    float yuansi = y1 - y2;
                    float siebian = (float) Math.sqrt(((x2 - x1) * (x2 - x1) + yuansi * yuansi));
                    float sin = yuansi / siebian;

                    // Moving right with downward vertical speed, such as when coming off a down
                    // slope, drops the vertical part.
                    if (level.StartV_x > 0 && level.StartV_y > 0) {
                        level.V_y=level.StartV_y=0;
                    }

                    if (level.StartV_x >= 0) {
                        // 上坡阻尼反弹
                        if (Keydirection == 0 ||Keydirection == 2) {
                            // Rolling up without right held: v is the speed made negative and a is
                            // positive, so |vn| shrinks each step. Example at speed 200 with t =
                            // 0.02: s ≈ −3.94, ys ≈ −1.67 (up), xs ≈ 3.57 (right), and vn ≈
                            // −194.06.
                            float a = gy * sin;// 上坡时车子的加速度
                            float v = 0 - (float) Math.sqrt(level.StartV_x * level.StartV_x + level.StartV_y * level.StartV_y);

                            float s = (float) (v * TimeSpan + 0.5 * a * TimeSpan * TimeSpan);

                            float ys = s * sin;// Y轴上的位移
                            float xs = (float) Math.sqrt(s * s - ys * ys);
                            // xs stays positive while ys ≤ 0, which keeps the motion to the right
                            // and up.
                            if (!(ys<= 0))
                                xs=0-xs;//坐标

                            level.S_x = level.Start_X + xs;
                            level.S_y = level.Start_Y + ys;

                            level.Start_X = level.S_x;
                            level.Start_Y = level.S_y;//路程

                            float vn = (float) (v + a * TimeSpan);//减速

                            // 不刹车是否会停下来
                            if (Math.abs(vn) <= 67) {
                                // At 67 or below the object turns back: V_x just past −X_ZERO and
                                // V_y = Y_ZERO select the leftward branches on the next step.
                                level.StartV_x =level.V_x= 0 - level.X_ZERO-1;
                                level.StartV_y =level.V_y= level.Y_ZERO;
                            }
                            else {//刹车速度
                                // V_y is negative (upward) here since vn < 0, and V_x is the
                                // positive remainder.
                                level.V_y = vn * sin;
                                level.V_x = (float) Math.sqrt(vn * vn - level.V_y*level.V_y);
                            }
                            level.StartV_x=level.V_x;
                            level.StartV_y=level.V_y;

                        }
                        else if (Keydirection == 1) {
                            // 前进
                            // 加速上坡
                            float a = 0 - gy * sin;// 上坡时车子的加速度
                            // Right held: with a = −gy·sin and v < 0, |vn| grows by gy·sin·t each
                            // step, so the object speeds up going uphill.
                            float v = 0 - (float) Math.sqrt(
                                    level.StartV_x * level.StartV_x + level.StartV_y * level.StartV_y);

                            float s = (float) (v * TimeSpan + 0.5 * a * TimeSpan * TimeSpan);
                            float ys = s * sin;// Y轴上的位移
                            float xs = (float) Math.sqrt(s * s - ys * ys);
                            level.S_x = level.Start_X + xs;
                            level.S_y = level.Start_Y + ys;

                            level.Start_X = level.S_x;
                            level.Start_Y = level.S_y;

                            float vn = (float) (v + a * TimeSpan);
                            level.V_y = vn * sin;
                            level.V_x=(float) Math.sqrt(vn*vn-level.V_y*level.V_y);

                            level.StartV_x=level.V_x;
                            level.StartV_y=level.V_y;
                        }
                    }
                    else if (Keydirection == 1) {
                        // 运动方向相反
                        float a = gy * sin;
                        // Right held while moving left: a = gy·sin shrinks |vn|, and at 67 or
                        // below both speeds are zeroed. Passing y1 snaps the object to the bottom
                        // end.
                        float v = 0 - (float) Math.sqrt(
                                level.StartV_x * level.StartV_x + level.StartV_y * level.StartV_y);

                        float s = (float) (v * TimeSpan + 0.5 * a * TimeSpan * TimeSpan);
                        float ys = s * sin;// Y轴上的位移
                        float xs = (float) Math.sqrt(s * s - ys * ys);
                        level.S_y = level.Start_Y + ys;
                        level.S_x = level.Start_X - xs;
                        // 滑到坡底
                        if (level.S_y > y1) {
                            level.S_y = y1;
                            level.S_x = x1;
                        }
                        level.Start_X = level.S_x;
                        level.Start_Y = level.S_y;

                        float vn = (float) (v + a * TimeSpan);
                        if (Math.abs(vn) <= 67) {
                            level.V_y = 0;
                            level.V_x = 0;
                        }
                        else {
                            level.V_y = vn * sin;
                            level.V_x = 0 - (float) Math.sqrt(vn * vn - level.V_y*level.V_y);
                        }
                        level.StartV_x=level.V_x;
                        level.StartV_y=level.V_y;
                    }
                    else if (Keydirection == 2 || Keydirection == 0) {
                        // 下坡
                        float a = gy * sin;
                        // No key or left held while moving left: v is the positive speed, so ys >
                        // 0 and x decreases. The speed grows by gy·sin·t each step until the
                        // bottom end (x1, y1).
                        float v = (float) Math.sqrt(
                                level.StartV_x * level.StartV_x + level.StartV_y * level.StartV_y);

                        float s = (float) (v * TimeSpan + 0.5 * a * TimeSpan * TimeSpan);
                        float ys = s * sin;// Y轴上的位移
                        float xs = (float) Math.sqrt(s * s - ys * ys);
                        level.S_y = level.Start_Y + ys;
                        level.S_x = level.Start_X - xs;
                        // 滑到坡底
                        if (level.S_y > y1) {
                            level.S_y = y1;
                            level.S_x = x1;
                        }
                        level.Start_X = level.S_x;
                        level.Start_Y = level.S_y;

                        float vn = (float) (v + a * TimeSpan);
                        level.V_y = vn * sin;
                        level.V_x = 0 - (float) Math.sqrt(vn * vn - level.V_y*level.V_y);
                        level.StartV_x=level.V_x;
                        level.StartV_y=level.V_y;
                    }
                }
            }
            break;
            // The whole speed becomes vertical speed with the sign of StartV_y, and V_x is
            // cleared.
            case 6://跳水处
            {
                //速度绝对化，航向单位化
                //这里的速度都是矢量！
                float v = (float) Math.sqrt(level.StartV_x * level.StartV_x + level.StartV_y * level.StartV_y);
                //重置速度
                level.V_x=level.StartV_x=0;
                // Example: StartV_x = 30 and StartV_y = −40 give V_y = −50.
                level.V_y=level.StartV_y=(level.StartV_y<0?0-v:v);
                // With no key or left held, the object falls under gravity. With right held, it
                // moves at the kept vertical speed without gravity, so an upward or zero speed
                // stays as it is along the wall.
                if(Keydirection==0) {
                    level.S_y = (float) (level.Start_Y + level.StartV_y * TimeSpan + gy * TimeSpan * TimeSpan / 2);
                    level.Start_Y = level.S_y;
                    level.V_y = (float) (level.StartV_y + gy * TimeSpan);
                    level.StartV_y = level.V_y;
                }
                else if(Keydirection==1){
                    level.S_y=(float)(level.Start_Y + level.StartV_y * TimeSpan);
                    level.Start_Y=level.S_y;
                }
                else{
                    level.S_y = (float) (level.Start_Y + level.StartV_y * TimeSpan + gy * TimeSpan * TimeSpan / 2);
                    level.Start_Y = level.S_y;
                    level.V_y = (float) (level.StartV_y + gy * TimeSpan);
                    level.StartV_y = level.V_y;
                }
            }break;
        }
    }
    /**
     * Clamps each velocity part to ±600. StartV is synced only when a clamp happens, so unclamped
     * Start values are left as they were.
     */
    public void Control_V() {
        if (level.V_y > 0) {
            if (level.V_y > 600) {
                level.V_y = 600;
                level.StartV_y = level.V_y;
            }
        }
        if (level.V_y < 0) {
            if (level.V_y < -600) {
                level.V_y = -600;
                level.StartV_y = level.V_y;
            }
        }
        if (level.V_x > 0) {
            if (level.V_x > 600) {
                level.V_x = 600;
                level.StartV_x = level.V_x;
            }
        }
        if (level.V_x < 0) {
            if (level.V_x < -600) {
                level.V_x = -600;
                level.StartV_x = level.V_x;
            }
        }
    }
}
