/*
 * Every 50 ms, unless the activity is showing a dialog, reads the last key code and up/down state
 * from the activity and steps the frame index of MouseBall.
 */
package com.rennolix.game.level7;

import android.view.KeyEvent;

public class MouseKeyThread extends Thread{
	private GameLevel7 GL7;
	private int keycode;
	private int updown;
	private volatile boolean flag = true;
	private int span = 50;
	private int count = 0;
	public boolean ondown = false;
	private MouseBall mb;
	
	public MouseKeyThread(GameLevel7 gl7,MouseBall mb) {
		this.GL7 = gl7;
		this.mb = mb;
	}
	@Override
	public void run() {
		while (flag) {
			keycode = GL7.activity.keycode;
			updown = GL7.activity.updown;
			if (!GL7.activity.drawdialog) {
				// Holding left cycles count from 7 up to 13 and back to 7; holding right cycles it
				// from 0 up to 6 and back to 0.
				if (keycode == KeyEvent.KEYCODE_DPAD_LEFT&&updown == 1) {
					ondown = true;
					if (count >= 7) {
						if (count >= 13) {
							count = 7;
						}else {
							count = count+1;
						}
					}else {
						count = 7;
					}
				}
				if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT&&updown==1) {
					ondown = true;
					if (count >= 0) {
						if (count >= 6) {
							count = 0;
						}else {
							count = count+1;
						}
					}else {
						count = 0;
					}
				}
				
				// On release (updown 2), the frame rests on 12 for left or 5 for right.
				if (keycode == KeyEvent.KEYCODE_DPAD_LEFT&&updown==2) {
					count = 12;
				}
				if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT&&updown==2) {
					count = 5;
				}
				
				// Currentbm is left unchanged until the first press has been seen.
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
