/*
 * Every 50 ms reads keycode and updown from the activity and steps a frame counter. A held left
 * cycles it 7 to 13, a held right cycles it 0 to 6. Releasing left parks it on 12, releasing right
 * on 5. Example: holding right from 0 gives 1, 2, … 6, then 0.
 */
package com.rennolix.game.LevelFifth;

import android.view.KeyEvent;

public class MouseKeyThreadFive extends Thread {
	private boolean flag = true;
	private int span = 50;
	private int keycode;
	private int updown;
	private MouseBallFive mb;
	private GameLevel5 gL5;
	private int count = 0;
	/**
	 * Until a first press, Currentbm keeps its start value.
	 */
	public boolean ondown = false;

	public MouseKeyThreadFive(GameLevel5 gL5,MouseBallFive mb) {
		this.gL5 = gL5;
		this.mb = mb;
	}

	@Override
	public void run() {
		while (flag) {
			keycode = gL5.activity.keycode;
			updown = gL5.activity.updown;
			//向左按下
			if (keycode == KeyEvent.KEYCODE_DPAD_LEFT && updown == 1) {
				ondown = true;
				// A count below 7 (the right-hand range) jumps straight to 7; 13 wraps to 7.
				if (count >= 7) {
					if (count >= 13) {
						count = 7;
					} else {
						count += 1;
					}
				} else {
					count = 7;
				}
			}
			//向右按下
			if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT && updown == 1) {
				ondown = true;
				// count is never negative, so this is always true: 6 or more, including any left
				// frame, restarts at 0.
				if (count >= 0) {
					if (count >= 6) {
						count = 0;
					} else {
						count += 1;
					}
				} else {
					count = 0;
				}
			}
			//向左松开
			if (keycode == KeyEvent.KEYCODE_DPAD_LEFT && updown == 2) {//up
				count = 12;
			}
			//向右松开
			if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT && updown == 2) {//up
				count = 5;
			}
			if (ondown == true) {
				mb.Currentbm = count;
			}
			
			try {
				sleep(span);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * The loop ends after its current sleep.
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
