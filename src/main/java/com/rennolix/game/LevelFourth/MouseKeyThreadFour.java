/*
 * Polls the activity's last key code and key state every 50 ms and steps the player's animation
 * frame. Holding left cycles frames 7 to 13, and holding right cycles 0 to 6. Releasing left shows
 * frame 12, and releasing right shows frame 5. Nothing is written to the sprite before the first
 * press.
 */
package com.rennolix.game.LevelFourth;

import android.view.KeyEvent;

public class MouseKeyThreadFour extends Thread {
	/**
	 * Volatile so that setFlag, called from the draw thread, is seen by this loop.
	 */
	private volatile boolean flag = true;
	private int span = 50;
	private GameLevel4 gL4;
	private MouseBallfour mb;
	private int count=0;
	public MouseKeyThreadFour(GameLevel4 gL4,MouseBallfour mb) {
		this.gL4 = gL4;
		this.mb = mb;
	}
	private int keycode;
	private int updown;
	public boolean ondown = false;
	public void run(){
		while(flag){
		keycode = gL4.activity.keycode;
		updown = gL4.activity.updown;		
		
        if(keycode==KeyEvent.KEYCODE_DPAD_LEFT&& updown==1){
		ondown=true;
		// Example: left held from frame 3 jumps to 7, then goes 8 through 13 and wraps back to 7.
		if(count>=7){
			if(count>=13){
				count=7;
			}else{
				count++;
			}
		}else{
			count=7;
		}
		}
        if(keycode==KeyEvent.KEYCODE_DPAD_RIGHT&& updown==1){
			ondown=true;
        	if(count>=0){
				// Any frame at 6 or above, including every left frame, resets to 0.
				if(count>=6){
					count=0;
				}else{
					count++;
				}
			}else{
				count=0;
			}
        }
        if(keycode==KeyEvent.KEYCODE_DPAD_LEFT&& updown==2){
			count=12;
        }
        
        if(keycode==KeyEvent.KEYCODE_DPAD_RIGHT&& updown==2){
        	count=5;
        }
        if(ondown){
        	mb.Currentbm = count;
        }
        try{
        	sleep(span);
    	}catch (InterruptedException e) {
    			e.printStackTrace();
    	}
		}
		}
	public void setFlag(boolean flag) {
		
		this.flag = flag;
	}
}
