/*
 * Every 50 ms, reads the activity's last key code and up/down state and picks the player frame.
 * Holding right cycles frames 0-6, holding left cycles 7-13, and releasing right or left sets 5 or
 * 12. Currentbm stays untouched until a left or right press has been seen.
 */
package com.rennolix.game.LevelFirst;

import android.view.KeyEvent;

public class MouseKeyThread extends Thread {
	private boolean flag=true;
	private int span=50;//span代表看休眠多少时间
	private int keycode;//声明键值
	private int updown;//按下或放开（1为按下，2为放开）
	private MouseBall mb;//MouseBall对象
	private int count=0;
	public boolean ondown=false;
	private GameLevel1 GL1;
	public MouseKeyThread(GameLevel1 gl1,MouseBall mb){//（构造函数）
		this.GL1=gl1;
		this.mb=mb;
	}
	
	public void run(){
		while(flag){
			keycode=GL1.activity.keycode;//取出标志位的键值
			updown=GL1.activity.updown;//取出标志位的Up和Down
			if(keycode==KeyEvent.KEYCODE_DPAD_LEFT&&updown==1){
				ondown=true;
				// Left press: any count below 7 jumps to 7, and 13 wraps to 7. Right press: 6 or
				// more, such as 10 left from the left cycle, resets to 0.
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
			if(keycode==KeyEvent.KEYCODE_DPAD_RIGHT&&updown==1){
				ondown=true;
				if(count>=0){
					if(count>=6){
						count=0;
					}else{
					count++;
					}
				}else{
					count=0;
				}
			}
			if(keycode==KeyEvent.KEYCODE_DPAD_LEFT&&updown==2 ){
				count=12;
			}
			if(keycode==KeyEvent.KEYCODE_DPAD_RIGHT&&updown==2){
				count=5;
			}
			if(ondown){
				mb.Currentbm=count;
			}
			try {
				sleep(span);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
						
		}
	}
	public void setFlag(boolean flag){
		this.flag=flag;
	}
}
