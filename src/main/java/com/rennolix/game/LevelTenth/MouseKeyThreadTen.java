/*
 * Polls the activity's last key code and press state every 50 ms and turns them into the ball's
 * frame index. Holding right cycles frames 0 to 6 and holding left cycles 7 to 13. Releasing a key
 * sets a fixed frame.
 */
package com.rennolix.game.LevelTenth;

import android.view.KeyEvent;

public class MouseKeyThreadTen extends Thread {
	private volatile boolean flag = true;
	private GameLevel10 gL10;
	private MouseBallTen mb;
	private int span = 50;
	private int keycode, updown;
	private int count = 0;
	public boolean ondown = false;
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public MouseKeyThreadTen(GameLevel10 gL10, MouseBallTen mb) {
		this.gL10 = gL10;
		this.mb = mb;
	}
	@Override
	public void run() {
		while (flag) {
			keycode = gL10.activity.keycode;
			updown = gL10.activity.updown;
			// updown: 1 = key pressed, 2 = key released
			if (keycode == KeyEvent.KEYCODE_DPAD_LEFT
					&& updown == 1) {
				ondown = true;
				// Left held steps count through 7 to 13 and wraps to 7; from the right-hand range
				// it jumps straight to 7.
				if (count >= 7) {
					if (count >= 13) {
						count = 7;
					} else {
						count++;
					}
				} else {
					count = 7;
				}
			}
			if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT
					&& updown == 1) {
				ondown = true;
				// Right held from count 0 gives 1 on the first tick, then up to 6 and back to 0;
				// any count from 6 to 13 drops to 0.
				if (count >= 0) {
					if (count >= 6) {
						count = 0;
					} else {
						count++;
					}
				} else {
					count = 0;
				}
			}
			if (keycode == KeyEvent.KEYCODE_DPAD_LEFT
					&& updown == 2) {
				// A release sets the frame to 12 after left and to 5 after right.
				count = 12;
			}
			if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT
					&& updown == 2) {
				count = 5;
			}
			// ondown stays false until the first press, so an earlier release leaves the ball on
			// its starting frame 5.
			if (ondown)
				mb.Currentbm = count;
			try {
				sleep(span);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
