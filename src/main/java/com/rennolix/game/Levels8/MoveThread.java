/*
 * Runs a background loop that moves a ball along a fixed track of flat pieces, slopes, vertical
 * walls and three circular loops, stepping about once every span milliseconds. Each pass reads the
 * pause flags and arrow-key state from levels.activity. GetArea then finds which track piece holds
 * the point S_x,S_y and snaps that point onto it. Action applies the motion rule for that piece,
 * or free flight when no piece matched, and Control_V bounds the speed. All motion state lives in
 * the shared GameLevels8 object: the Start_* and StartV_* fields hold the start of each step and
 * are written back at its end. The elapsed time is currTime minus levels.Time, so that subtraction
 * must happen before the loop re-stamps levels.Time.
 */
package com.rennolix.game.Levels8;

import android.util.Log;
import android.view.KeyEvent;

public class MoveThread extends Thread {

	/**
	 * Time of the current tick in nanoseconds, taken before GetArea runs; Action subtracts
	 * levels.Time from it to get the step length.
	 */
	double currTime;
	/**
	 * Milliseconds slept at the end of every loop pass. Some CircularMotion branches sleep another
	 * 20 ms inside Action.
	 */
	public int span = 20;
	/**
	 * Downward acceleration in coordinates per second squared. It is positive because y grows
	 * downward: floors sit at y 1305 and slopes climb toward smaller y.
	 */
	public float gy = 700.0f;
	/**
	 * Horizontal acceleration used on flat pieces, both to speed up while a key is held and to
	 * slow down when none is.
	 */
	public float gx = 400.0f;
	/**
	 * Acceleration along a slope in RunChange sort 2. Each branch there assigns it before reading
	 * it, so this initial value is not used by the shown code.
	 */
	public float gf = -200.0f;
	/**
	 * Loop condition of run. It is volatile so that a setFlag(false) from another thread is seen;
	 * the loop then ends after its current sleep.
	 */
	public volatile boolean flag = true;
	int area = 0;
	/**
	 * Set by run each tick: 1 while right is held, 2 while left is held, 0 otherwise. RunChange
	 * and CircularMotion branch on it.
	 */
	private int Keydirection;

	/**
	 * Shared game state. This thread both reads and writes its position, velocity and start fields
	 * without locking.
	 */
	GameLevels8 levels = null;

	public MoveThread(GameLevels8 levels) {
		this.levels = levels;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * Loops until flag is cleared. Each pass either stays frozen while a dialog is open or play is
	 * stopped, or does one physics step, then re-stamps levels.Time and sleeps.
	 */
	public void run() {
		while (flag) {
			// While paused, nothing moves, but levels.Time is still re-stamped below on every
			// pass. After resuming, the first TimeSpan therefore covers only the last sleep, not
			// the whole pause, and the ball does not jump.
			if (levels.activity.drawdialog || levels.activity.stop) {
				// 暂停时不更新位置
			} else {
				currTime = System.nanoTime();
				// GetArea can already move S_x or S_y onto the matched piece, so Action starts
				// from the snapped position.
				int area = this.GetArea(levels.S_x, levels.S_y);
				// 松开，停止移动
				if (levels.activity.updown == 2) {
					Keydirection = 0;
				}
				// Only a pressed key (updown 1) selects a direction. A released key, or any other
				// key code, gives direction 0, and Action still runs so the ball keeps moving.
				if ((levels.activity.keycode == KeyEvent.KEYCODE_DPAD_RIGHT)
						&& levels.activity.updown == 1) {
					Keydirection = 1;
					this.Action(area);
				} else if ((levels.activity.keycode == KeyEvent.KEYCODE_DPAD_LEFT)
						&& levels.activity.updown == 1) {
					Keydirection = 2;
					this.Action(area);
				} else {
					Keydirection = 0;
					this.Action(area);
				}
			}

			// Stamped after Action returns, so the next tick's TimeSpan is roughly span plus work
			// time. For example, span 20 gives TimeSpan of about 0.02 s. Any extra sleep inside
			// Action falls before this stamp and does not count toward the next TimeSpan.
			levels.Time = System.nanoTime();
			try {
				sleep(span);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Tests axis-aligned boxes in a fixed order and returns the id of the first piece whose box
	 * holds (x, y) and, for slopes, whose line passes CompDistance. A slope match keeps y and
	 * solves x = (y - b) / a on the line. A flat match sets S_y to the floor height, and a
	 * vertical match sets S_x to the wall. The tests form four separate if/else chains, so a point
	 * that fails a line check in one chain is still tried by the next. The method returns 0 when
	 * nothing matches, which Action treats as free flight.
	 */
	public int GetArea(float x, float y) {
		int i = 0;

		// 找出小球所在的斜坡的直线或平缓区域，返回区域编号
		if (x >= 300 && x < 340 && y >= 1250 && y <= 1305) {// 上坡区
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(300, 1250, 340, 1305, x, y)) {
				// Example for the first slope, from (300,1250) to (340,1305): a = 55/40 = 1.375
				// and b = 1250 - 412.5 = 837.5. A ball at y 1280 is snapped to x = (1280 - 837.5)
				// / 1.375 ≈ 321.8.
				float[] arr = getArr(300, 1250, 340, 1305);
				levels.S_x = (y - arr[1]) / arr[0];
				// Start_X is updated together with S_x, so the next motion step starts from the
				// snapped point rather than from the raw position.
				levels.Start_X = levels.S_x;
				return i = 1;
			}
		} else if (x >= 340 && x <= 620 && y >= 1305) {// 平缓区
			levels.Start_Y = levels.S_y = 1305;
			i = 2;
			return i;
		} else if (x >= 620 && x < 770 && y >= 1240 && y <= 1305) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(620, 1305, 770, 1240, x, y)) {
				float[] arr = getArr(620, 1305, 770, 1240);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 3;
			}
		} else if (x >= 770 && x < 910 && y >= 1240 && y <= 1305) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(770, 1240, 910, 1305, x, y)) {
				// With visible set, a ball moving up and left through this part of the ramp is
				// stopped dead.
				if (levels.visible == true && x >= 780 && x <= 850
						&& y >= 1250 && y <= 1277 && levels.V_x < 0
						&& levels.V_y < 0) {
					levels.StartV_x = levels.V_x = 0;
					levels.StartV_y = levels.V_y = 0;
				}
				float[] arr = getArr(770, 1240, 910, 1305);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 4;
			}
		} else if (x >= 910 && x <= 1015 && y >= 1295) {// 平缓区
			i = 5;
			levels.Start_Y = levels.S_y = 1305;
			return i;
		} else if (x >= 1015 && x <= 1210 && y >= 1240 && y <= 1305) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(1015, 1305, 1210, 1240, x, y)) {
				float[] arr = getArr(1015, 1305, 1210, 1240);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 6;
			}
		} else if (x >= 1210 && x < 1250 && y >= 1170 && y <= 1240) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(1210, 1240, 1250, 1170, x, y)) {
				float[] arr = getArr(1210, 1240, 1250, 1170);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 7;
			}
		} else if (x >= 1250 && x < 1255 && y >= 1095 && y <= 1170) {// 垂直区
			// The wall box is only 5 wide, 1250 up to but not including 1255. A ball in it is
			// pinned to x 1250, and RunChange sort 6 then moves it only vertically.
			levels.S_x = levels.Start_X = 1250;
			return i = 8;
		} else if (x >= 1250 && x < 1285 && y >= 1030 && y <= 1095) {// 上坡
			if (this.CompDistance(1250, 1095, 1285, 1030, x, y)) {
				float[] arr = getArr(1250, 1095, 1285, 1030);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 9;
			}
		} else if (x >= 1285 && (x < 1345) & (y >= 1030) && y <= 1095) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(1285, 1030, 1345, 1095, x, y)) {
				float[] arr = getArr(1285, 1030, 1345, 1095);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 10;
			}
		} else if (x >= 1345 && x < 1350 && y >= 1095 && y <= 1170) {// 垂直区
			levels.S_x = levels.Start_X = 1349;
			return i = 11;
		} else if (x >= 1350 && x < 1360 && y >= 1170 && y <= 1240) {// 上坡
			if (this.CompDistance(1350, 1170, 1360, 1240, x, y)) {
				float[] arr = getArr(1350, 1170, 1360, 1240);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 12;
			}
		} else if (x >= 1360 && x < 1565 && y >= 1240 && y <= 1305) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(1360, 1240, 1565, 1305, x, y)) {
				float[] arr = getArr(1360, 1240, 1565, 1305);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 13;
			}
		} else if (x >= 1565 && x <= 1825 && y >= 1305) {// 平缓区
			i = 14;
			levels.Start_Y = levels.S_y = 1305;
			return i;
		} else if (x >= 1825 && x < 1970 && y >= 1240 && y <= 1305) {// 上坡
			if (this.CompDistance(1825, 1305, 1970, 1240, x, y)) {
				float[] arr = getArr(1825, 1305, 1970, 1240);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 15;
			}
		} else if (x >= 1970 && x < 2115 && y >= 1240 && y <= 1305) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(1970, 1240, 2115, 1305, x, y)) {
				float[] arr = getArr(1970, 1240, 2115, 1305);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 16;
			}
		} else if (x >= 2115 && x <= 2400 && y >= 1305) {// 平缓区
			i = 17;
			levels.Start_Y = levels.S_y = 1305;
			return i;
		} else if (x >= 2400 && x < 2740 && y >= 1120 && y <= 1305) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if ((levels.V_x >= 0 && levels.V_y <= 0)
					|| (levels.V_x <= 0 && levels.V_y >= 0)) {
				if (this.CompDistance(2400, 1305, 2740, 1120, x, y)) {
					float[] arr = getArr(2400, 1305, 2740, 1120);
					levels.S_x = (y - arr[1]) / arr[0];
					levels.Start_X = levels.S_x;
					return i = 18;
				}
			}
		} else if (x >= 2365 && x <= 2790 && y >= 775 && y <= 1120) {// 圆环区
			// The ring is where the squared distance from centre (2580, 985) lies between 200² =
			// 40000 and 50600. The other two loops use 200² to 220², which is 40000 to 48400.
			float l = (x - 2580) * (x - 2580) + (y - 985) * (y - 985);
			if ((x - 2580) * (x - 2580) + (y - 985) * (y - 985) >= 200 * 200
					&& (x - 2580) * (x - 2580) + (y - 985) * (y - 985) <= 50600) {
				return i = 19;
			}
		}

		// A new chain starts here, so points that fell through the chain above, for example on
		// piece 18 with the wrong velocity signs, are tested again.
		if (x >= 2410 && x < 2740 && y >= 1120 && y <= 1305) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if ((levels.V_x >= 0 && levels.V_y >= 0)
					|| (levels.V_x <= 0 && levels.V_y <= 0)) {
				// This is the falling line from (2410,1120) down to (2740,1305). It is used for
				// down-right or up-left motion and mirrors piece 18.
				if (this.CompDistance(2410, 1120, 2740, 1305, x, y)) {
					float[] arr = getArr(2410, 1120, 2740, 1305);
					levels.S_x = (y - arr[1]) / arr[0];
					levels.Start_X = levels.S_x;
					return i = 20;
				}
			}
		} else if (x >= 2740 && x <= 2940 && y >= 1305) {// 平缓区
			i = 21;
			levels.Start_Y = levels.S_y = 1305;
			return i;
		} else if (x >= 2940 && x <= 3280 && y >= 1120 && y <= 1305) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if ((levels.V_x >= 0 && levels.V_y <= 0)
					|| (levels.V_x <= 0 && levels.V_y >= 0)) {
				if (this.CompDistance(2940, 1305, 3280, 1120, x, y)) {
					float[] arr = getArr(2940, 1305, 3280, 1120);
					levels.S_x = (y - arr[1]) / arr[0];
					levels.Start_X = levels.S_x;
					return i = 22;
				}
			}
		} else if (x >= 2905 && x <= 3330 && y >= 775 && y <= 1120) {// 圆环区
			float l = (x - 3120) * (x - 3120) + (y - 985) * (y - 985);
			if (l >= 200 * 200 && l <= 220 * 220) {
				return i = 23;
			}
		}

		// The third chain mirrors the second for the second loop: pieces 22 and 24 cross under it
		// and are chosen by velocity signs.
		if (x >= 2960 && x < 3280 && y >= 1120 && y <= 1305) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if ((levels.V_x >= 0 && levels.V_y >= 0)
					|| (levels.V_x <= 0 && levels.V_y <= 0)) {
				if (this.CompDistance(2960, 1120, 3280, 1305, x, y)) {
					float[] arr = getArr(2960, 1120, 3280, 1305);
					levels.S_x = (y - arr[1]) / arr[0];
					levels.Start_X = levels.S_x;
					return i = 24;
				}
			}
		} else if (x >= 3280 && x <= 3480 && y >= 1305) {// 平缓区
			i = 25;
			levels.Start_Y = levels.S_y = 1305;
			return i;
		} else if (x >= 3480 && x < 3820 && y >= 1120 && y <= 1305) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if ((levels.V_x >= 0 && levels.V_y <= 0)
					|| (levels.V_x <= 0 && levels.V_y >= 0)) {
				if (this.CompDistance(3480, 1305, 3820, 1120, x, y)) {
					float[] arr = getArr(3480, 1305, 3820, 1120);
					levels.S_x = (y - arr[1]) / arr[0];
					levels.Start_X = levels.S_x;
					return i = 26;
				}
			}
		} else if (x >= 3445 && x <= 3870 && y >= 775 && y <= 1120) {// 圆环区
			// Logs the squared distance on every call while the ball is inside the third loop's
			// box.
			float l = (x - 3660) * (x - 3660) + (y - 985) * (y - 985);
			Log.i("tag", "l:" + l);
			if ((x - 3660) * (x - 3660) + (y - 985) * (y - 985) >= 200 * 200
					&& (x - 3660) * (x - 3660) + (y - 985) * (y - 985) <= 220 * 220) {
				return i = 27;
			}
		}

		// The last chain handles the third loop's exit, the far right section, and the upper
		// track.
		if (x >= 3500 && x < 3825 && y >= 1120 && y <= 1305) {// 上坡
			// In the top-left corner of piece 28, a ball moving left and down also takes the
			// falling line, even though those signs are not in the general rule below. Both
			// branches give the same snap and id.
			if (levels.V_x < 0 && levels.V_y > 0 && x < 3550 && y < 1175) {// 向左
				if (this.CompDistance(3500, 1120, 3825, 1305, x, y)) {
					float[] arr = getArr(3500, 1120, 3825, 1305);
					levels.S_x = (y - arr[1]) / arr[0];
					levels.Start_X = levels.S_x;

					return i = 28;
				}
			}
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			else if ((levels.V_x >= 0 && levels.V_y >= 0)
					|| (levels.V_x <= 0 && levels.V_y <= 0)) {
				if (this.CompDistance(3500, 1120, 3825, 1305, x, y)) {
					float[] arr = getArr(3500, 1120, 3825, 1305);
					levels.S_x = (y - arr[1]) / arr[0];
					levels.Start_X = levels.S_x;

					return i = 28;
				}
			}
		} else if (x >= 3825 && x <= 4100 && y >= 1305) {// 平缓区
			i = 29;
			levels.Start_Y = levels.S_y = 1305;
			return i;
		} else if (x >= 4100 && x < 4280 && y >= 1200 && y <= 1305) {// 上坡
			if (this.CompDistance(4100, 1305, 4280, 1200, x, y)) {
				float[] arr = getArr(4100, 1305, 4280, 1200);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 30;
			}
		} else if (x >= 4280 && x < 4415 && y >= 895 && y <= 1200) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(4280, 1200, 4415, 895, x, y)) {
				float[] arr = getArr(4280, 1200, 4415, 895);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;

				return i = 31;
			}
		} else if (x >= 4415 && x < 4460 && y >= 780 && y <= 895) {// 垂直区
			levels.S_x = levels.Start_X = 4415;
			return i = 32;
		} else if (x > 4415 && x < 4460 && y >= 710 && y <= 780) {// 上坡

			if (this.CompDistance(4415, 780, 4460, 710, x, y)) {
				float[] arr = getArr(4415, 780, 4460, 710);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;

				return i = 33;
			}
		}

		else if (x >= 4460 && x < 4500 && y >= 718 && y <= 780) {// 上坡
			if (this.CompDistance(4460, 710, 4500, 780, x, y)) {
				float[] arr = getArr(4460, 710, 4500, 780);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;

				return i = 34;
			}
		} else if (x > 4460 && x <= 4500 && y >= 780 && y <= 895) {// 垂直区
			levels.S_x = levels.Start_X = 4500;
			return i = 35;
		} else if (x >= 4500 && x < 4635 && y >= 895 && y <= 1200) {// 上坡
			if (this.CompDistance(4500, 895, 4635, 1200, x, y)) {
				float[] arr = getArr(4500, 895, 4635, 1200);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;

				return i = 36;
			}
		} else if (x >= 4635 && x < 4800 && y >= 1200 && y <= 1305) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(4635, 1200, 4800, 1305, x, y)) {
				float[] arr = getArr(4635, 1200, 4800, 1305);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;

				return i = 37;
			}
		} else if (x >= 4800 && x <= 4990 && y >= 1305) {// 平缓区
			i = 38;
			levels.Start_Y = levels.S_y = 1305;
			return i;
		} else if (x >= 4990 && x <= 5050 && y >= 1245 && y <= 1305) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(4990, 1305, 5050, 1245, x, y)) {
				float[] arr = getArr(4990, 1305, 5050, 1245);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;

				return i = 39;
			}
		} else if (x >= 2310 && x <= 3230 && y >= 640 && y <= 670) {// 平缓区
			i = 43;
			levels.Start_Y = levels.S_y = 655;
			return i;
		} else if (x >= 3230 && x < 3380 && y >= 590 && y <= 655) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(3230, 655, 3380, 590, x, y)) {
				float[] arr = getArr(3230, 655, 3380, 590);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 42;
			}
		} else if (x >= 3380 && x < 3525 && y >= 590 && y <= 655) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(3380, 590, 3525, 655, x, y)) {
				float[] arr = getArr(3380, 590, 3525, 655);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 41;
			}
		} else if (x >= 3525 && x <= 4385 && y >= 640 && y <= 670) {// 平缓区
			i = 40;
			levels.Start_Y = levels.S_y = 655;
			return i;
		} else if (x >= 1710 && x <= 1990 && y >= 640 && y <= 670) {// 平缓区
			i = 44;
			levels.Start_Y = levels.S_y = 655;
			return i;
		} else if (x >= 1560 && x < 1710 && y >= 615 && y <= 655) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(1560, 615, 1710, 655, x, y)) {
				float[] arr = getArr(1560, 615, 1710, 655);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 45;
			}
		} else if (x >= 1510 && x < 1560 && y >= 555 && y <= 615) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(1510, 555, 1560, 615, x, y)) {
				float[] arr = getArr(1510, 555, 1560, 615);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 46;
			}
		} else if (x <= 1510 && y > 345 && y <= 555) {// 垂直区
			if (x <= 1510) {
				levels.S_x = levels.Start_X = 1510;
				return i = 47;
			}

		}

		else if (x >= 1477 && x <= 1580 && y >= 285 && y <= 345) {// 上坡
			// 直线判断是否在直线之上，是就改变其原来的坐标轴，把新的坐标赋值给s_x
			if (this.CompDistance(1580, 285, 1510, 345, x, y)) {
				float[] arr = getArr(1580, 285, 1510, 345);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 48;
			}
		} else if (x >= 1685 && x <= 1955 && y >= 405 && y <= 435) {// 平缓区
			i = 49;
			levels.Start_Y = levels.S_y = 420;
			return i;
		} else if (x >= 1990 && x < 2310 && y >= 640 && y <= 670) {// 平缓区
			// Without visible2 this piece is absent and the point returns 0. Action case 0 then
			// cancels rightward V_x over the same x range, so the ball drops instead of crossing.
			if (levels.visible2) {
				// Unlike the other flat pieces this one leaves S_y alone. RunChange sort 1 for
				// piece 50 sets it to 655 anyway.
				i = 50;
				return i;
			}

		} else if (x >= 3570 && x <= 3760 && y >= 985 && y <= 1015) {// 平缓区
			i = 51;
			levels.Start_Y = levels.S_y = 1000;
			return i;
		}

		else if (x >= 770 && x <= 1105 && y <= 1240 && y >= 1040
				&& this.levels.visible) {// 上坡
			if (this.CompDistance(770, 1240, 1105, 1040, x, y)) {
				float[] arr = getArr(770, 1240, 1105, 1040);
				levels.S_x = (y - arr[1]) / arr[0];
				levels.Start_X = levels.S_x;
				return i = 52;
			}
		}
		// No piece matched, so the ball is airborne and Action case 0 applies gravity.
		return i = 0;
	}

	/**
	 * Turns the piece id from GetArea into one motion step. Most ids call RunChange with that
	 * piece's end points; the loop ids call CircularMotion. Ids 0, 47 and 48 are handled inline.
	 * Many cases then adjust position or velocity at a piece's ends so that the next GetArea call
	 * lands on the neighbouring piece.
	 */
	public void Action(int area) {
		// Converts nanoseconds to seconds. For example, 20,000,000 ns gives 0.02 s. All formulas
		// below assume seconds.
		double TimeSpan = (currTime - levels.Time) / 1000 / 1000 / 1000;// 运动时间

		// Each case passes the end points of the piece GetArea matched, so these numbers must stay
		// in step with the ranges there. Almost every case ends with Control_V to bound the speed.
		switch (area) {
		// 未在地图上

		case 0:
			if (levels.S_x >= 1990 && levels.S_x <= 2310 && levels.V_x > 0) {
				levels.StartV_x = levels.V_x = 0;
			}
			// Free flight: x moves at constant V_x while y follows s = v0·t + gy·t²/2. With
			// StartV_y 0 and TimeSpan 0.02, the ball drops 700·0.0004/2 = 0.14 and V_y becomes 14.
			levels.S_x = (float) (levels.Start_X + levels.V_x * TimeSpan);
			levels.S_y = (float) (levels.Start_Y + levels.StartV_y * TimeSpan + gy
					* TimeSpan * TimeSpan / 2.0);
			levels.V_y = (float) (levels.StartV_y + gy * TimeSpan);
			// Right-hand end of the level. The ball is held at 5050 and given a small leftward
			// speed so it moves back.
			if (levels.S_x >= 5050) {
				levels.S_x = 5050;
				levels.StartV_x = levels.V_x = -1;
			}
			// Over the bump between the walls at x 1250 and 1350, a held key moves an airborne
			// ball 10 sideways and adds 10 to its speed every tick.
			if (levels.S_x >= 1250&&levels.S_x <= 1350) {
				if(Keydirection==1){
					levels.Start_X = levels.S_x = levels.Start_X + 10;
					levels.StartV_x = levels.V_x = levels.StartV_x + 10;
				}
				else if(Keydirection==2){
					levels.Start_X = levels.S_x = levels.Start_X - 10;
					levels.StartV_x = levels.V_x = levels.StartV_x - 10;
				}
				
			}
			// Near the peak at x 4415..4460 and high enough, a key also steers an airborne ball. A
			// left key shifts it 30 but changes its speed by only 10.
			if (levels.S_x >= 4415 && levels.S_x <= 4460 && levels.S_y<=720) {
				if(Keydirection==1){
					levels.StartV_x = levels.V_x = levels.StartV_x + 10;
					levels.Start_X = levels.S_x = levels.Start_X + 10;
				}
				else if(Keydirection==2){
					levels.Start_X = levels.S_x = levels.Start_X - 30;
					levels.StartV_x = levels.V_x = levels.StartV_x -10;
				}
				
			}
			// Left-hand limit of the level: the ball is held at x 300 and its horizontal speed is
			// cleared.
			if (levels.S_x <300) {
				levels.S_x = 300;
				levels.StartV_x = levels.V_x = 0;
			}
			if (levels.S_y >1305) {
				levels.S_y = 1305;
			}
			// The end values become the start values for the next tick. If this were skipped, the
			// next step would recompute from stale start data.
			levels.StartV_y = levels.V_y;
			levels.Start_X = levels.S_x;
			levels.Start_Y = levels.S_y;
			this.Control_V();
			break;
			// 斜坡上
		case 1:
			// Sort 2 because this slope falls to the right: y goes from 1250 at x 300 to 1305 at x
			// 340.
			this.RunChange(2, 300, 1250, 340, 1305, TimeSpan);
			// 控制v
			this.Control_V();
			break;
			// 白色直线上
		case 2:
			this.RunChange(1, 340, 1305, 620, 1305, TimeSpan);
			this.Control_V();
			break;
			// 斜坡上
		case 3:
			this.RunChange(3, 620, 1305, 770, 1240, TimeSpan);
			this.Control_V();
			break;
			// 斜坡上
		case 4:
			this.RunChange(2, 770, 1240, 910, 1305, TimeSpan);
			this.Control_V();
			break;
			// 白色直线上
		case 5:
			this.RunChange(1, 910, 1305, 1015, 1305, TimeSpan);
			this.Control_V();
			break;
			// 斜坡上
		case 6:
			this.RunChange(3, 1015, 1305, 1210, 1240, TimeSpan);
			this.Control_V();
			break;
			// 斜坡上
		case 7:
			this.RunChange(3, 1210, 1240, 1250, 1170, TimeSpan);
			this.Control_V();
			break;
		case 8:
			this.RunChange(6, 1250, 1170, 1250, 1095, TimeSpan);
			// When the ball reaches the foot of the wall moving down, it is moved 1 left with a
			// small leftward speed. The next GetArea then puts it on slope 7 (x below 1250, y
			// 1170..1240) heading left.
			if (levels.S_y >= 1170 && levels.V_y > 0) {
				levels.Start_X = levels.S_x = levels.Start_X - 1;
				levels.StartV_x = levels.V_x = 0 - levels.X_ZERO;
			}
			this.Control_V();
			break;
			// 斜坡上
		case 9:
			this.RunChange(3, 1250, 1095, 1285, 1030, TimeSpan);
			this.Control_V();
			break;
			// 斜坡上
		case 10:
			this.RunChange(2, 1285, 1030, 1345, 1095, TimeSpan);
			this.Control_V();
			// Applied after Control_V. A ball moving left at or above the peak height 1030 gets a
			// fixed speed of -10.
			if (levels.StartV_x < 0 && levels.S_y <= 1030) {
				levels.StartV_x = levels.V_x = -10;
			}
			break;
			// 垂直
		case 11:
			// GetArea pins this wall at x 1349, while the step uses 1350 as its x.
			this.RunChange(6, 1350, 1170, 1350, 1095, TimeSpan);
			if (levels.S_y >= 1170 && levels.V_y > 0) {
				// At the foot, x 1350 is inside piece 12's box (x from 1350), so the next tick
				// continues down that slope.
				levels.Start_X = levels.S_x = 1350;
			}
			this.Control_V();
			break;
			// 斜坡
		case 12:
			this.RunChange(2, 1350, 1170, 1360, 1240, TimeSpan);
			this.Control_V();
			break;
			// 白色直线上
		case 13:
			this.RunChange(2, 1360, 1240, 1565, 1305, TimeSpan);
			this.Control_V();
			break;

			// 平缓区
		case 14:
			this.RunChange(1, 1565, 1305, 1825, 1305, TimeSpan);
			this.Control_V();
			break;
		case 15:
			this.RunChange(3, 1825, 1305, 1970, 1240, TimeSpan);
			// Caps rightward speed at 300 while climbing toward the crossing ramps and the first
			// loop.
			if (levels.V_x >= 300) {
				levels.StartV_x = levels.V_x = 300;
			}

			this.Control_V();
			break;
			// 白色直线上
		case 16:
			this.RunChange(2, 1970, 1240, 2115, 1305, TimeSpan);
			this.Control_V();
			break;

			// 白色直线上
		case 17:
			this.RunChange(1, 2115, 1305, 2400, 1305, TimeSpan);
			this.Control_V();
			break;
			// 斜坡上
		case 18:
			this.RunChange(3, 2400, 1305, 2740, 1120, TimeSpan);
			this.Control_V();
			break;
		case 19:
			// Loop centred at (2580, 985) with radius 210. Its top is 985 - 210 = 775, which is
			// passed as zeroy. gap 1 selects this loop's speed limits.
			this.CircularMotion(2580, 985, 210, 2580, 775, TimeSpan, 1);
			this.Control_V();
			break;

			// 白色直线上
		case 20:
			this.RunChange(2, 2410, 1120, 2740, 1305, TimeSpan);
			this.Control_V();
			break;

			// 白色直线上
		case 21:
			this.RunChange(1, 2740, 1305, 2940, 1305, TimeSpan);
			this.Control_V();
			break;
			// 斜坡上
		case 22:
			this.RunChange(3, 2940, 1305, 3280, 1120, TimeSpan);
			this.Control_V();
			break;
		case 23:
			this.CircularMotion(3120, 985, 210, 3120, 775, TimeSpan, 2);
			this.Control_V();
			break;
			// 白色直线上//斜坡上
		case 24:
			this.RunChange(2, 2960, 1120, 3280, 1305, TimeSpan);
			this.Control_V();
			break;

			// 白色直线上
		case 25:
			this.RunChange(1, 3280, 1305, 3480, 1305, TimeSpan);
			this.Control_V();
			break;
			// 斜坡上
		case 26:
			this.RunChange(3, 3480, 1305, 3820, 1120, TimeSpan);
			this.Control_V();
			break;
		case 27:
			this.CircularMotion(3660, 985, 210, 3660, 775, TimeSpan, 3);
			this.Control_V();
			break;
		case 28:
			this.RunChange(2, 3500, 1120, 3825, 1305, TimeSpan);
			this.Control_V();
			break;
			// 白色直线上
		case 29:
			this.RunChange(1, 3825, 1305, 4100, 1305, TimeSpan);
			this.Control_V();
			break;
			// 白色直线上
		case 30:
			this.RunChange(3, 4100, 1305, 4280, 1200, TimeSpan);
			this.Control_V();
			break;
		case 31:
			this.RunChange(3, 4280, 1200, 4415, 895, TimeSpan);
			// At the foot, moving down, the ball is shifted 1 down and 1 left so GetArea finds it
			// on ramp 30 (x below 4280, y above 1200).
			if (levels.S_y >= 1200 && levels.V_y > 0) {
				levels.S_y = levels.Start_Y + 1;
				levels.S_x = levels.Start_X - 1;
			}
			this.Control_V();
			break;
		case 32:
			this.RunChange(6, 4415, 895, 4415, 780, TimeSpan);
			// Same handling as the wall at x 1250: at the foot it steps left onto ramp 31 with a
			// small leftward speed.
			if (levels.S_y >= 895 && levels.V_y > 0) {
				levels.Start_X = levels.S_x = levels.Start_X - 1;
				levels.StartV_x = levels.V_x = 0 - levels.X_ZERO;
			}
			this.Control_V();
			break;
		case 33:
			this.RunChange(3, 4415, 780, 4460, 710, TimeSpan);
			this.Control_V();
			break;
			// 白色直线上//斜坡上
		case 34:
			this.RunChange(2, 4460, 710, 4500, 780, TimeSpan);
			this.Control_V();
			break;

			// 白色直线上
		case 35:
			// y1 is 895, the foot of this wall, so sort 6 holds the ball there when it is falling.
			this.RunChange(6, 4500, 895, 4415, 780, TimeSpan);
			// Falling to the foot moves the ball right onto ramp 36 with a small rightward speed.
			if (levels.S_y >= 895 && levels.V_y > 0) {
				levels.Start_X = levels.S_x = levels.Start_X + 1;
				levels.StartV_x = levels.V_x = levels.X_ZERO;
			}
			// Rising past the top of the wall puts it at x 4499, inside piece 34's box, moving
			// slightly left over the peak.
			if (levels.S_y <= 780 && levels.V_y < 0) {
				levels.Start_X = levels.S_x = 4499;
				levels.StartV_x = levels.V_x = -1;
			}
			this.Control_V();
			break;
			// 斜坡上
		case 36:
			this.RunChange(2, 4500, 895, 4635, 1200, TimeSpan);
			this.Control_V();
			break;
		case 37:
			this.RunChange(2, 4635, 1200, 4800, 1305, TimeSpan);
			this.Control_V();
			break;
			// 白色直线上//斜坡上
		case 38:
			this.RunChange(1, 4800, 1305, 4990, 1305, TimeSpan);
			this.Control_V();
			break;

			// 白色直线上
		case 39:
			this.RunChange(3, 4990, 1305, 5050, 1245, TimeSpan);
			this.Control_V();
			break;
			// 平缓区
		case 40:
			this.RunChange(1, 3525, 655, 4385, 655, TimeSpan);
			this.Control_V();
			break;
		case 41:
			this.RunChange(2, 3380, 590, 3525, 655, TimeSpan);
			this.Control_V();
			break;
		case 42:
			this.RunChange(3, 3230, 655, 3380, 590, TimeSpan);
			this.Control_V();
			break;
		case 43:
			this.RunChange(1, 2310, 655, 3230, 655, TimeSpan);
			this.Control_V();
			break;
			// 平缓区
		case 44:
			this.RunChange(1, 1710, 655, 1990, 655, TimeSpan);
			this.Control_V();
			break;
		case 45:
			this.RunChange(2, 1560, 615, 1710, 655, TimeSpan);
			this.Control_V();
			break;
		case 46:
			this.RunChange(2, 1510, 555, 1560, 615, TimeSpan);
			this.Control_V();
			break;
		// Wall at x 1510. Horizontal speed is always cleared first. Right jumps the ball 100 right
		// at speed 300. Left accelerates it upward at -gy, so the ball climbs the wall. No key
		// lets it fall with gy. This case does not call Control_V.
		case 47:
			levels.StartV_x = levels.V_x = 0;
			if (Keydirection == 1) {
				levels.StartV_x = levels.V_x = 300;
				levels.Start_X = levels.S_x = levels.Start_X + 100;
			}
			if (Keydirection == 2) {
				// Example: Start_Y 500, StartV_y 0, TimeSpan 0.02 gives s = -700·0.0004/2 = -0.14,
				// so the ball rises 0.14 and V_y becomes -14.
				float a = 0 - this.gy;
				float s = (float) (levels.StartV_y * TimeSpan + a * TimeSpan
						* TimeSpan / 2.0);
				levels.S_y = levels.Start_Y + s;
				levels.StartV_y = levels.V_y = (float) (levels.StartV_y + a
						* TimeSpan);
				levels.Start_Y = levels.S_y;
			}
			if (Keydirection == 0) {
				float a = this.gy;
				float s = (float) (levels.StartV_y * TimeSpan + a * TimeSpan
						* TimeSpan / 2.0);
				levels.S_y = levels.Start_Y + s;
				levels.StartV_y = levels.V_y = (float) (levels.StartV_y + a
						* TimeSpan);
				levels.Start_Y = levels.S_y;
			}
			// 345 is the top of piece 47's box; the ball is not lifted above it here.
			if (levels.S_y < 345) {
				levels.S_y = 345;
			}
			break;
		case 48:
			// Leaving the short ramp above the wall, the ball is pushed 100 right, vertical speed
			// is cleared, and it moves at speed 200. At TimeSpan 0.02 that adds another 4.
			levels.Start_X = levels.S_x = levels.Start_X + 100;
			levels.StartV_y = levels.V_y = 0;
			levels.StartV_x = levels.V_x = 200;
			levels.Start_X = levels.S_x = (float) (levels.Start_X + levels.StartV_x
					* TimeSpan);
			this.Control_V();
			break;
		case 49:
			this.RunChange(1, 1685, 420, 1955, 420, TimeSpan);
			this.Control_V();
			break;
		case 50:
			this.RunChange(1, 1990, 655, 2310, 655, TimeSpan);
			this.Control_V();
			break;
		case 51:
			this.RunChange(1, 3570, 1000, 3760, 1000, TimeSpan);
			this.Control_V();
			break;
		case 52:
			this.RunChange(3, 770, 1240, 1105, 1040, TimeSpan);
			this.Control_V();
			break;

		default:
			break;
		}
	}

	/**
	 * 判断当前点的坐标是否在直线上（与直线的垂直距离不超过20）
	 */
	public boolean CompDistance(float x1, float y1, float x2, float y2,
			float x3, float y3) {
		// 垂直距离
		float Distance = 0;
		// 三角型的三边距离
		float line_a;
		float line_b;
		float line_c;
		line_a = (float) Math.sqrt(((x1 - x2) * (x1 - x2) + (y1 - y2)
				* (y1 - y2)));
		line_b = (float) Math.sqrt(((x1 - x3) * (x1 - x3) + (y1 - y3)
				* (y1 - y3)));
		line_c = (float) Math.sqrt(((x2 - x3) * (x2 - x3) + (y2 - y3)
				* (y2 - y3)));
		float P = (line_a + line_b + line_c) / 2;
		// For a point almost on the line, rounding can make the product slightly negative.
		// Math.sqrt then returns NaN, and (int) NaN is 0, so the point still counts as on the
		// line.
		float S = (float) Math.sqrt((P - line_a) * P * (P - line_b) * (P - line_c));
		Distance = 2 * S / line_a;
		// The distance is truncated before comparing, so any distance below 21 passes.
		if ((int) Distance <= 20) {
			return true;
		} else
			return false;

	}

	/**
	 * 根据坐标返回直线的系数和常数
	 */
	public float[] getArr(float x1, float y1, float x2, float y2) {
		// Slope a and intercept b of y = a·x + b. The two x values must differ, as they do in
		// every call shown. Example: (620,1305)-(770,1240) gives a = -65/150 ≈ -0.433 and b ≈
		// 1573.7.
		float a = (y2 - y1) / (x2 - x1);
		float b = y1 - a * x1;
		float[] arr = { a, b };
		return arr;
	}

	/**
	 * 进行位移改变
	 * @param sort 运动类型：1平缓区，2、3斜坡，6垂直
	 * @param x1、y1、x2、y2点的坐标
	 * @param TimeSpan 运动的时间
	 */
	public void RunChange(int sort, float x1, float y1,

	float x2, float y2, double TimeSpan) {

		// sort 1 is a flat piece, 2 a slope falling to the right (y2 > y1), 3 a slope rising to
		// the right (y1 > y2), and 6 a vertical piece; other values change nothing. Every branch
		// writes position back into Start_X/Start_Y and velocity into StartV_x/StartV_y, which are
		// the start values for the next tick.
		switch (sort) {
		case 1:// 平行状态
			// Landing on a flat piece clears vertical speed and pins y to the floor, so motion
			// here is purely horizontal.
			if (levels.V_y != 0 || levels.StartV_y != 0) {
				levels.StartV_y = levels.V_y = 0;
			}
			levels.S_y = levels.Start_Y = y1;
			if (levels.StartV_x >= 0) {
				if(Keydirection == 0 ) {
					// With no key, a rightward speed above X_ZERO decays at gx. Example: StartV_x
					// 100 and TimeSpan 0.02 move the ball 2 - 400·0.0004/2 = 1.92 and leave V_x =
					// 100 - 8 = 92. A speed at or below X_ZERO is left unchanged.
					if( levels.StartV_x > levels.X_ZERO) {
						float a = 0 - this.gx;
						levels.S_x = (float) (levels.Start_X + levels.StartV_x
								* TimeSpan + a * TimeSpan * TimeSpan / 2);
						// Stopping one past the end puts the ball outside this piece's box, so the
						// next GetArea call picks the piece to the right.
						if (levels.S_x > x2) {
							levels.S_x = x2 + 1;
						}
						levels.Start_X = levels.S_x;
						levels.V_x = (float) (levels.StartV_x + a
								* TimeSpan);
						if (Math.abs(levels.V_x) <= levels.X_ZERO) {
							levels.V_x = 0;
						}
						levels.StartV_x = levels.V_x;
						
					}
				}
				else if(Keydirection == 1){
					// Holding right speeds the ball up at gx; the same end clamp applies.
					levels.S_x = (float) (levels.Start_X + levels.StartV_x
							* TimeSpan + gx * TimeSpan * TimeSpan / 2);
					levels.V_x = (float) (levels.StartV_x + gx*TimeSpan);
					if (levels.S_x > x2) {
						levels.S_x = x2 + 1;
					}
					levels.Start_X = levels.S_x;
					levels.StartV_x = levels.V_x;
				}
				
				else if (Keydirection == 2) {
					// Pressing left against rightward motion sets a small leftward speed. The next
					// tick then takes the StartV_x < 0 branch below.
					levels.StartV_x = levels.V_x = -levels.X_ZERO-1;
				}
				
			}
			
			else if (levels.StartV_x <= 0) {
				if(Keydirection == 0) {
					// With no key, +gx opposes the leftward speed. A speed that ends within X_ZERO
					// of zero becomes 0, so the ball stops instead of swinging back and forth.
					float a = gx;
					levels.S_x = (float) (levels.Start_X + levels.V_x
							* TimeSpan + a * TimeSpan * TimeSpan / 2);
					// Stopping one before the start puts the ball outside this piece's box, so
					// GetArea picks the piece on the left.
					if (levels.S_x < x1) {
						levels.S_x = x1 - 1;
					}
					levels.Start_X = levels.S_x;
					levels.V_x = (float) (levels.StartV_x + a * TimeSpan);
					if (Math.abs(levels.V_x) <= levels.X_ZERO) {
						levels.StartV_x = levels.V_x = 0;
					} else {
						levels.StartV_x = levels.V_x;
					}
					
				}
				else if(Keydirection == 1) {
					// Right against leftward motion stops the ball dead. The next tick starts from
					// the StartV_x >= 0 branch.
					levels.StartV_x = levels.V_x = 0;
				}
				else {
					float a = 0 - gx;
					levels.S_x = (float) (levels.Start_X + levels.V_x
							* TimeSpan + a * TimeSpan * TimeSpan / 2);
					if (levels.S_x < x1) {
						levels.S_x = x1 - 1;
					}
					levels.Start_X = levels.S_x;
					levels.V_x = (float) (levels.StartV_x + a * TimeSpan);
					levels.StartV_x = levels.V_x;
				}
			}
			break;
		case 2:
			// Moving left, a downward vertical component is cleared before the speed along the
			// slope is recomputed.
			if (levels.StartV_x < 0 && levels.StartV_y > 0) {
				levels.StartV_y = levels.V_y = 0;
			}
			if (levels.StartV_x >= 0) {
				if (Keydirection == 1 || Keydirection == 0) {
					// 方向已定，重新进行沿斜坡的受力分析
					float bankwidth = y2 - y1;// 斜坡的宽度
					// sin is the slope's rise over its length. Example: the slope
					// (770,1240)-(910,1305) has rise 65 and length √(140² + 65²) ≈ 154.4, so sin ≈
					// 0.421 and gf ≈ 294.8.
					float bankhight = (float) Math.sqrt((x2 - x1) * (x2 - x1)
							+ bankwidth * bankwidth);// 斜坡的长度
					float sin = bankwidth / bankhight;//沿斜坡方向的由gy引起的速度分量的计算
					gf = this.gy * sin;

					// 沿着平面的初速度
					float StartV_xy = (float) Math.sqrt(levels.StartV_x
							* levels.StartV_x + levels.StartV_y
							* levels.StartV_y);
					// 沿着斜坡的位移
					float bankSpan = (float) (StartV_xy * TimeSpan + gf
							* TimeSpan * TimeSpan / 2);
					// The step along the slope splits into a vertical part bankSpan·sin and a
					// horizontal part by Pythagoras. The horizontal part is non-negative, so this
					// branch always moves right.
					float y = bankSpan * sin;// 表示落小球在沿斜坡位移的基础上移动的y
					float x = (float) Math.sqrt(bankSpan * bankSpan - y * y);// 小球沿斜坡位移的基础上移的x

					levels.S_x = levels.Start_X + x;
					levels.S_y = levels.Start_Y + y;
					// Reaching the lower end pins the ball to (x2, y2), so the next GetArea call
					// sees the next piece.
					if (levels.S_y > y2) {
						levels.S_y = y2;
						levels.S_x = x2;
					}
					levels.Start_X = levels.S_x;
					levels.Start_Y = levels.S_y;

					float V = (float) (StartV_xy + gf * TimeSpan);
					levels.V_y = V * sin;
					levels.V_x = (float) Math.sqrt(V * V - levels.V_y
							* levels.V_y);
					levels.StartV_x = levels.V_x;
					levels.StartV_y = levels.V_y;
				} else if (Keydirection == 2) {
					float bankwidth = y2 - y1;// 斜坡的宽度
					float bankhight = (float) Math.sqrt((x2 - x1) * (x2 - x1)
							+ bankwidth * bankwidth);// 斜坡的长度
					float sin = bankwidth / bankhight;//沿斜坡方向的由gy引起的速度分量的计算
					// gf is negative because left is pressed, so the ball slows while rolling down
					// to the right. Once bankSpan turns negative, y < 0 and x is negated, so the
					// ball moves back up to the left.
					gf = 0 - this.gy * sin;

					// 沿着平面的初速度
					float StartV_xy = (float) Math.sqrt(levels.StartV_x
							* levels.StartV_x + levels.StartV_y
							* levels.StartV_y);
					// 沿着斜坡的位移
					float bankSpan = (float) (StartV_xy * TimeSpan + gf
							* TimeSpan * TimeSpan / 2);
					float y = bankSpan * sin;// 表示落小球在沿斜坡位移的基础上移动的y
					float x = (float) Math.sqrt(bankSpan * bankSpan - y * y);// 小球沿斜坡位移的基础上移的x
					if (y < 0) {
						x = 0 - x;
					}

					levels.S_x = levels.Start_X + x;
					levels.S_y = levels.Start_Y + y;
					if (levels.S_y > y2) {
						levels.S_y = y2;
						levels.S_x = x2;
					}
					levels.Start_X = levels.S_x;
					levels.Start_Y = levels.S_y;

					// 在进行预判

					float V = (float) (StartV_xy + gf * TimeSpan);
					// Below 67 the speed is treated as stopped. A small up-left velocity is set so
					// the next tick enters the StartV_x < 0 branch.
					if (Math.abs(V) < 67) {
						levels.StartV_x = levels.V_x = 0-levels.X_ZERO-10;
						levels.StartV_y = levels.V_y = 0-levels.Y_ZERO-10;
					} else {
						levels.V_y = V * sin;
						levels.V_x = (float) Math.sqrt(V * V - levels.V_y
								* levels.V_y);
						levels.StartV_x = levels.V_x;
						levels.StartV_y = levels.V_y;
						}
					// A velocity component of exactly zero would leave the ball in this branch, so
					// both components are set to -10 to force leftward handling.
					if (levels.V_x==0) {
						levels.V_x = -10;
						levels.StartV_x = -10;
						levels.V_y = -10;
						levels.StartV_y=-10;
					}
					if (levels.V_y==0) {
						levels.V_x = -10;
						levels.StartV_x = -10;
						levels.V_y = -10;
						levels.StartV_y=-10;
					}
					}
			} else if (levels.StartV_x < 0) {
				
				if(Keydirection==1) {
					// Right pressed while moving left sets a small down-right velocity. The next
					// tick uses the StartV_x >= 0 branch.
					levels.V_x = 10;
					levels.V_y = 10;
					levels.StartV_x = 10;
					levels.StartV_y=10;
				}
				else if(Keydirection==2) {
					float bankwidth = y2 - y1;// 斜坡的宽度
					float bankhight = (float) Math.sqrt((x2 - x1) * (x2 - x1)
							+ bankwidth * bankwidth);// 斜坡的长度
					float sin = bankwidth / bankhight;//沿斜坡方向的由gy引起的速度分量的计算
					// Both StartV_xy and gf are negative here, so bankSpan is negative and the
					// ball moves up and to the left. x is forced negative.
					gf = 0-this.gy * sin;
					// 沿着平面的初速度
					float StartV_xy;
					if (levels.StartV_y==0) {StartV_xy = 0- Math.abs(levels.StartV_x);}
					else {
						StartV_xy = 0-(float) Math.sqrt(levels.StartV_x
								* levels.StartV_x + levels.StartV_y
								* levels.StartV_y);
					}
					// 沿着斜坡的位移
					float bankSpan = (float) (StartV_xy * TimeSpan + gf
							* TimeSpan * TimeSpan / 2);
					float y = bankSpan * sin;// 表示落小球在沿斜坡位移的基础上移动的y
					float x = 0-(float) Math.sqrt(bankSpan * bankSpan - y * y);// 小球沿斜坡位移的基础上移的x
					
					levels.S_x = levels.Start_X + x;
					Log.i("tag", "sx:"+levels.S_x+"spanx:"+x);
					levels.S_y = levels.Start_Y + y;
					levels.Start_X = levels.S_x;
					levels.Start_Y = levels.S_y;

					// 在进行预判
					float V = (float) (StartV_xy + gf * TimeSpan);
					levels.V_y = V * sin;
					levels.V_x = 0-(float) Math.sqrt(V * V - levels.V_y
							* levels.V_y);
					levels.StartV_x = levels.V_x;
					levels.StartV_y = levels.V_y;
				}
				else if (Keydirection == 0) {
					float bankwidth = y2 - y1;// 斜坡的宽度
					float bankhight = (float) Math.sqrt((x2 - x1) * (x2 - x1)
							+ bankwidth * bankwidth);// 斜坡的长度
					float sin = bankwidth / bankhight;//沿斜坡方向的由gy引起的速度分量的计算
					// With no key, gf is positive and opposes the negative speed, so a ball
					// climbing to the left slows. Example: StartV_xy -100 with gf 294.8 over 0.02
					// s gives V ≈ -94.1.
					gf = this.gy * sin;
					// 沿着平面的初速度
					float StartV_xy;
					if (levels.StartV_y==0) {
						StartV_xy = 0- Math.abs(levels.StartV_x);
					}
					else {
						StartV_xy = 0-(float) Math.sqrt(levels.StartV_x
								* levels.StartV_x + levels.StartV_y
								* levels.StartV_y);
					}
					// 沿着斜坡的位移
					float bankSpan = (float) (StartV_xy * TimeSpan + gf
							* TimeSpan * TimeSpan / 2);
					float y = bankSpan * sin;// 表示落小球在沿斜坡位移的基础上移动的y
					float x = 0 - (float) Math.sqrt(bankSpan * bankSpan - y * y);// 小球沿斜坡位移的基础上移的x
					levels.S_x = levels.Start_X + x;
					levels.S_y = levels.Start_Y + y;
					levels.Start_X = levels.S_x;
					levels.Start_Y = levels.S_y;
					// 在进行预判
					float V = (float) (StartV_xy + gf * TimeSpan);
					if (Math.abs(V) < 67) {
						levels.StartV_x = levels.V_x = 0;
						levels.StartV_y = levels.V_y = 0;
					} else {
						levels.V_y = V * sin;
						levels.V_x = 0-(float) Math.sqrt(V * V - levels.V_y
								* levels.V_y);
						levels.StartV_x = levels.V_x;
						levels.StartV_y = levels.V_y;
					}
					// 当速度为0时我们调整速度,当V is minus在平缓区会处理
					if (levels.V_x==0) {
						levels.V_x = 10;
						levels.StartV_x = 10;
						levels.V_y = 10;
						levels.StartV_y=10;
					}
					if (levels.V_y==0) {
						levels.V_x = 10;
						levels.StartV_x = 10;
						levels.V_y = 10;
						levels.StartV_y=10;
					}
					}
				}
				break;

		case 3:  //下坡
			// For sort 3 the slope rises to the right (y1 > y2). bankwidth1 is the drop, and sin
			// is the same ratio as in sort 2.
			float bankwidth1 = y1 - y2;// 斜坡的宽度
			float bankhight1 = (float) Math.sqrt((x2 - x1) * (x2 - x1)
					+ bankwidth1 * bankwidth1);// 斜坡的长度
			float sin = bankwidth1/ bankhight1;//沿斜坡方向的由gy引起的速度分量的计算
			
			// Moving right, a downward vertical component is cleared before climbing.
			if (levels.StartV_x > 0  && levels.StartV_y > 0) {
				levels.StartV_y = levels.V_y = 0;
			}
			if(levels.StartV_x >= 0) {
				if(Keydirection==0||Keydirection==2) {
					// Climbing with no key or left: speed is taken as negative and a = gy·sin is
					// positive, so the climb slows. Once bankSpan turns positive, y > 0 and x is
					// negated, and the ball rolls back down to the left.
					float a = this.gy * sin;

					// 沿着平面的初速度
					float StartV_xy = 0-(float) Math.sqrt(levels.StartV_x
							* levels.StartV_x + levels.StartV_y * levels.StartV_y);

					// 沿着斜坡的位移
					float bankSpan = (float) (StartV_xy * TimeSpan + a
							* TimeSpan * TimeSpan / 2);
					float y = bankSpan * sin;// 表示落小球在沿斜坡位移的基础上移动的y
					float x = (float) Math.sqrt(bankSpan * bankSpan - y * y);// 小球沿斜坡位移的基础上移的x
					if (y > 0) {
						x = 0 - x;
					}

					levels.S_x = levels.Start_X + x;
					levels.S_y = levels.Start_Y + y;
					levels.Start_X = levels.S_x;
					levels.Start_Y = levels.S_y;

					// 在进行预判

					float V = (float) (StartV_xy + a * TimeSpan);
					// Near-zero speed becomes a minimal down-left velocity. That moves the next
					// tick into the StartV_x < 0 branch.
					if (Math.abs(V) <= 67) {
						levels.V_x = 0-levels.X_ZERO-1;// 控制小球以最小的速度向下移动
						levels.V_y = levels.Y_ZERO;
					} else {
						levels.StartV_y = levels.V_y = V * sin;
						levels.StartV_x = levels.V_x = (float) Math.sqrt(V * V - levels.V_y
								* levels.V_y);
					}
					levels.StartV_x = levels.V_x;
					levels.StartV_y = levels.V_y;
				} else if (Keydirection == 1) {
					// Right held: a and StartV_xy are both negative, so bankSpan grows more
					// negative each tick and the ball climbs faster. V_y ends negative (upward)
					// and V_x positive.
					float a = 0 - this.gy * sin;
					// 沿着平面的初速度
					float StartV_xy = 0 - (float) Math.sqrt(levels.StartV_x
							* levels.StartV_x + levels.StartV_y * levels.StartV_y);
					// 沿着斜坡的位移
					float bankSpan = (float) (StartV_xy * TimeSpan + a * TimeSpan
							* TimeSpan / 2);
					float y = bankSpan * sin;
					float x = (float) Math.sqrt(bankSpan * bankSpan - y * y);

					levels.S_x = levels.Start_X + x;
					levels.S_y = levels.Start_Y + y;
					levels.Start_X = levels.S_x;
					levels.Start_Y = levels.S_y;
					float V = (float) (StartV_xy + a * TimeSpan);
					levels.V_y = V * sin;
					levels.V_x = (float) Math.sqrt(V * V - levels.V_y
							* levels.V_y);
					levels.StartV_x = levels.V_x;
					levels.StartV_y = levels.V_y;
				}
			} 
			else {
				// Moving left means rolling down this slope. Right pressed makes a negative, which
				// slows the descent.
				if (Keydirection == 1) {
					float a = 0 - this.gy * sin;
					float StartV_xy = (float) Math.sqrt(levels.StartV_x
							* levels.StartV_x + levels.StartV_y * levels.StartV_y);
					// 沿着斜坡的位移
					float bankSpan = (float) (StartV_xy * TimeSpan + a * TimeSpan
							* TimeSpan / 2);

					float y = bankSpan * sin;// 表示落小球在沿斜坡位移的基础上移动的y
					float x = (float) Math.sqrt(bankSpan * bankSpan - y * y);// 小球沿斜坡位移的基础上移的x

					levels.S_y = levels.Start_Y + y;
					levels.S_x = levels.Start_X - x;
					// Going past the lower start point pins the ball to (x1, y1).
					if (levels.S_y > y1) {
						levels.S_y = y1;
						levels.S_x = x1;
					}
					levels.Start_X = levels.S_x;
					levels.Start_Y = levels.S_y;
					// 在进行预判
					float V = (float) (StartV_xy + a * TimeSpan);

					if (Math.abs(V) <= 67) {
						levels.V_y = 0;
						levels.V_x = 0;
					} else if (levels.S_y < y2) {
						// 当小球冲上斜坡顶部时，使小球从另一侧离开
						levels.S_x = levels.Start_X = 1 + x2;// 使小球脱离从平缓区头部
						levels.V_y = 0 - V * sin;
						levels.V_x = (float) Math.sqrt(V * V - levels.V_y
								* levels.V_y);
					} else {
						levels.V_y = V * sin;
						levels.V_x = 0 - (float) Math.sqrt(V * V - levels.V_y
								* levels.V_y);
					}
					levels.StartV_x = levels.V_x;
					levels.StartV_y = levels.V_y;
				} else if (Keydirection == 2 || Keydirection == 0) {
					// No key or left: a is positive, so the ball speeds up rolling down to the
					// left, with the same clamp at the lower end.
					float a = this.gy * sin;
					float StartV_xy = (float) Math.sqrt(levels.StartV_x
							* levels.StartV_x + levels.StartV_y * levels.StartV_y);
					// 沿着斜坡的位移
					float bankSpan = (float) (StartV_xy * TimeSpan + a * TimeSpan
							* TimeSpan / 2);
					float y = bankSpan * sin;
					float x = (float) Math.sqrt(bankSpan * bankSpan - y * y);

					levels.S_y = levels.Start_Y + y;
					levels.S_x = levels.Start_X - x;
					if (levels.S_y > y1) {
						levels.S_y = y1;
						levels.S_x = x1;
					}
					levels.Start_X = levels.S_x;
					levels.Start_Y = levels.S_y;
					float V = (float) (StartV_xy + a * TimeSpan);
					levels.V_y = V * sin;
					levels.V_x = 0 - (float) Math.sqrt(V * V - levels.V_y
							* levels.V_y);
					levels.StartV_x = levels.V_x;
					levels.StartV_y = levels.V_y;
				}
			}
			break;
		case 6:
			// Vertical wall: horizontal speed is cleared and y follows gravity from StartV_y. A
			// falling ball is held at y1, which callers pass as the wall's foot.
			float a1 = (float) this.gy;
			float Vy = levels.V_y;
			levels.StartV_x = levels.V_x = 0;
			float s = (float) (levels.StartV_y * TimeSpan + a1 * TimeSpan
					* TimeSpan / 2);
			levels.S_y = levels.Start_Y + s;
			if (levels.S_y > y1) {
				levels.S_y = y1;
			}
			
			levels.Start_Y = levels.S_y;
			levels.V_y = (float) (levels.StartV_y + a1 * TimeSpan);
			levels.StartV_y = levels.V_y;
			break;
		default:
			break;
		}
		
	}
	/**
	 * Moves the ball along a circle with centre (cx, cy) and the given radius. The branch depends
	 * on the quadrant of the start point (y grows downward, so Start_Y < cy is the upper half) and
	 * on the sign of the vertical velocity. zeroy is the top of the circle, and gap selects
	 * per-loop speed limits. After each step x is recomputed from y so the ball stays on the
	 * circle.
	 */
	public void CircularMotion(float cx, float cy, float radius,float zerox, float zeroy, double TimeSpan, int gap) {
		// Lower-right quadrant. On screen this is below the centre and to the right of it.
		if (levels.Start_Y >= cy && levels.Start_X >= cx) {
			if (levels.V_y < 0) {
				if (Keydirection == 0 || Keydirection == 2) {
					// Moving up with no key or left: the speed is negative, and the tangential
					// acceleration w·gy grows with the horizontal offset w. A speed within X_ZERO
					// of zero becomes 0.
					float v = (float) -Math.sqrt(levels.StartV_x * levels.StartV_x + levels.StartV_y*levels.StartV_y); 
					float w = (levels.Start_X - cx) / radius;
					float a = w * this.gy;// 切线方向的加速度
					float s = (float) (v * TimeSpan + a * TimeSpan * TimeSpan / 2.0);// 切线方向的位移
					float h = w * Math.abs(s);
					levels.S_y = levels.Start_Y - h;
					levels.Start_Y = levels.S_y;
					// x is recomputed from y on the right half of the circle. Example: centre
					// (2580, 985), radius 210, y 1100 gives x = 2580 + √(44100 - 13225) ≈ 2755.7.
					levels.S_x = levels.Start_X = (float) Math.sqrt(radius
							* radius - (levels.S_y - cy) * (levels.S_y - cy)) + cx; // 小球坐标所在的圆上
					v = (float) (v + a * TimeSpan);
					if (Math.abs(v) <= levels.X_ZERO) {
						v = 0;
					}
					levels.V_y = 0-(w * v);
					levels.V_x = (float) Math.sqrt((v * v - levels.V_y
							* levels.V_y));
					levels.StartV_y = levels.V_y;
					levels.StartV_x = levels.V_x;

				} else if (Keydirection == 1) {
					// With right held, the ball rises by w·v·TimeSpan and its velocity is left
					// unchanged, so the climb keeps its speed.
					float v = (float) Math.sqrt(levels.StartV_x * levels.StartV_x + levels.StartV_y*levels.StartV_y);
					float vy = (levels.Start_X - cx) * v / radius;
					float h = (float) (vy * TimeSpan);
					levels.S_y = levels.Start_Y - h;
					levels.S_x = levels.Start_X = (float) Math.sqrt(radius
							* radius - (levels.S_y - cy) * (levels.S_y - cy)) + cx; // 小球坐标所在的圆上
					levels.Start_Y = levels.S_y;
				}
			} else {
				if (Keydirection == 1) {
					float v = (float) Math.sqrt(levels.StartV_x * levels.StartV_x + levels.StartV_y
							* levels.StartV_y);
					float w = (levels.Start_X - cx) / radius;
					float a = 0 - this.gy * w;
					float vEnd = (float) (v + a * TimeSpan);
					// A speed within 67 of zero is replaced by -70, which gives an up-left
					// velocity.
					if (Math.abs(vEnd) <= 67) {
						vEnd = -70;
					}
					levels.StartV_y = levels.V_y = vEnd * w;
					levels.StartV_x = levels.V_x = (float) -Math.sqrt(vEnd * vEnd - levels.V_y * levels.V_y);
					float s = (float) (v * TimeSpan + a * TimeSpan * TimeSpan / 2.0);
					float h = s * w;
					levels.S_y = levels.Start_Y + Math.abs(h);
					levels.Start_Y = levels.S_y;
					levels.S_x = levels.Start_X = (float) Math.sqrt(radius
							* radius - (levels.S_y - cy) * (levels.S_y - cy)) + cx; // 小球坐标所在的圆上
				} else if(Keydirection == 2 || Keydirection == 0){
					float v = (float) Math.sqrt(levels.StartV_x * levels.StartV_x + levels.StartV_y
							* levels.StartV_y);
					float w = (levels.Start_X - cx) / radius;
					float a = this.gy * w;// 切线方向的加速度
					float s = (float) (v * TimeSpan + a * TimeSpan * TimeSpan / 2.0); // 切线方向的位移
					float h = s * w;
					levels.S_y = levels.Start_Y + h;
					levels.S_x = levels.Start_X = (float) Math.sqrt(radius
							* radius - (levels.S_y - cy) * (levels.S_y - cy)) + cx; // 小球坐标所在的圆上
					levels.Start_Y = levels.S_y;
					float vEnd = (float) (v + a * TimeSpan);
					
					levels.V_y = vEnd * w;
					levels.V_x=(float) -Math.sqrt(vEnd * vEnd - levels.V_y * levels.V_y);
					
					levels.StartV_x = levels.V_x;
					levels.StartV_y = levels.V_y;
					if (levels.V_x>0) {
						levels.V_x = 0-levels.V_x;
						levels.StartV_x = levels.V_x;
					}
				}

			}
		} else if (levels.Start_Y < cy && levels.Start_X > cx) {
			if (levels.V_y <= 0) {
				if (Keydirection == 2) { 
					float zero_sita = (levels.Start_Y - cy) / radius;
					float v = (float) Math.sqrt(levels.V_x * levels.V_x + levels.V_y * levels.V_y);
					float x = (levels.Start_X - cx) / radius;
					float h = v * x;
					float s = (float) (h * TimeSpan);
					levels.S_y = levels.Start_Y - s;
					levels.S_x = levels.Start_X = (float) Math.sqrt(radius
							* radius - (levels.S_y - cy) * (levels.S_y - cy)) + cx; // 小球坐标所在的圆上
					levels.Start_Y = levels.S_y;
					// Past the top, the ball is held at zeroy just left of the centre and its
					// vertical velocity is reversed.
					if (levels.S_y < zeroy) {
						levels.S_y = zeroy;
						levels.Start_Y = levels.S_y;
						levels.S_x = levels.Start_X = cx - 1;
						levels.StartV_y = levels.V_y = 0 - levels.V_y;
					}
				} else {
					float v = (float) Math.sqrt(levels.V_x * levels.V_x + levels.V_y * levels.V_y);
					// Otherwise the velocity is set along the tangent from the position. Upward
					// speed is capped at 300, and the ball steps left by V_x·TimeSpan plus one
					// extra unit so that it moves over the top.
					if (levels.StartV_y < 0) {
						v = 0 - v;
					}
					float sita_zero = (cy - levels.Start_Y) / radius;// 当前点与上一坡面直线所成的角度
					float x = (levels.Start_X - cx) / radius;
					levels.V_x = levels.StartV_x = v * sita_zero;
					levels.V_y = levels.StartV_y = v * x;
					if (levels.V_y < -300) {
						levels.V_y = -300;
						levels.StartV_y = -300;
					}
					if (gap == 1) {
						levels.S_x = (float) (levels.Start_X + levels.V_x
								* TimeSpan) - 1;
					} else if (gap == 2) {
						levels.S_x = (float) (levels.Start_X + levels.V_x
								* TimeSpan) - 1;
					}else if (gap == 3) {
						levels.S_x = (float) (levels.Start_X + levels.V_x
								* TimeSpan) - 1;
					}
					levels.S_y = (float) (levels.Start_Y + levels.StartV_y
							* TimeSpan + this.gy * TimeSpan * TimeSpan / 2);
					// Leftward speed is kept at least 300 for loops 1 and 2 and at least 200 for
					// loop 3, so the ball does not stall at the top.
					if (levels.V_x > -300) {
						if(gap != 3) {
							levels.StartV_x = levels.V_x = -300;
						}
					}
					if ((levels.V_x > -200)&&gap==3) {
						levels.StartV_x = levels.V_x = -200;
					}
					
					if (levels.S_y < zeroy) {
						levels.S_y = zeroy;
					}
					levels.V_y = (float) (levels.StartV_y + this.gy * TimeSpan);
					levels.StartV_y = levels.V_y;

					levels.Start_X = levels.S_x;
					levels.Start_Y = levels.S_y;
					// This extra 20 ms falls before levels.Time is stamped, so it slows the
					// on-screen movement without lengthening the next TimeSpan.
					try {
						sleep(20);// 暂停时间把控制动画更新速度
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				if (Keydirection == 1) {
					float v = (float) Math.sqrt(levels.StartV_x * levels.StartV_x + levels.StartV_y
							* levels.StartV_y);
					float x = (levels.Start_X - cx) / radius;
					float h = x * v;
					float s = (float) (h * TimeSpan);
					levels.S_y = levels.Start_Y + s;
					levels.Start_Y = levels.S_y;
					levels.S_x = levels.Start_X = (float) Math.sqrt(radius
							* radius - (levels.S_y - cy) * (levels.S_y - cy)) + cx; // 小球坐标所在的圆上
				} else {
					float v = (float) Math.sqrt(levels.StartV_x * levels.StartV_x + levels.StartV_y
							* levels.StartV_y);
					float zero_sita = (cy - levels.Start_Y) / radius;// 当前点与上一坡面直线所成的角度
					float x = (levels.Start_X - cx) / radius;
					float h = v * x;
					levels.S_y = (float) (levels.Start_Y + h * TimeSpan);
					levels.Start_Y = levels.S_y;
					levels.S_x = levels.Start_X = (float) Math.sqrt(radius
							* radius - (levels.S_y - cy) * (levels.S_y - cy)) + cx;
				}
			}
		} else if (levels.Start_Y <= cy && levels.Start_X <= cx) {
			if (levels.StartV_y < 0) {
				if (Keydirection == 1) {
					float v = (float) Math.sqrt(levels.V_x * levels.V_x + levels.V_y * levels.V_y);
					float x = (cx - levels.Start_X) / radius;
					float h = v * x;
					float s = (float) (h * TimeSpan);
					levels.S_y = levels.Start_Y - s;
					levels.Start_Y = levels.S_y;
					levels.Start_X = levels.S_x = cx
							- (float) Math.sqrt(radius * radius - (levels.S_y - cy)
									* (levels.S_y - cy));
					// Past the top while right is held, the ball is placed at zeroy just right of
					// the centre. Its velocity is split from the last step's speed so that it
					// continues to the right.
					if (levels.S_y < zeroy) {
						levels.S_y = zeroy;
						levels.Start_Y = levels.S_y;
						levels.StartV_y = h;
						levels.V_y = h;
						levels.V_x = levels.StartV_x = (float) Math.sqrt(v * v
								- h * h);
						levels.S_x = levels.Start_X = 1 + cx;
					}
				} else {
					float v = (float) Math.sqrt(levels.V_x * levels.V_x + levels.V_y * levels.V_y);
					float zero_sita = (cy - levels.Start_Y) / radius;// 当前点与上一坡面直线所成的角度
					float G = (float) Math.sqrt(this.gy * radius
							* zero_sita);
					float sita = (cx - levels.Start_X) / radius;// 水平坐标轴与小球所在直线所成的角度
					levels.V_x = levels.StartV_x = v * zero_sita;
					levels.V_y = levels.StartV_y = 0 - v * sita;
					if (levels.V_y < -300) {
						levels.V_y = -300;
						levels.StartV_y = -300;
					}
					levels.S_x = (float) (levels.Start_X + levels.V_x * TimeSpan) + 1;
					levels.S_y = (float) (levels.Start_Y + levels.StartV_y
							* TimeSpan + this.gy * TimeSpan * TimeSpan / 2);
					levels.V_y = (float) (levels.StartV_y + this.gy
							* TimeSpan);
					// Mirror of the upper-right case: rightward speed is kept at least 300, or at
					// least 200 for gap 3.
					if (levels.V_x < 300) {
						if(gap != 3) {
							levels.StartV_x = levels.V_x = 300;
						}
						
					}
					if ((levels.V_x < 200)&&gap==3) {
						levels.StartV_x = levels.V_x = 200;
					}

					levels.StartV_y = levels.V_y;

					levels.Start_X = levels.S_x;
					levels.Start_Y = levels.S_y;

					try {
						sleep(20);// 暂停时间把控制动画更新速度
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				if (Keydirection == 2) {
					float v = (float) Math.sqrt(levels.StartV_x * levels.StartV_x + levels.StartV_y
							* levels.StartV_y);
					float x = (cx - levels.Start_X) / radius;
					float h = x * v;
					float s = (float) (h * TimeSpan);
					levels.S_y = levels.Start_Y + s;
					levels.Start_Y = levels.S_y;
					levels.S_x = levels.Start_X = cx
							- (float) Math.sqrt(radius * radius
									- (levels.S_y - cy)
									* (levels.S_y - cy));
				} else {
					float v = (float) Math.sqrt(levels.StartV_x * levels.StartV_x + levels.StartV_y
							* levels.StartV_y);
					float zero_sita = (cy - levels.Start_Y) / radius;// 当前点与上一坡面直线所成的角度
					float sita = (cx - levels.Start_X) / radius;// 水平坐标轴与小球所在直线所成的角度
					float h = v * sita;
					Log.i("tag", "vy:" + h + "sin:" + sita);
					float s = (float) (h * TimeSpan);
					levels.S_y = levels.Start_Y + s;
					levels.Start_Y = levels.S_y;
					levels.S_x = levels.Start_X = cx
							- (float) Math.sqrt(radius * radius - (cy - levels.S_y) * (cy - levels.S_y));
				}

			}
		} else if (levels.Start_Y >= cy && levels.Start_X <= cx) {
			if (levels.StartV_y < 0) {
				if (Keydirection == 2) {
					float v = (float) Math.sqrt(levels.StartV_x * levels.StartV_x + levels.StartV_y
							* levels.StartV_y);
					float h = (cx - levels.Start_X) * v / radius;
					float s = (float) (h * TimeSpan);
					levels.S_y = levels.Start_Y - s;
					levels.S_x = levels.Start_X = cx - (float) Math.sqrt(radius
							* radius - (levels.S_y - cy) * (levels.S_y - cy)); 
					levels.Start_Y = levels.S_y;
				} else {
					float v = (float) -Math.sqrt(levels.StartV_x * levels.StartV_x + levels.StartV_y * levels.StartV_y); 
					float w = (cx - levels.Start_X) / radius;
					float a = w * this.gy;// 切线方向的加速度
					float s = (float) (v * TimeSpan + a * TimeSpan * TimeSpan / 2.0);// 切线方向的位移
					float h = w * Math.abs(s);
					levels.S_y = levels.Start_Y - h; 
					levels.Start_Y = levels.S_y;
					levels.S_x = levels.Start_X = cx - (float) Math.sqrt(radius
							* radius - (levels.S_y - cy) * (levels.S_y - cy)); // 小球坐标所在的圆上

					v = (float) (v + a * TimeSpan);
					if (Math.abs(v) <= levels.X_ZERO) {
						v = 0;
					}
					levels.V_y = 0 - (w * v);
					levels.V_x = (float) Math.sqrt((v * v - levels.V_y
							* levels.V_y));
					levels.StartV_y = levels.V_y;
					levels.StartV_x = levels.V_x;
				}
			} else {
				if (Keydirection == 2) {
					float v = (float) Math.sqrt(levels.StartV_x * levels.StartV_x + levels.StartV_y
							* levels.StartV_y);
					float w = (cx - levels.Start_X) / radius;
					float a = 0 - this.gy * w;
					float vEnd = (float) (v + a * TimeSpan);
					// As on the right side, a speed within 67 of zero becomes -70, and V_x here is
					// non-negative.
					if (Math.abs(vEnd) <= 67) {
						vEnd = -70;
					}
					levels.StartV_y = levels.V_y = vEnd * w;
					levels.StartV_x = levels.V_x = (float) Math.sqrt(vEnd * vEnd - levels.V_y * levels.V_y);
					float s = (float) (v * TimeSpan + a * TimeSpan * TimeSpan / 2.0);
					float h = s * w;
					levels.S_y = levels.Start_Y + Math.abs(h);
					levels.Start_Y = levels.S_y;
					levels.S_x = levels.Start_X = cx - (float) Math.sqrt(radius
							* radius - (levels.S_y - cy) * (levels.S_y - cy));
				} else {
					float v = (float) Math.sqrt(levels.StartV_x * levels.StartV_x + levels.StartV_y
							* levels.StartV_y);
					float w = (cx - levels.Start_X) / radius;
					float a = this.gy * w;// 切线方向的加速度
					float s = (float) (v * TimeSpan + a * TimeSpan * TimeSpan / 2.0);// 切线方向的位移
					float h = s * w;
					levels.S_y = levels.Start_Y + h;
					levels.S_x = levels.Start_X = cx - (float) Math.sqrt(radius
							* radius - (levels.S_y - cy) * (levels.S_y - cy));
					levels.Start_Y = levels.S_y;
					float vEnd = (float) (v + a * TimeSpan);
					levels.V_y = vEnd * w;
					levels.V_x = (float) Math.sqrt(vEnd * vEnd - levels.V_y
							* levels.V_y);
					levels.StartV_x = levels.V_x;
					levels.StartV_y = levels.V_y;
				}

			}
		}

	}
	/**
	 * Bounds each velocity component to -600..600 and copies the bound into the start value as
	 * well. For example, V_x 750 becomes 600 for both V_x and StartV_x.
	 */
	public void Control_V(){
		 if (levels.V_y>0&&levels.V_y>600) {levels.StartV_y=levels.V_y=600;}
		 if (levels.V_y<0&&levels.V_y<-600) {levels.StartV_y=levels.V_y=-600;}
		 if (levels.V_x>0&&levels.V_x>600) {levels.StartV_x=levels.V_x=600;}
		 if (levels.V_x<0&&levels.V_x<-600) {levels.StartV_x=levels.V_x=-600;}
		
		
	}
	
}
