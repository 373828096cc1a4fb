/*
 * Picks the player's animation frame. Every 50 ms it reads the last key code and press state from
 * the activity, steps a frame counter while left or right is held, and jumps to a standing frame
 * on release. From the first press on, it writes the counter to MouseBall.Currentbm.
 */
package com.rennolix.game.LevelThird;

import android.view.KeyEvent;

public class MouseKeyThread extends Thread
{
	private boolean flag=true;
	private int span=50;
	private int count=0;
	/**
	 * This stays true after the first press, so Currentbm keeps its initial value until then.
	 */
	public boolean ondown=false;
	private GameLevel3 GL3;
	private MouseBall mb;
	private int keycode;
	private int updown;

	public MouseKeyThread(GameLevel3 gL3, MouseBall mb) {
		this.GL3=gL3;
		this.mb=mb;
	}

	public void run()
	{
		while(flag)
		{
			keycode=GL3.activity.keycode;
			updown=GL3.activity.updown;
			if(keycode==KeyEvent.KEYCODE_DPAD_LEFT&&updown==1)
			{
				ondown=true;
				// Left cycles 7 to 13 and wraps. For example, 12 goes to 13, then to 7, and any
				// count below 7 jumps to 7.
				if(count>=7)
				{
					if(count>=13)
					{
						count=7;
					}
					else
					{
						count++;
					}
				}
				else
				{
					count=7;
				}	
			}
			if(keycode==KeyEvent.KEYCODE_DPAD_RIGHT&&updown==1)
			{
				ondown=true;
				// Right cycles 0 to 6. A count of 6 or more, including a left frame, resets to 0.
				if(count>=0)
				{
					if(count>=6)
					{
						count=0;
					}
					else
					{
						count++;
					}
				}
				else
				{
					count=0;
				}	
			}	
			//松开按钮,校正count的值
			if(keycode==KeyEvent.KEYCODE_DPAD_LEFT&&updown==2)
			{
				// On release, left settles on frame 12 and right on frame 5.
				count=12;
			}
			if(keycode==KeyEvent.KEYCODE_DPAD_RIGHT&&updown==2)
			{
				count=5;
			}
			if(ondown)
			{
				mb.Currentbm=count;
			}
			try
			{
				sleep(span);
			}catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void setFlag(boolean flag)
	{
		this.flag=flag;
	}
}
