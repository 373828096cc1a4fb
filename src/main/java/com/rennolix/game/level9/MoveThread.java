/*
 * Moves one body along a fixed track of flat, sloped and vertical segments by rewriting the
 * position and velocity fields of a shared GameLevel9 object. Each tick, run reads the pressed key
 * and calls GetArea, which maps the position to a segment code and snaps the body onto that
 * segment. It then calls Action, which does free-fall integration for code 0 or calls RunChange
 * with the segment's endpoints and a motion sort. Integration starts from the Start_ fields and
 * writes back into both Start_ and current fields. Gate flags carry state between ticks, so some
 * segments accept a landing only after others were visited.
 */
package com.rennolix.game.level9;

import android.util.Log;
import android.view.KeyEvent;

import com.rennolix.game.Constants;

/**
 * Extends Thread so the loop in run executes on its own thread; stopping is cooperative, through
 * flag.
 */
public class MoveThread extends Thread {
	/**
	 * Shared level object whose S_x/S_y (current position), Start_X/Start_Y (integration start),
	 * V_x/V_y and StartV_x/StartV_y (velocity) and Time are read and rewritten every tick; this
	 * class takes no lock on them.
	 */
	GameLevel9 gl9;
	/** 刷新间隔(毫秒) */
	public int span = 20;
	/** 加速度 */
	public float gy = 700;
	/**
	 * Horizontal acceleration on flat segments, used both to speed up under a key and to brake
	 * without one; gy above is the downward pull (y grows downward) used in free fall and, times a
	 * slope cosine, along slopes. Example: StartV_x 100 for 0.02 s moves 100*0.02 + 300*0.0004/2 =
	 * 2.06 px and ends at 106.
	 */
	public float gx = 300;
	/**
	 * RunChange sorts 2 and 4 assign this along-slope acceleration before each read, so its
	 * starting value is not read in this class.
	 */
	public float gf = -300;
	/** 线程控制 */
	public boolean flag = true;
	// 控制区域8是否可以落上
	public boolean closeRoad8 = true;
	// 控制区域15是否可以落上
	public boolean closeRoad15;
	// 标记是否经过区域11、12
	public boolean from11,from12;
	// 标记是否经过区域24、25、30
	public boolean from24,from25,from30;
	// 当前时间
	double currTime;
	// 标记向左还是向右 0--不动 1--向右 2--向左
	private int Keydirection;
	/**
	 * Only stores the level reference; the loop in run keeps going while flag stays true.
	 */
	public MoveThread(GameLevel9 gl9) {
		this.gl9 = gl9;
	}

	public void run() {
		while (flag) {
			// While the dialog is shown, currTime is set to the last stamp, so every TimeSpan is
			// zero and the integrations leave positions in place. The stamp at the end of the loop
			// keeps advancing during the pause, so the first tick after the dialog closes sees
			// only one tick's gap.
			if(gl9.activity.drawdialog) {
				currTime=gl9.Time;
			}else {
				// This reading and the stamp at the end of the loop are the two ends of the
				// interval that Action converts to seconds.
				currTime = System.nanoTime();
				
			}

			Log.i("info", "初始坐标:" + gl9.Start_X + " : " + gl9.Start_Y);
			Log.i("info", "实际坐标:" + gl9.S_x + " : " + gl9.S_y);
			Log.i("info", "初始速度:" + gl9.StartV_x + " : " + gl9.StartV_y);
			Log.i("info", "实际速度:" + gl9.V_x + " : " + gl9.V_y);
			// GetArea must run before Action because it snaps the position and may reset
			// velocities or gate flags that Action's integration then starts from.
			int area = GetArea(gl9.S_x, gl9.S_y);
			Log.i("info", "区域:" + area);
			// 当按钮松开时还原
			if (gl9.activity.updown == 2) {
				Keydirection = 0;
			}
			// A right or left key counts only while updown is 1; in every other case the final
			// else sets Keydirection to 0, so Action runs once per tick with direction 0, 1 or 2.
			if ((gl9.activity.keycode == KeyEvent.KEYCODE_DPAD_RIGHT)
					&& gl9.activity.updown == 1) {
				Keydirection = 1;
				Action(area);
			} else if ((gl9.activity.keycode == KeyEvent.KEYCODE_DPAD_LEFT)
					&& gl9.activity.updown == 1) {
				Keydirection = 2;
				Action(area);
			} else {
				Keydirection = 0;
				Action(area);
			}
			// Stamped after Action so the next tick's elapsed time covers this sleep plus the
			// logging and computation, usually a little over 0.02 s.
			gl9.Time = System.nanoTime();
			try {
				// span is in milliseconds; a shorter span gives smaller TimeSpan steps and finer
				// integration.
				sleep(span);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Setting false ends the loop once the current iteration finishes its sleep.
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * 获取区域 0 表示下降状态，非0 用来标记落下的栈
	 * */
	private int GetArea(float x, float y) {
		// 1表示真场的初栈
		if (x >= 330 && x < 380 && y >= 1300 && y <= 1320) {
			// The boxes are tested as one else-if chain, so the first box containing the point
			// wins. If a slope box matches but the point is more than 20 px from its line, no
			// later box is tried and the final return gives 0 (free fall). Flat segments snap only
			// y to a fixed height; here any y from 1300 to 1320 becomes 1305.
			gl9.S_y = 1305;
			gl9.Start_Y = 1305;
			gl9.left = false;
			gl9.up = false;
			return 1;
		}
		// 2表示往右斜下的斜线栈
		else if (x >= 380 && x < 420 && y >= 1320 && y <= 1560) {
			// 得到直线的斜率以及y截距
			// 直线方程：y = kx + b
			if (CompDistance(380, 1320, 420, 1560, x, y)) {
				// Slope snapping keeps y and recomputes x on the segment line: getArr gives k =
				// 240/40 = 6 and b = 1320 - 6*380 = -960, so y = 1440 maps to x = (1440 + 960)/6 =
				// 400.
				float[] arr = getArr(380, 1320, 420, 1560);
				// 求得x,y值
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 2;
			}
		}
		// 3表示往右斜下的斜线栈
		else if (x >= 420 && x < 550 && y >= 1560 && y <= 1760) {
			if (CompDistance(420, 1560, 550, 1760, x, y)) {
				// 得到直线的斜率以及y截距
				// 直线方程：y = kx + b
				float[] arr = getArr(420, 1560, 550, 1760);
				// 求得x,y值
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 3;
			}
		} else if (x >= 550 && x < 720 && y >= 1760 && y <= 1830) {
			if (CompDistance(550, 1760, 720, 1830, x, y)) {
				// 得到直线的斜率以及y截距
				// 直线方程：y = kx + b
				float[] arr = getArr(550, 1760, 720, 1830);
				// 求得x,y值
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				// This segment returns 113 rather than a sequential code; Action case 113 treats
				// it as a down-right slope and clamps at its lower end.
				return 113;
			}
		}
		// 4为末栈
		else if (x >= 720 && x <= 900 && y >= 1830 && y <= 1850) {
			gl9.S_y = 1840;
			gl9.Start_Y = 1840;
			gl9.left = false;
			gl9.up = false;
			return 4;
		}
		// 5为管道6的斜栈
		else if (x > 900 && x <= 1120 && y >= 1720 && y <= 1850) {
			if (CompDistance(900, 1850, 1120, 1720, x, y)) {
				// 得到直线的斜率以及y截距
				// 直线方程：y = kx + b
				float[] arr = getArr(900, 1850, 1120, 1720);
				// 求得x,y值
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 5;
			}
		}
		// 6为管道6上的销毁栈
		else if (x > 1120 && x <= 1260 && y >= 1520 && y <= 1720) {
			if (CompDistance(1120, 1720, 1260, 1520, x, y)) {
				// 得到直线的斜率以及y截距
				// 直线方程：y = kx + b
				float[] arr = getArr(1120, 1720, 1260, 1520);
				// 求得x,y值
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 6;
			}
		}
		// 7为管道8上的车道,打开区域8并关闭区域15
		else if (x >= 1260 && x <= 1270 && y > 1200 && y < 1520) {
			// Vertical lane: x is pinned to 1260 and y is left to the sort 12 integration.
			// Entering it opens area 8 and closes area 15, the reverse of what area 13 does.
			gl9.S_x = 1260;
			gl9.Start_X = 1260;
			gl9.left = false;
			gl9.up = false;
			closeRoad8 = false;
			closeRoad15 = true;
			return 7;
		}
		// 8为管道8上的斜栈
		else if (x > 1110 && x <= 1270 && y >= 1000 && y <= 1200 && !closeRoad8) {
			// The closeRoad8 gate is part of the box condition, so while the road is closed the
			// chain goes on to later boxes instead of forcing a fall.
			if (CompDistance(1110, 1000, 1270, 1200, x, y)) {
				// 得到直线的斜率以及y截距
				// 直线方程：y = kx + b
				float[] arr = getArr(1110, 1000, 1270, 1200);
				// 求得x,y值
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				from12 = false;
				return 8;
			}
		}
		// 10为头栈
		else if (x >= 820 && x <= 1070 && y >= 1180 && y <= 1190) {
			gl9.S_y = 1185;
			gl9.Start_Y = 1185;
			gl9.left = false;
			gl9.up = false;
			from12 = false;
			return 10;
		}
		// 11为管道7上的斜栈
		else if (x > 760 && x < 820 && y >= 1060 && y <= 1180) {
			// Unlike the gate on area 8, from12 is tested inside the box. After passing area 12
			// the body cannot land here and drops straight down at 200, and from12 is cleared.
			if (CompDistance(760, 1060, 820, 1180, x, y) && !from12) {
				// 得到直线的斜率以及y截距
				// 直线方程：y = kx + b
				float[] arr = getArr(760, 1060, 820, 1180);
				// 求得x,y值
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				from11 = true;
				return 11;
			} else {
				// 直接掉的竖线，速度需要重置
				gl9.StartV_x = gl9.V_x = 0;
				gl9.StartV_y = gl9.V_y = 200;
				from12 = false;
				return 0;
			}
		}
		// 12为管道5上的栈
		else if (x >= 350 && x <= 535 && y >= 940 && y <= 950) {
			// from11 and from12 record which of these two routes was taken last; areas 11 and 13
			// each refuse a landing when the other route's flag is set.
			gl9.S_y = 945;
			gl9.Start_Y = 945;
			gl9.left = false;
			gl9.up = false;
			from11 = false;
			from12 = true;
			return 12;
		}
		// 13为双车道16上的斜栈
		else if (x > 535 && x <= 670 && y >= 845 && y <= 950 && gl9.showRealBar) {
			// The box is tested only while showRealBar is set, and a landing also needs from11 to
			// be false. Landing closes road 8 and reopens road 15.
			if (CompDistance(535, 945, 670, 845, x, y) && !from11) {
				// 得到直线的斜率以及y截距
				// 直线方程：y = kx + b
				float[] arr = getArr(535, 945, 670, 845);
				// 求得x,y值
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				closeRoad8 = true;
				closeRoad15 = false;
				return 13;
			} else {
				// 直接掉的竖线，速度需要重置
				gl9.StartV_x = gl9.V_x = 0;
				gl9.StartV_y = gl9.V_y = 200;
				return 0;
			}
		}
		// 14为管道13上的svip1
		else if (x >= 830 & x < 960 & y >= 780 & y <= 820) {
			if (CompDistance(830, 780, 960, 820, x, y)) {
				float[] arr = getArr(830, 780, 960, 820);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				// Areas 14, 141, 142 and 15 all close road 8, so area 8 stays unreachable until
				// area 7 opens it again.
				closeRoad8 = true;

				return 14;
			}
		}
		// 141为管道13上的svip2
		else if (x >= 960 & x < 1110 & y >= 820 & y <= 880) {
			if (CompDistance(960, 820, 1110, 880, x, y)) {
				float[] arr = getArr(960, 820, 1110, 880);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				closeRoad8 = true;
				return 141;
			}
		}
		// 142为管道20上的svip2
		else if (x >= 1110 & x < 1250 & y >= 880 & y <= 1030) {
			if (CompDistance(1110, 880, 1250, 1030, x, y)) {
				float[] arr = getArr(1110, 880, 1250, 1030);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				closeRoad8 = true;
				return 142;
			}
		}
		// 15为管道20上的斜栈
		else if (x >= 1250 & x < 1470 & y >= 1030 && y <= 1230 && !closeRoad15) {
			// closeRoad15 starts false, so this slope is open until area 7 closes it and area 13
			// reopens it.
			if (CompDistance(1250, 1030, 1470, 1230, x, y)) {
				float[] arr = getArr(1250, 1030, 1470, 1230);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				closeRoad8 = true;
				return 15;
			}
		}
		// 16为管道20上销毁栈
		else if (x >= 1470 & x < 1660 & y >= 1230 & y <= 1690) {
			if (CompDistance(1470, 1230, 1660, 1690, x, y)) {
				float[] arr = getArr(1470, 1230, 1660, 1690);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 16;
			}
		}
		// 17管道15上销毁栈
		else if (x >= 1660 & x < 1770 & y >= 1690 & y <= 1850) {
			if (CompDistance(1660, 1690, 1770, 1850, x, y)) {
				float[] arr = getArr(1660, 1690, 1770, 1850);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 17;
			}
		}
		// 18从管道23的起始落下来
		else if (x >= 1770 & x <= 2020 & y >= 1850 & y <= 1860) {
			gl9.S_y = 1855;
			gl9.Start_Y = 1855;
			gl9.left = false;
			gl9.up = false;
			return 18;
		}
		// 19管道23的斜率
		else if (x > 2020 & x <= 2170 & y >= 1360 & y <= 1860) {
			if (CompDistance(2020, 1860, 2170, 1360, x, y)) {
				float[] arr = getArr(2020, 1860, 2170, 1360);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 19;
			}
		}
		// 20为5420上的svip
		else if (x > 2170 & x < 2430 & y >= 1360 & y <= 1370) {
			gl9.S_y = 1365;
			gl9.Start_Y = 1365;
			gl9.left = false;
			gl9.up = false;
			return 20;
		} else if (x >= 2430 & x < 2595 & y >= 1370 & y <= 1850) {
			if (CompDistance(2430, 1370, 2595, 1850, x, y)) {
				float[] arr = getArr(2430, 1370, 2595, 1850);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 21;
			}
		}
		// 22为末栈
		else if (x >= 2595 & x <= 2850 & y >= 1850 & y <= 1860) {
			gl9.S_y = 1855;
			gl9.Start_Y = 1855;
			gl9.left = false;
			gl9.up = false;
			return 22;
		}
		// 221为末栈斜栈
		else if (x > 2850 & x <= 2970 & y >= 1770 & y <= 1860) {
			if (CompDistance(2850, 1860, 2970, 1770, x, y)) {
				float[] arr = getArr(2850, 1860, 2970, 1770);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 221;
			}
		}
		// 23为5353上的斜率
		else if (x > 2970 & x <= 3060 & y >= 1600 & y <= 1770) {
			if (CompDistance(2970, 1770, 3060, 1600, x, y)) {
				float[] arr = getArr(2970, 1770, 3060, 1600);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 23;
			}
		}
		// 231 管道23上的销毁栈1
		else if (x > 3060 & x <= 3090 & y >= 1380 & y <= 1600) {
			if (CompDistance(3060, 1600, 3090, 1380, x, y)) {
				float[] arr = getArr(3060, 1600, 3090, 1380);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 231;
			}
		}
		// 24为管道23上的斜率
		else if (x > 3090 & x < 3160 & y >= 1300 & y <= 1380) {
			if (CompDistance(3090, 1380, 3160, 1300, x, y)) {
				float[] arr = getArr(3090, 1380, 3160, 1300);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				// from24, from25 and from30 are set on these slopes and consumed by area 45 and
				// the bands further down; areas 44 and 46 clear them.
				from24 = true;
				return 24;
			}
		}
		// 25为管道23上的斜率
		else if (x > 3160 & x < 3190 & y >= 1300 & y <= 1380) {
			if (CompDistance(3160, 1300, 3190, 1380, x, y)) {
				float[] arr = getArr(3160, 1300, 3190, 1380);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				from25 = true;
				return 25;
			}
		}
		// 251管道23上的销毁栈2
		else if (x > 3190 & x < 3220 & y >= 1380 & y <= 1600) {
			if (CompDistance(3190, 1380, 3220, 1600, x, y)) {
				float[] arr = getArr(3190, 1380, 3220, 1600);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 251;
			}
		}
		// 252 5353上的销毁栈
		else if (x > 3220 & x < 3315 & y >= 1600 & y <= 1770) {
			if (CompDistance(3220, 1600, 3315, 1770, x, y)) {
				float[] arr = getArr(3220, 1600, 3315, 1770);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 252;
			}
		}
		// 26 5354的销毁栈
		else if (x >= 3315 & x < 3430 & y >= 1770 & y <= 1850) {
			if (CompDistance(3315, 1770, 3430, 1850, x, y)) {
				float[] arr = getArr(3315, 1770, 3430, 1850);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 26;
			}
		}
		// 27为5350上的svip
		else if (x >= 3430 & x <= 3550 & y >= 1850 & y <= 1860) {
			gl9.S_y = 1855;
			gl9.Start_Y = 1855;
			gl9.left = false;
			gl9.up = false;
			return 27;
		}
		// 271 5350的斜率
		else if (x > 3550 & x <= 3690 & y >= 1770 & y <= 1860) {
			if (CompDistance(3550, 1860, 3690, 1770, x, y)) {
				float[] arr = getArr(3550, 1860, 3690, 1770);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 271;
			}
		}
		// 28为5531上的斜率
		else if (x > 3690 & x <= 3780 & y >= 1600 & y <= 1770) {
			if (CompDistance(3690, 1770, 3780, 1600, x, y)) {
				float[] arr = getArr(3690, 1770, 3780, 1600);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 28;
			}
		}
		// 281 5531上斜率停车栈
		else if (x > 3780 & x <= 3810 & y >= 1380 & y <= 1600) {
			if (CompDistance(3780, 1600, 3810, 1380, x, y)) {
				float[] arr = getArr(3780, 1600, 3810, 1380);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 281;
			}
		}
		// 29 5531上的svip1
		else if (x > 3810 & x < 3860 & y >= 1300 & y <= 1380) {
			if (CompDistance(3810, 1380, 3860, 1300, x, y)) {
				float[] arr = getArr(3810, 1380, 3860, 1300);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 29;
			}
		}
		// 30 5531上的svip2
		else if (x > 3860 & x < 3910 & y >= 1300 & y <= 1380) {
			if (CompDistance(3860, 1300, 3910, 1380, x, y)) {
				float[] arr = getArr(3860, 1300, 3910, 1380);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				from30 = true;
				return 30;
			}
		}
		// 301 5531上的销毁栈1
		else if (x >= 3910 & x < 3940 & y >= 1380 & y <= 1600) {
			if (CompDistance(3910, 1380, 3940, 1600, x, y)) {
				float[] arr = getArr(3910, 1380, 3940, 1600);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 301;
			}
		}
		// 302 5531上的销毁栈2
		else if (x >= 3940 & x < 4020 & y >= 1600 & y <= 1770) {
			if (CompDistance(3940, 1600, 4020, 1770, x, y)) {
				float[] arr = getArr(3940, 1600, 4020, 1770);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 302;
			}
		}
		// 31为5352上的销毁栈
		else if (x >= 4020 & x < 4160 & y >= 1770 & y <= 1850) {
			if (CompDistance(4020, 1770, 4160, 1850, x, y)) {
				float[] arr = getArr(4020, 1770, 4160, 1850);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 31;
			}
		}
		// 32 5352的svip
		else if (x >= 4160 & x <= 4290 & y >= 1850 & y <= 1860) {
			gl9.S_y = 1855;
			gl9.Start_Y = 1855;
			gl9.left = false;
			gl9.up = false;
			return 32;
		}
		// 321 5352的斜率
		else if (x > 4290 & x <= 4430 & y >= 1770 & y <= 1860) {
			if (CompDistance(4290, 1860, 4430, 1770, x, y)) {
				float[] arr = getArr(4290, 1860, 4430, 1770);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 321;
			}
		}
		// 33为5429上的斜率
		else if (x > 4430 & x <= 4520 & y >= 1600 & y <= 1770) {
			if (CompDistance(4430, 1770, 4520, 1600, x, y)) {
				float[] arr = getArr(4430, 1770, 4520, 1600);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 33;
			}
		}
		// 331 5429上斜率停车栈
		else if (x > 4520 & x <= 4550 & y >= 1380 & y <= 1600) {
			if (CompDistance(4520, 1600, 4550, 1380, x, y)) {
				float[] arr = getArr(4520, 1600, 4550, 1380);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 331;
			}
		}
		// 34为5429上的svip1
		else if (x > 4550 & x < 4590 & y >= 1300 & y <= 1380) {
			if (CompDistance(4550, 1380, 4590, 1300, x, y)) {
				float[] arr = getArr(4550, 1380, 4590, 1300);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 34;
			}
		}
		// 35为5429上的svip2
		else if (x > 4590 & x < 4640 & y >= 1300 & y <= 1380) {
			if (CompDistance(4590, 1300, 4640, 1380, x, y)) {
				float[] arr = getArr(4590, 1300, 4640, 1380);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 35;
			}
		}
		// 351 5429上的销毁栈1
		else if (x >= 4640 & x < 4690 & y >= 1380 & y <= 1600) {
			if (CompDistance(4640, 1380, 4690, 1600, x, y)) {
				float[] arr = getArr(4640, 1380, 4690, 1600);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 351;
			}
		}
		// 352 5429上的销毁栈2
		else if (x >= 4690 & x < 4780 & y >= 1600 & y <= 1770) {
			if (CompDistance(4690, 1600, 4780, 1770, x, y)) {
				float[] arr = getArr(4690, 1600, 4780, 1770);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 352;
			}
		}
		// 36 5353上的销毁栈
		else if (x >= 4780 & x < 4920 & y >= 1770 & y <= 1850) {
			if (CompDistance(4780, 1770, 4920, 1850, x, y)) {
				float[] arr = getArr(4780, 1770, 4920, 1850);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 36;
			}
		}
		// 37 5353的svip
		else if (x >= 4920 & x <= 5250 & y >= 1850 & y <= 1860) {
			gl9.S_y = 1855;
			gl9.Start_Y = 1855;
			gl9.left = false;
			gl9.up = false;
			return 37;
		}
		// 38 5353的斜率
		else if (x > 5250 & x <= 5490 & y >= 1770 & y <= 1860) {
			if (CompDistance(5250, 1860, 5490, 1770, x, y)) {
				float[] arr = getArr(5250, 1860, 5490, 1770);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 38;
			}
		}
		// 39为5534上的斜率
		else if (x > 5490 & y <= 5630 & y >= 1590 & y <= 1770) {
			if (CompDistance(5490, 1770, 5630, 1590, x, y)) {
				float[] arr = getArr(5490, 1770, 5630, 1590);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 39;
			}
		}
		// 40为5534上的斜率
		else if (x > 5630 & y <= 5660 & y >= 1500 & y <= 1590) {
			if (CompDistance(5630, 1590, 5660, 1500, x, y)) {
				float[] arr = getArr(5630, 1590, 5660, 1500);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 40;
			}
		}
		// 401 5534上的销毁栈1
		else if (x >= 5660 & y >= 1220 & y <= 1500) {
			// A second vertical column: x is pinned to 5660 and sort 6 moves y between 1500 and
			// 1220.
			gl9.S_x = 5660;
			gl9.Start_X = 5660;
			gl9.left = false;
			gl9.up = false;
			return 401;
		}
		// 402 5534上的销毁栈2
		else if (x > 5630 & y <= 5660 & y >= 1120 & y <= 1220) {
			if (CompDistance(5630, 1120, 5660, 1220, x, y)) {
				float[] arr = getArr(5630, 1120, 5660, 1220);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 402;
			}
		}
		// 41为5536上的斜率
		else if (x > 5490 & x <= 5630 & y >= 970 & y <= 1120) {
			if (CompDistance(5490, 970, 5630, 1120, x, y)) {
				float[] arr = getArr(5490, 970, 5630, 1120);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 41;
			}
		}
		// 42为5536上的斜率
		else if (x >= 5220 & x <= 5490 & y >= 880 & y <= 970) {
			if (CompDistance(5220, 880, 5490, 970, x, y)) {
				float[] arr = getArr(5220, 880, 5490, 970);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 42;
			}
		}
		// 43为5536上的svip1
		else if (x >= 4000 & x <= 5130 & y >= 1110 & y <= 1130) {
			gl9.S_y = 1121;
			gl9.Start_Y = 1121;
			gl9.left = false;
			gl9.up = false;
			return 43;
		}
		// 区域43下方，直接下落，速度需要重置
		else if (x >= 3930 & x <= 5130 & y >= 1160 & y <= 1180) {
			// This band lies below area 43's box and after it in the chain; a body inside it drops
			// straight down at 500 instead of gliding.
			gl9.StartV_x = gl9.V_x = 0;
			gl9.StartV_y = gl9.V_y = 500;
			return 0;
		}
		// 44 5420上的svip1
		else if (x >= 2750 & x <= 2990 & y >= 1200 & y <= 1210) {
			gl9.S_y = 1205;
			gl9.Start_Y = 1205;
			gl9.left = false;
			gl9.up = false;
			from25 = false;
			return 44;
		}
		// 45 5420上的销毁栈
		else if (x > 2990 & x <= 3230 & y >= 1001 & y <= 1210) {
			// When moving upward after passing area 25, the body is not allowed onto this slope
			// and drops at 300 before the line test is tried.
			if (gl9.V_y < 0 && from25) {
				gl9.StartV_x = gl9.V_x = 0;
				gl9.StartV_y = gl9.V_y = 300;
				return 0;
			}
			if (CompDistance(2990, 1210, 3230, 1001, x, y)) {
				float[] arr = getArr(2990, 1210, 3230, 1001);
				gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
				gl9.left = false;
				gl9.up = false;
				return 45;
			}
		}
		// 46 5354上的svip1
		else if (x > 3230 & x <= 3525 & y >= 1001 & y <= 1010) {
			// Landing on this flat clears all three route flags, so later passes through the bands
			// below start fresh.
			gl9.S_y = 1005;
			gl9.Start_Y = 1005;
			gl9.left = false;
			gl9.up = false;
			from25 = false;
			from30 = false;
			from24 = false;
			return 46;
		}
		else if (x > 3230 & x <= 3670 & y >= 1041 & y <= 1070 & gl9.showRealBar) {
			// These bands always end at the final return 0. The from24/from30 check only decides
			// whether the velocity is also forced to a straight 500 drop; otherwise the current
			// velocity carries on in free fall. The showRealBar setting chooses which band shape
			// is used.
			if (from24 || from30) {
				gl9.V_x = gl9.StartV_x = 0;
				gl9.V_y = gl9.StartV_y = 500;
				return 0;
			}
		} else if (x > 3230 & x <= 3580 & y >= 1035 & y <= 1060 & !gl9.showRealBar) {
			if (from24 || from30) {
				gl9.V_x = gl9.StartV_x = 0;
				gl9.V_y = gl9.StartV_y = 500;
				return 0;
			}
		}
		// 47 5354上的斜率
		else if ((x <= 3640 & x >= 3525) && y >= 900 && y <= 1010 && gl9.showRealBar) {

			// The slope accepts the body only while it is moving up or has no downward speed; a
			// body coming down through the box is pushed into a 500 fall.
			if (gl9.V_y <= 0 || gl9.StartV_y <= 0) {
				if (CompDistance(3525, 1010, 3640, 900, x, y)) {
					float[] arr = getArr(3525, 1010, 3640, 900);
					gl9.Start_X = gl9.S_x = (y - arr[1]) / arr[0];
					gl9.left = false;
					gl9.up = false;
					return 47;
				}
			} else {
				gl9.V_x = gl9.StartV_x = 0;
				gl9.V_y = gl9.StartV_y = 500;
				return 0;
			}
		} else if (x >= 1800 + Constants.mobileBarTime / 10 && x <= 2150 + Constants.mobileBarTime / 10 & y >= 1092
				& y <= 1100) {
			// The box moves with Constants.mobileBarTime: for a value of 500 it spans x 1850 to
			// 2200, and Action case 48 passes the same shifted ends.
			gl9.S_y = 1095;
			gl9.Start_Y = 1095;
			gl9.left = false;
			gl9.up = false;
			return 48;
		}
		// 如果没有一个匹配，则返回0
		return 0;
	}

	/**
	 * 动作，根据区域所含的值做动作
	 */
	private void Action(int area) {
		// Every case converts nanoseconds to seconds by three divisions, e.g. 20,000,000 ns
		// becomes 0.02 s, then hands the segment endpoints and a sort to RunChange. Each code
		// GetArea returns has a case here.
		switch (area) {
		// 掉落
		case 0: {
			// s=vt+at*t/2
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			// Example with StartV_y 200 and 0.02 s: y grows by 200*0.02 + 700*0.0004/2 = 4.14 and
			// V_y becomes 214; x moves at the current V_x with no acceleration.
			gl9.S_x = (float) (gl9.Start_X + gl9.V_x * TimeSpan);
			gl9.S_y = (float) (gl9.Start_Y + gl9.StartV_y * TimeSpan
					+ gy * TimeSpan * TimeSpan / 2);
			gl9.V_y = (float) (gl9.StartV_y + gy * TimeSpan);
			// Caps keep the fall speed within -600..550 and the horizontal drift within ±300.
			if (gl9.V_y > 550)
				gl9.V_y = 550;
			if (gl9.V_y < -600)
				gl9.V_y = -600;
			if (Math.abs(gl9.V_x) > 300) {
				if (gl9.V_x >= 0)
					gl9.V_x = 300;
				else
					gl9.V_x = -300;
			}
			// The left wall at x 330 stops horizontal motion as well as position.
			if (gl9.S_x < 330) {
				gl9.S_x = 330;
				gl9.StartV_x = gl9.V_x = 0;
			}
			// The floor at 1860 stops vertical motion.
			if (gl9.S_y > 1860) {
				gl9.Start_Y = gl9.S_y = 1860;
				gl9.StartV_y = gl9.V_y = 0;
			}
			// Copying back makes the next tick integrate from this tick's end state.
			gl9.StartV_y = gl9.V_y;
			gl9.Start_X = gl9.S_x;
			gl9.Start_Y = gl9.S_y;
			break;
		}
		// 1表示真场的初栈
		case 1: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			// Each flat call passes as y1 the inclusive lower y bound of its GetArea box, so after
			// sort 1 pins y to y1 the next GetArea still finds the body on the same flat.
			RunChange(1, 330, 1300, 380, 1320, TimeSpan);
			break;
		}
		// 2表示往右斜下的斜线栈
		case 2: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 380, 1320, 420, 1560, TimeSpan);
			break;
		}
		// 3表示往右斜下的斜线栈
		case 3: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			// Area 3 uses the same down-right sort as area 2, with its own endpoints.
			RunChange(2, 420, 1560, 550, 1760, TimeSpan);
			break;
		}
		// 4为末栈
		case 4: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(1, 720, 1830, 900, 1850, TimeSpan);
			break;
		}
		// 5为管道6的斜栈
		case 5: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 900, 1850, 1120, 1720, TimeSpan);
			// If the slide carried the body below y 1830, it is placed at (900, 1830), which lies
			// inside area 4's box (x up to 900, y from 1830).
			if (gl9.Start_Y > 1830 || gl9.S_y > 1830) {
				gl9.Start_Y = gl9.S_y = 1830;
				gl9.Start_X = gl9.S_x = 900;
			}
			break;
		}
		// 6为管道6上的销毁栈
		case 6: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 1120, 1720, 1260, 1520, TimeSpan);
			// Caps the rightward speed on this slope at 400.
			if (gl9.StartV_x > 400 || gl9.V_x > 400) {
				gl9.StartV_x = gl9.V_x = 400;
			}
			break;
		}
		// 7为管道8上的车道
		case 7: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			// Sort 12 uses its own fixed lane bounds (x 1260, y 1200 to 1520), so these endpoint
			// arguments do not change its result.
			RunChange(12, 1260, 1520, 1270, 1200, TimeSpan);
			break;
		}
		// 8为管道8上的斜栈
		case 8: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			// A fixed leftward speed of 300 is set before sort 4, which only moves the body while
			// StartV_x is below -X_ZERO.
			gl9.StartV_x = gl9.V_x = -300;
			Keydirection = 1;
			RunChange(4, 1110, 1000, 1270, 1200, TimeSpan);
			break;
		}
		// 10为头栈
		case 10: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(1, 820, 1180, 1070, 1190, TimeSpan);
			break;
		}
		// 11为管道7上的斜栈
		case 11: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 760, 1060, 820, 1180, TimeSpan);
			break;
		}
		// 12为管道5上的栈
		case 12: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(1, 350, 940, 535, 950, TimeSpan);
			break;
		}
		// 13为双车道16上的斜栈
		case 13: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 535, 945, 670, 845, TimeSpan);
			break;
		}
		// 14为管道13上的svip1
		case 14: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 830, 780, 960, 820, TimeSpan);
			break;
		}
		// 141为管道13上的svip2
		case 141: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 960, 820, 1110, 880, TimeSpan);
			break;
		}
		// 142为管道20上的svip2
		case 142: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 1110, 880, 1250, 1030, TimeSpan);
			break;
		}
		// 15为管道20上的斜栈
		case 15: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 1250, 1030, 1470, 1230, TimeSpan);
			break;
		}
		// 16为管道20上的销毁栈

		case 16: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 1470, 1230, 1660, 1690, TimeSpan);
			break;
		}
		// 17为管道15上的销毁栈
		case 17: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 1660, 1690, 1770, 1850, TimeSpan);
			break;
		}
		// 18从管道23的起始落下来
		case 18: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(1, 1770, 1850, 2020, 1860, TimeSpan);
			break;
		}
		// 19为管道23的斜率
		case 19: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 2020, 1860, 2170, 1360, TimeSpan);
			// The clamp point (2020, 1850) lies inside area 18's box, so the next tick continues
			// on that flat.
			if (gl9.Start_Y > 1850 || gl9.S_y > 1850) {
				gl9.Start_Y = gl9.S_y = 1850;
				gl9.Start_X = gl9.S_x = 2020;
			}
			break;
		}
		// 20为5420上的svip
		case 20: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(1, 2170, 1360, 2430, 1370, TimeSpan);
			break;
		}
		// 21为5420上的斜率
		case 21: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 2430, 1370, 2595, 1850, TimeSpan);
			break;
		}
		// 22为末栈
		case 22: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(1, 2595, 1850, 2850, 1860, TimeSpan);
			break;
		}
		// 221为末栈斜栈
		case 221: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 2850, 1860, 2970, 1770, TimeSpan);
			break;
		}

		// 23为5353上的斜率
		case 23: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 2970, 1770, 3060, 1600, TimeSpan);
			break;
		}
		// 231 管道23上的销毁栈1
		case 231: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 3060, 1600, 3090, 1380, TimeSpan);
			break;
		}
		// 24为管道23上的斜率
		case 24: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 3090, 1380, 3160, 1300, TimeSpan);
			break;
		}
		// 25为管道23上的斜率
		case 25: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 3160, 1300, 3190, 1380, TimeSpan);
			break;
		}
		// 251管道23上的销毁栈2
		case 251: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 3190, 1380, 3220, 1600, TimeSpan);
			break;
		}
		// 252 5353上的销毁栈
		case 252: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 3220, 1600, 3315, 1770, TimeSpan);
			break;
		}

		// 26为5354的销毁栈
		case 26: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 3315, 1770, 3430, 1850, TimeSpan);
			break;
		}
		// 27为5350上的svip
		case 27: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(1, 3430, 1850, 3550, 1860, TimeSpan);
			break;
		}
		// 271 5350的斜率
		case 271: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 3550, 1860, 3690, 1770, TimeSpan);
			break;
		}

		// 28为5531上的斜率
		case 28: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 3690, 1770, 3780, 1600, TimeSpan);
			break;
		}
		// 281 5531上斜率停车栈
		case 281: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 3780, 1600, 3810, 1380, TimeSpan);
			break;
		}

		// 29为5531上的svip1
		case 29: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 3810, 1380, 3860, 1300, TimeSpan);
			break;
		}

		// 30为5531上的svip2
		case 30: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 3860, 1300, 3910, 1380, TimeSpan);
			break;
		}
		// 301 5531上的销毁栈1
		case 301: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 3910, 1380, 3940, 1600, TimeSpan);
			break;
		}
		// 302 5531上的销毁栈2
		case 302: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 3940, 1600, 4020, 1770, TimeSpan);
			break;
		}

		// 31为5352上的销毁栈
		case 31: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 4020, 1770, 4160, 1850, TimeSpan);
			break;
		}

		// 32为5352的svip
		case 32: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(1, 4160, 1850, 4290, 1860, TimeSpan);
			break;
		}
		// 321 5352的斜率
		case 321: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 4290, 1860, 4430, 1770, TimeSpan);
			break;
		}

		// 33为5429上的斜率
		case 33: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 4430, 1770, 4520, 1600, TimeSpan);
			break;
		}
		// 331 5429上斜率停车栈
		case 331: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 4520, 1600, 4550, 1380, TimeSpan);
			break;
		}

		// 34为5429上的svip1
		case 34: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 4550, 1380, 4590, 1300, TimeSpan);
			break;
		}

		// 35为5429上的svip2
		case 35: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 4590, 1300, 4640, 1380, TimeSpan);
			break;
		}

		// 351为5429上的销毁栈1
		case 351: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 4640, 1380, 4690, 1600, TimeSpan);
			break;
		}
		// 352为5429上的销毁栈2
		case 352: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 4690, 1600, 4780, 1770, TimeSpan);
			break;
		}
		// 36为5353上的销毁栈
		case 36: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 4780, 1770, 4920, 1850, TimeSpan);
			break;
		}
		// 37为5353的svip
		case 37: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(1, 4920, 1850, 5250, 1860, TimeSpan);
			break;
		}
		// 38 5353的斜率
		case 38: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 5250, 1860, 5490, 1770, TimeSpan);
			break;
		}
		// 39为5534上的斜率
		case 39: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 5490, 1770, 5630, 1590, TimeSpan);
			break;
		}
		// 40为5534上的斜率
		case 40: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 5630, 1590, 5660, 1500, TimeSpan);
			break;
		}
		// 401 5534上的销毁栈1
		case 401: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			// Sort 6 runs the vertical column with its own fixed bounds (x 5660, y 1220 to 1500).
			RunChange(6, 5660, 1500, 5660, 1220, TimeSpan);
			break;
		}
		// 402 5534上的销毁栈2
		case 402: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			// Areas 402, 41 and 42 force a leftward speed of 400 each tick so sort 4 keeps moving
			// the body left.
			gl9.StartV_x = gl9.V_x = -400;
			RunChange(4, 5630, 1120, 5660, 1220, TimeSpan);
			break;
		}
		// 41为5536上的斜率
		case 41: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			gl9.StartV_x = gl9.V_x = -400;
			RunChange(4, 5490, 970, 5630, 1120, TimeSpan);
			break;
		}
		// 42为5536上的斜率
		case 42: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			gl9.StartV_x = gl9.V_x = -400;
			RunChange(4, 5220, 880, 5490, 970, TimeSpan);
			break;
		}
		// 43为5536上的svip1
		case 43: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;

			RunChange(1, 4000, 1110, 5130, 1130, TimeSpan);
			break;
		}
		case 44: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(1, 2750, 1200, 2990, 1210, TimeSpan);
			break;
		}
		case 113: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(2, 550, 1760, 720, 1830, TimeSpan);
			// The clamp point (720, 1830) is area 4's inclusive start corner, handing the body
			// over to that flat.
			if (gl9.Start_Y > 1830 || gl9.S_y > 1830) {
				gl9.Start_Y = gl9.S_y = 1830;
				gl9.Start_X = gl9.S_x = 720;
			}
			break;
		}
		case 45: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 2990, 1210, 3230, 1001, TimeSpan);
			break;
		}
		case 46: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(1, 3230, 1001, 3525, 1010, TimeSpan);
			// Only V_x is limited here. StartV_x keeps RunChange's value, and the rightward
			// branches of sort 1 integrate from StartV_x on the next tick.
			if (gl9.V_x > 250)
				gl9.V_x = 250;
			if (gl9.V_x < -250)
				gl9.V_x = -250;
			break;
		}

		case 47: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			RunChange(3, 3525, 1010, 3640, 900, TimeSpan);
			break;
		}

		case 48: {
			double TimeSpan = (currTime - gl9.Time) / 1000 / 1000 / 1000;
			// These endpoints shift by mobileBarTime/10 exactly as the area 48 box does, so the
			// body rides along with the moving flat.
			RunChange(1, 1800 + Constants.mobileBarTime / 10, 1092, 2150 + Constants.mobileBarTime / 10, 1100, TimeSpan);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 用海伦公式求点(x3,y3)到直线的距离，判断是否不大于20
	 */
	public boolean CompDistance(float x1, float y1, float x2, float y2,
			float x3, float y3) {
		// Sides a, b, c of the triangle formed by the segment ends and the point. Heron's area s
		// then gives the height 2s/a, the distance from the point to the infinite line through the
		// segment; the bounding box in GetArea limits it to the segment. Example: ends (0,0) and
		// (6,0) with point (3,4) give a 6, b 5, c 5, d 8, s = sqrt(8*2*3*3) = 12, h = 4.
		float a = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
				* (y1 - y2));
		float b = (float) Math.sqrt((x1 - x3) * (x1 - x3) + (y1 - y3)
				* (y1 - y3));
		float c = (float) Math.sqrt((x2 - x3) * (x2 - x3) + (y2 - y3)
				* (y2 - y3));
		float d = (a + b + c) / 2;
		// For a point almost on the line, rounding can make the product slightly negative. sqrt
		// then yields NaN, and casting NaN to int gives 0, so such points are accepted.
		float s = (float) Math.sqrt(d * (d - a) * (d - b) * (d - c));
		// Truncation to int means a distance of 20.9 still counts as 20 and passes.
		int h = (int) (2 * s / a);
		Log.i("info", "h:" + h);
		if (h <= 20) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取直线的斜率和截距
	 */
	public float[] getArr(float x1, float y1, float x2, float y2) {
		// 直线方程：y = kx + b
		float a = (y2 - y1) / (x2 - x1);
		// Example: (380,1320)-(420,1560) gives slope 6 and intercept -960. Every call in this
		// class passes endpoints with different x, so the slope is finite.
		float b = y1 - a * x1;
		float[] arr = { a, b };
		return arr;
	}

	/**
	 * 运动计算方法 sort:1 表示横向栈,2表示往右斜下的斜线栈
	 * 3表示往左斜下的斜线栈 4表示向左运动的斜栈 6、12表示竖直车道 x1:起点坐标 y1:起点坐标
	 * x2:终点坐标 y2 :终点坐标 TimeSpan:时间间隔
	 */
	public void RunChange(int sort, float x1, float y1, float x2, float y2,
			double TimeSpan) {

		// Sort codes are 1 flat, 2 down-right slope, 3 down-left slope, 4 leftward slope, and 6
		// and 12 vertical columns. Each sort writes the new state into both the current fields
		// (S_, V_) and the start fields (Start_, StartV_), because the next frame integrates from
		// the start fields.
		switch (sort) {
		// 横向的栈
		case 1: {
			// 竖直速度不为0时，重置所有竖直运动速度
			if (gl9.V_y != 0 || gl9.StartV_y != 0) {
				// Landing on a flat drops any vertical speed, and y is held on the track for the
				// whole tick.
				gl9.StartV_y = gl9.V_y = 0;
			}
			// 竖直方向上任意时刻都位于当前赛道
			gl9.Start_Y = gl9.S_y = y1;
			// The branch is chosen by the sign of StartV_x; a body at rest counts as moving right.
			if (gl9.StartV_x >= 0) {
				// 匀变速运动方程s = v0*t+g*t*t/2

				// 不按键
				if (Keydirection == 0) {
					// Braking runs only above X_ZERO; at or below it, with no key, the state is
					// left unchanged.
					if (gl9.StartV_x > gl9.X_ZERO) {
						float g = 0 - gx;
						gl9.S_x = (float) (gl9.Start_X + gl9.StartV_x
								* TimeSpan + g * TimeSpan * TimeSpan / 2);

						// Putting x at x2+1 pushes the body past the flat's end so the next
						// GetArea picks the following box. For area 4, x2 is 900, which its box
						// still includes, so 901 lands in area 5's box (x > 900).
						if (gl9.S_x > x2)
							gl9.S_x = x2 + 1;

						gl9.Start_X = gl9.S_x;
						gl9.V_x = (float) (gl9.StartV_x + g * TimeSpan);
						// Speeds within X_ZERO snap to zero so braking does not reverse the
						// direction.
						if (Math.abs(gl9.V_x) <= gl9.X_ZERO)
							gl9.V_x = 0;
						gl9.StartV_x = gl9.V_x;
					}

				}
				// 向右
				else if (Keydirection == 1) {
					// Rightward key: constant acceleration gx from StartV_x, as in the worked
					// example on gx.
					gl9.S_x = (float) (gl9.Start_X + gl9.StartV_x * TimeSpan + gx
							* TimeSpan * TimeSpan / 2);
					gl9.V_x = (float) (gl9.StartV_x + gx * TimeSpan);
					if (gl9.S_x > x2)
						gl9.S_x = x2 + 1;
					gl9.Start_X = gl9.S_x;
					gl9.StartV_x = gl9.V_x;
				}
				// 向左
				else if (Keydirection == 2) {
					// Left key while moving right does not move the body this tick. The small
					// negative speed makes the next tick take the leftward branch.
					gl9.StartV_x = gl9.V_x = -gl9.X_ZERO - 1;

				}
			}
			else if (gl9.StartV_x < 0) {

				// 不按键
				if (Keydirection == 0) {
					// With no key, +gx opposes the leftward speed; this position step uses V_x
					// rather than StartV_x.
					float g = gx;
					gl9.S_x = (float) (gl9.Start_X + gl9.V_x * TimeSpan + g
							* TimeSpan * TimeSpan / 2);

					if (gl9.S_x < x1)
						gl9.S_x = x1 - 1;
					gl9.Start_X = gl9.S_x;
					gl9.V_x = (float) (gl9.StartV_x + g * TimeSpan);

					// Snapping to zero ends the leftward slide instead of letting +gx push the
					// body back to the right.
					if (Math.abs(gl9.V_x) <= gl9.X_ZERO)
						gl9.StartV_x = gl9.V_x = 0;
					else
						gl9.StartV_x = gl9.V_x;
				}
				// 向右
				else if (Keydirection == 1) {
					// Right key while moving left stops the body at once.
					gl9.StartV_x = gl9.V_x = 0;

				}
				// 向左
				else {
					// Left key accelerates leftward; x1-1 pushes past the left end so GetArea
					// leaves this flat.
					float g = 0 - gx;
					gl9.S_x = (float) (gl9.Start_X + gl9.V_x * TimeSpan + g
							* TimeSpan * TimeSpan / 2);
					if (gl9.S_x < x1)
						gl9.S_x = x1 - 1;
					gl9.Start_X = gl9.S_x;
					gl9.V_x = (float) (gl9.StartV_x + g * TimeSpan);
					gl9.StartV_x = gl9.V_x;

				}
			}
			// 限制水平速度
			if (gl9.V_x > 400)
				gl9.StartV_x = gl9.V_x = 400;
			// Horizontal speed on flats is limited to ±400 in both current and start fields.
			if (gl9.V_x < -400)
				gl9.StartV_x = gl9.V_x = -400;
			break;
		}

		case 2: {
			// 表示往右斜下的斜线栈
			Log.i("info", "startx:" + gl9.Start_X);
			// Entering from a fall while moving left drops the vertical component so only the
			// slope motion remains.
			if (gl9.StartV_x < 0 && gl9.StartV_y > 0) {
				// 区域交界处重置竖直方向上速度
				gl9.StartV_y = gl9.V_y = 0;
			}

			if (gl9.StartV_x >= 0) {
				if (Keydirection == 1 || Keydirection == 0) {// 向右或不按键

					// cos is the vertical share of the segment. For (380,1320)-(420,1560), length
					// is sqrt(40² + 240²) ≈ 243.3, cos ≈ 0.986, and gf ≈ 690.
					float y3 = y2 - y1;
					float x3 = x2 - x1;
					float o3 = (float) Math.sqrt(x3 * x3 + y3 * y3);
					float cos = y3 / o3;
					// 沿斜面方向的加速度
					// 速度方程 : v1 = v0+a0*t
					// 运动方程: s = v0*t + a0*t*t/2
					gf = gy * cos;
					// 实际速度
					float V0 = (float) (Math.sqrt(gl9.StartV_x * gl9.StartV_x
							+ gl9.StartV_y * gl9.StartV_y));
					// s is the distance along the slope from the total speed V0. spany = cos*s is
					// its vertical part and spanx the horizontal part, always non-negative here,
					// so the body moves down-right.
					float s = (float) (V0 * TimeSpan + gf * TimeSpan * TimeSpan
							/ 2);
					float spany = cos * s;
					float spanx = (float) Math.sqrt((s * s - spany * spany));

					gl9.S_x = gl9.Start_X + spanx;

					gl9.S_y = gl9.Start_Y + spany;
					Log.i("info", "spanx:" + spanx + "s_x:" + gl9.S_x);
					// Passing the lower end places the body exactly on (x2, y2) so it does not
					// overshoot into a neighbouring box.
					if (gl9.S_y > y2) {
						gl9.S_y = y2;
						gl9.S_x = x2;
					}
					gl9.Start_X = gl9.S_x;
					gl9.Start_Y = gl9.S_y;

					// The new total speed is split back into components with the same cosine,
					// keeping the velocity along the slope.
					float v = (float) (V0 + gf * TimeSpan);
					gl9.V_y = v * cos;

					gl9.V_x = (float) Math.sqrt((v * v - gl9.V_y * gl9.V_y));
					gl9.StartV_x = gl9.V_x;
					gl9.StartV_y = gl9.V_y;
				} else if (Keydirection == 2) {// 向左
					float y3 = y2 - y1;
					float x3 = x2 - x1;
					float o3 = (float) Math.sqrt(x3 * x3 + y3 * y3);
					float cos = y3 / o3;

					// Left key while moving right: the along-slope acceleration is reversed to
					// brake the body.
					gf = 0 - gy * cos;
					// 总体速度
					float V0 = (float) (Math.sqrt(gl9.StartV_x * gl9.StartV_x
							+ gl9.StartV_y * gl9.StartV_y));

					float s = (float) (V0 * TimeSpan + gf * TimeSpan * TimeSpan
							/ 2);
					float spany = cos * s;

					float spanx = (float) Math.sqrt((s * s - spany * spany));
					// When braking makes s negative, spanx takes the sign of spany, so the body
					// moves back up-left along the line.
					if (spany < 0)
						spanx = 0 - spanx;

					gl9.S_x = gl9.Start_X + spanx;
					gl9.S_y = gl9.Start_Y + spany;

					if (gl9.S_y > y2) {
						gl9.S_y = y2;
						gl9.S_x = x2;

					}
					gl9.Start_X = gl9.S_x;
					gl9.Start_Y = gl9.S_y;
					// 总体速度
					float v = (float) (V0 + gf * TimeSpan);
					// 速度过小时改为向左运动
					if (Math.abs(v) < 67) {
						// Once the speed falls below 67, small leftward values are set so the next
						// tick enters the StartV_x < 0 branch.
						gl9.V_x = gl9.StartV_x = 0 - gl9.X_ZERO - 10;
						gl9.V_y = gl9.StartV_y = 0 - gl9.Y_ZERO - 10;
					} else {
						gl9.V_y = v * cos;

						gl9.V_x = (float) Math.sqrt((v * v - gl9.V_y * gl9.V_y));
						gl9.StartV_x = gl9.V_x;
						gl9.StartV_y = gl9.V_y;
					}

				}
			} else if (gl9.StartV_x < 0) {
				// 停止移动
				if (Keydirection == 1) {
					// Right key while moving left stops the body.
					gl9.StartV_x = gl9.V_x = 0;
					gl9.StartV_y = gl9.V_y = 0;

				}
				// 向左
				else if (Keydirection == 2) {
					float y3 = y2 - y1;
					float x3 = x2 - x1;
					float o3 = (float) Math.sqrt(x3 * x3 + y3 * y3);
					float cos = y3 / o3;

					gf = 0 - gy * cos;
					// 总体速度
					float V0 = 0;
					// With no vertical component, the speed is just the size of StartV_x; the
					// negative sign marks motion toward the upper-left end.
					if (gl9.StartV_y == 0)
						V0 = 0 - Math.abs(gl9.StartV_x);
					else
						V0 = 0 - (float) (Math.sqrt(gl9.StartV_x
								* gl9.StartV_x + gl9.StartV_y * gl9.StartV_y));
					float s = (float) (V0 * TimeSpan + gf * TimeSpan * TimeSpan
							/ 2);
					float spany = cos * s;
					// In the leftward branches spanx is always made non-positive, so x never
					// increases here.
					float spanx = 0 - (float) Math.sqrt((s * s - spany * spany));

					Log.i("info", "stx:" + gl9.Start_X);
					gl9.S_x = gl9.Start_X + spanx;
					Log.i("info", "gl9.S_x:" + gl9.S_x + " spanx:"
							+ spanx);
					gl9.S_y = gl9.Start_Y + spany;

					gl9.Start_X = gl9.S_x;
					gl9.Start_Y = gl9.S_y;
					// 总体速度
					float v = (float) (V0 + gf * TimeSpan);
					gl9.V_y = v * cos;

					gl9.V_x = 0 - (float) Math.sqrt((v * v - gl9.V_y
							* gl9.V_y));
					gl9.StartV_x = gl9.V_x;
					gl9.StartV_y = gl9.V_y;

				}
				// 不按键
				else if (Keydirection == 0) {
					float y3 = y2 - y1;
					float x3 = x2 - x1;
					float o3 = (float) Math.sqrt(x3 * x3 + y3 * y3);
					float cos = y3 / o3;

					// With no key, gf is positive against the negative V0, so the climb slows.
					// Below 67 all velocity is zeroed and the body rests on the slope.
					gf = gy * cos;
					// 总体速度
					float V0 = 0;
					if (gl9.StartV_y == 0)
						V0 = 0 - Math.abs(gl9.StartV_x);

					else
						V0 = 0 - (float) (Math.sqrt(gl9.StartV_x
								* gl9.StartV_x + gl9.StartV_y * gl9.StartV_y));

					float s = (float) (V0 * TimeSpan + gf * TimeSpan * TimeSpan
							/ 2);
					float spany = cos * s;

					float spanx = 0 - (float) Math.sqrt((s * s - spany * spany));

					gl9.S_x = gl9.Start_X + spanx;
					gl9.S_y = gl9.Start_Y + spany;

					gl9.Start_X = gl9.S_x;
					gl9.Start_Y = gl9.S_y;
					// 总体速度
					float v = (float) (V0 + gf * TimeSpan);
					if (Math.abs(v) < 67)
						gl9.StartV_x = gl9.V_x = gl9.StartV_y = gl9.V_y = 0;
					else {
						gl9.V_y = v * cos;

						gl9.V_x = 0 - (float) Math.sqrt((v * v - gl9.V_y
								* gl9.V_y));
						gl9.StartV_x = gl9.V_x;
						gl9.StartV_y = gl9.V_y;
					}

				}

			}
			break;
		}
		case 3: {
			// 表示往左斜下的斜线栈
			float y3 = y1 - y2;
			// For slopes that rise to the right, cos uses y1 - y2. For (900,1850)-(1120,1720),
			// length ≈ 255.5 and cos ≈ 0.509, so g ≈ 356.
			float x3 = x2 - x1;
			float o3 = (float) Math.sqrt(x3 * x3 + y3 * y3);
			float cos = y3 / o3;
			// Entering from a fall while moving right drops the vertical component.
			if (gl9.StartV_x > 0 && gl9.StartV_y > 0) {
				// 区域交界处重置竖直方向上速度
				gl9.StartV_y = gl9.V_y = 0;
			}
			if (gl9.StartV_x >= 0) {
				if (Keydirection == 0 || Keydirection == 2) {
					// 实际加速度
					float g = gy * cos;
					// 计算初速度速度
					float V0 = 0 - (float) Math.sqrt((gl9.StartV_x
							* gl9.StartV_x + gl9.StartV_y * gl9.StartV_y));

					// 实际位移
					float s = (float) (V0 * TimeSpan + g * TimeSpan * TimeSpan
							/ 2);
					// Moving right here means climbing: V0 is negated, so s and spany are negative
					// and y decreases. Once s turns positive, spanx is negated so the body slides
					// back left.
					float spany = cos * s;

					float spanx = (float) Math.sqrt(s * s - spany * spany);
					if (spany > 0)
						spanx = 0 - spanx;
					gl9.S_x = gl9.Start_X + spanx;
					gl9.S_y = gl9.Start_Y + spany;
					gl9.Start_X = gl9.S_x;
					gl9.Start_Y = gl9.S_y;
					// v = v0 + a*t
					float v = (float) (V0 + g * TimeSpan);
					// Near a standstill, a small leftward speed is set so the next tick uses the
					// downhill branch.
					if (Math.abs(v) <= 67) {
						gl9.V_x = 0 - gl9.X_ZERO - 1;
						gl9.V_y = gl9.Y_ZERO;
					} else {
						gl9.V_y = v * cos;
						gl9.V_x = (float) Math.sqrt((v * v - gl9.V_y * gl9.V_y));
					}
					gl9.StartV_x = gl9.V_x;
					gl9.StartV_y = gl9.V_y;
				} else if (Keydirection == 1) {
					// Right key: g is negated so the climb is driven rather than braked; V_x is
					// capped at 600 below.
					float g = 0 - gy * cos;
					float V0 = 0 - (float) Math.sqrt((gl9.StartV_x
							* gl9.StartV_x + gl9.StartV_y * gl9.StartV_y));
					float s = (float) (V0 * TimeSpan + g * TimeSpan * TimeSpan
							/ 2);
					float spany = cos * s;

					float spanx = (float) Math.sqrt((s * s - spany * spany));

					gl9.S_x = gl9.Start_X + spanx;
					gl9.S_y = gl9.Start_Y + spany;
					gl9.Start_X = gl9.S_x;
					gl9.Start_Y = gl9.S_y;
					float v = (float) (V0 + g * TimeSpan);
					gl9.V_y = v * cos;
					gl9.V_x = (float) Math.sqrt((v * v - gl9.V_y * gl9.V_y));
					if (gl9.V_x >= 600)
						gl9.V_x = 600;
					gl9.StartV_x = gl9.V_x;
					gl9.StartV_y = gl9.V_y;

				}
			} else if (gl9.StartV_x < 0) {
				if (Keydirection == 1) {
					// Right key while moving left: g is positive against the negative V0. The
					// result is clamped at the lower end (x1, y1), the speed is zeroed below 67,
					// and V_x below -120 is set to -100.
					float g = gy * cos;
					float V0 = 0 - (float) Math.sqrt((gl9.StartV_x
							* gl9.StartV_x + gl9.StartV_y * gl9.StartV_y));
					float s = (float) (V0 * TimeSpan + g * TimeSpan * TimeSpan
							/ 2);
					float spany = cos * s;

					float spanx = (float) Math.sqrt((s * s - spany * spany));
					gl9.S_y = gl9.Start_Y + spany;
					gl9.S_x = gl9.Start_X - spanx;
					if (gl9.S_y > y1) {

						gl9.S_y = y1;
						gl9.S_x = x1;
					}
					gl9.Start_X = gl9.S_x;
					gl9.Start_Y = gl9.S_y;
					float v = (float) (V0 + g * TimeSpan);
					if (Math.abs(v) <= 67)
						gl9.V_y = gl9.V_x = 0;
					else {
						gl9.V_y = v * cos;
						gl9.V_x = 0 - (float) Math.sqrt((v * v - gl9.V_y
								* gl9.V_y));
					}
					if (gl9.V_x < -120)
						gl9.V_x = -100;

					gl9.StartV_x = gl9.V_x;
					gl9.StartV_y = gl9.V_y;

				} else if (Keydirection == 2 || Keydirection == 0) {
					// No key or left key while moving left: V0 is positive, so s grows and the
					// body moves down and to the left (x minus spanx) until it is clamped at the
					// lower end (x1, y1).
					float g = gy * cos;
					float V0 = (float) (Math.sqrt((gl9.StartV_x * gl9.StartV_x + gl9.StartV_y
									* gl9.StartV_y)));
					float s = (float) (V0 * TimeSpan + g * TimeSpan * TimeSpan
							/ 2);
					float spany = cos * s;

					float spanx = (float) Math.sqrt((s * s - spany * spany));
					gl9.S_y = gl9.Start_Y + spany;
					gl9.S_x = gl9.Start_X - spanx;
					if (gl9.S_y > y1) {
						Log.i("info", "change the values");
						gl9.S_y = y1;
						gl9.S_x = x1;
					}
					gl9.Start_X = gl9.S_x;
					gl9.Start_Y = gl9.S_y;
					float v = (float) (V0 + g * TimeSpan);
					gl9.V_y = v * cos;
					gl9.V_x = 0 - (float) Math.sqrt((v * v - gl9.V_y * gl9.V_y));

					gl9.StartV_x = gl9.V_x;
					gl9.StartV_y = gl9.V_y;

				}

			}
			break;
		}
		// 向左运动的斜栈
		case 4:
			Log.i("info", "startx:" + gl9.Start_X);
			if (gl9.StartV_x < 0 && gl9.StartV_y > 0) {
				// 区域交界处重置竖直方向上速度
				gl9.StartV_y = gl9.V_y = 0;
			}
			// Sort 4 acts only while the body is moving left faster than X_ZERO; otherwise nothing
			// changes, which is why its callers force a leftward speed first.
			if (gl9.StartV_x < -gl9.X_ZERO) {

				float y3 = y2 - y1;
				float x3 = x2 - x1;
				float o3 = (float) Math.sqrt(x3 * x3 + y3 * y3);
				float cos = y3 / o3;
				gf = 0 - gy * cos;

				// v0为沿斜面的运动速度
				float V0 = 0;
				// 当竖直方向速度为0，则取左右方向上速度的大小的相反数
				if (gl9.StartV_y == 0)
					V0 = 0 - Math.abs(gl9.StartV_x);
				// 总体速度
				else
					V0 = 0 - (float) Math.sqrt((gl9.StartV_x * gl9.StartV_x + gl9.StartV_y
									* gl9.StartV_y));
				float s = (float) (V0 * TimeSpan + gf * TimeSpan * TimeSpan / 2);
				float spany = cos * s;

				float spanx = 0 - (float) Math.sqrt((s * s - spany * spany));

				gl9.S_x = gl9.Start_X + spanx;
				gl9.S_y = gl9.Start_Y + spany;
				gl9.Start_X = gl9.S_x;
				gl9.Start_Y = gl9.S_y;
				// 总体速度
				float v = (float) (V0 + gf * TimeSpan);
				gl9.V_y = v * cos;
				gl9.V_x = 0 - (float) Math.sqrt((v * v - gl9.V_y * gl9.V_y));

				// 限制速度
				if (Math.abs(gl9.V_y) > 280) {
					if (gl9.V_y >= 0)
						gl9.V_y = 280;
					else
						gl9.V_y = -280;

				}
				// Speeds on these slopes are capped at 280 vertically and 250 horizontally before
				// being copied to the start fields.
				if (Math.abs(gl9.V_x) > 250) {

					if (gl9.V_x >= 0)
						gl9.V_x = 250;
					else
						gl9.V_x = -250;
				}

				gl9.StartV_x = gl9.V_x;
				gl9.StartV_y = gl9.V_y;
			}
			break;
		case 6:
			// The total speed is turned into a purely vertical speed, keeping the sign of
			// StartV_y. The column bounds are fixed at x 5660 and y 1220 to 1500, not taken from
			// the arguments.
			float v0 = (float) Math.sqrt((gl9.StartV_x * gl9.StartV_x + gl9.StartV_y
							* gl9.StartV_y));
			gl9.V_x = gl9.StartV_x = 0;
			if (gl9.StartV_y < 0)
				v0 = 0 - v0;
			gl9.StartV_y = gl9.V_y = v0;

			if (Keydirection == 0) {
				gl9.S_y = (float) (gl9.Start_Y + gl9.StartV_y * TimeSpan + gy
						* TimeSpan * TimeSpan / 2);
				// Falling past the bottom at 1500 exits the column at (5660, 1500) with a tiny
				// leftward speed.
				if (gl9.S_y > 1500) {
					gl9.Start_X = gl9.S_x = 5660;
					gl9.S_y = 1500;
					gl9.V_x = gl9.StartV_x = 0 - gl9.X_ZERO;
				}
				// The top is held at 1220.
				if (gl9.S_y <= 1220) {
					gl9.S_y = 1220;
					gl9.Start_Y = gl9.S_y;
				}
				gl9.Start_Y = gl9.S_y;
				gl9.V_y = (float) (gl9.StartV_y + gy * TimeSpan);

				gl9.StartV_y = gl9.V_y;
			} else if (Keydirection == 1) {
				// Right key: y moves at constant speed with no gravity.
				gl9.S_y = (float) (gl9.Start_Y + gl9.StartV_y * TimeSpan);
				if (gl9.S_y <= 1220) {
					// 1219 sits just above the column box (y from 1220), so the next GetArea no
					// longer reports area 401.
					gl9.S_y = 1219;
					gl9.Start_Y = gl9.S_y;
				}

				gl9.Start_Y = gl9.S_y;

			} else {
				// 向左
				gl9.StartV_x = gl9.V_x = -400;

				gl9.S_y = (float) (gl9.Start_Y + gl9.StartV_y * TimeSpan + gy
						* TimeSpan * TimeSpan / 2);

				gl9.Start_Y = gl9.S_y;
				// Left key: the body moves left at 400 while falling under gy.
				gl9.S_x = (float) (gl9.Start_X + gl9.StartV_x * TimeSpan);

				gl9.Start_X = gl9.S_x;

				gl9.V_y = (float) (gl9.StartV_y + gy * TimeSpan);
				gl9.StartV_y = gl9.V_y;

				// Landing in this range puts y on the area 40 line: x 5630 gives 18480 - 16890 =
				// 1590 and x 5660 gives 1500.
				if (gl9.S_x >= 5630 && gl9.S_x <= 5660 && gl9.S_y >= 1500
						&& gl9.S_y <= 1590)
					gl9.Start_Y = gl9.S_y = 18480 - 3 * gl9.S_x;

				if (gl9.S_y <= 1220) {
					gl9.Start_Y = gl9.S_y = 1219;
				}

			}
			break;
		case 12:
			// Same scheme as sort 6 for the lane at x 1260 between y 1200 and 1520.
			float v1 = (float) Math.sqrt((gl9.StartV_x * gl9.StartV_x + gl9.StartV_y
							* gl9.StartV_y));
			gl9.V_x = gl9.StartV_x = 0;
			if (gl9.StartV_y < 0)
				v1 = 0 - v1;
			gl9.StartV_y = gl9.V_y = v1;

			if (Keydirection == 0) {
				gl9.S_y = (float) (gl9.Start_Y + gl9.StartV_y * TimeSpan + gy
						* TimeSpan * TimeSpan / 2);
				if (gl9.S_y > 1520) {
					gl9.S_x = gl9.Start_X = 1255;
					// Falling out of the bottom puts the body at (1255, 1519) with a tiny leftward
					// speed.
					gl9.S_y = 1519;
					gl9.V_x = gl9.StartV_x = 0 - gl9.X_ZERO;
				}

				if (gl9.S_y <= 1200) {
					// 1199 is outside area 7's box, which needs y > 1200.
					gl9.S_y = 1199;
					gl9.Start_Y = gl9.S_y;
				}

				gl9.Start_Y = gl9.S_y;
				gl9.V_y = (float) (gl9.StartV_y + gy * TimeSpan);

				gl9.StartV_y = gl9.V_y;

			} else if (Keydirection == 1) {
				gl9.S_y = (float) (gl9.Start_Y + gl9.StartV_y * TimeSpan);
				if (gl9.S_y <= 1200) {
					gl9.S_y = 1199;
					gl9.Start_Y = gl9.S_y;
				}

				gl9.Start_Y = gl9.S_y;

			} else {

				// Left key leaves the lane at a fixed leftward speed of 200.
				gl9.StartV_x = gl9.V_x = -200;

				gl9.S_y = (float) (gl9.Start_Y + gl9.StartV_y * TimeSpan + gy
						* TimeSpan * TimeSpan / 2);
				gl9.Start_Y = gl9.S_y;
				gl9.S_x = (float) (gl9.Start_X + gl9.StartV_x * TimeSpan);
				gl9.Start_X = gl9.S_x;
				gl9.V_y = (float) (gl9.StartV_y + gy * TimeSpan);
				gl9.StartV_y = gl9.V_y;

				// y is put on the area 6 line: 1720 - (x - 1120)*200/140, so x 1190 gives 1620 and
				// x 1260 gives 1520.
				if (gl9.S_x >= 1120 && gl9.S_x <= 1260 && gl9.S_y >= 1520
						&& gl9.S_y <= 1720)
					gl9.Start_Y = gl9.S_y = 1720 - (gl9.S_x - 1120) * 200f / 140;

				if (gl9.S_y <= 1200) {
					gl9.Start_Y = gl9.S_y = 1199;
				}

			}
			break;
		}
	}

}
