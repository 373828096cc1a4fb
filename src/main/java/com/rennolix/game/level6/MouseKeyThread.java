/*
 * Polls the activity's last key code and press state every 50 ms and turns them into an animation
 * frame index for MouseBall. Polling skips input while activity.drawdialog is true. Holding right
 * cycles frames 0 to 6 and holding left cycles 7 to 13. Releasing sets 5 or 12.
 */
package com.rennolix.game.level6;

import android.view.KeyEvent;

public class MouseKeyThread extends Thread {

	private MouseBall mb;
	private GameLevel6 GL6;
	/**
	 * volatile so that setFlag from another thread stops the loop.
	 */
	private volatile boolean flag = true;
	private int span = 50;
	private int keycode;
	private int updown;
	private int count = 0;
	public boolean ondown = false;

	public MouseKeyThread(GameLevel6 gl6, MouseBall mb) {
		this.GL6 = gl6;
		this.mb = mb;
	}

	@Override
	public void run() {
		while (flag) {
			keycode = GL6.activity.keycode;
			updown = GL6.activity.updown;
			if (!GL6.activity.drawdialog) {
				// updown: 1 key held, 2 key released
				if (keycode == KeyEvent.KEYCODE_DPAD_LEFT
						&& updown == 1) {
					ondown = true;
					// Left-held example: a count of 3 jumps to 7, then steps 8 to 13, and 13 wraps
					// back to 7.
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
					// count is never negative, so right-held steps 0 to 6 and wraps at 6. A count
					// left over from the left range (7 or more) jumps straight to 0.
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
					count = 12;
				}

				if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT
						&& updown == 2) {
					count = 5;
				}

				// ondown latches on the first held press, so releases before that leave Currentbm
				// at 5.
				if (ondown) {
					mb.Currentbm = count;
				}
			}
			try {
				sleep(span);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
