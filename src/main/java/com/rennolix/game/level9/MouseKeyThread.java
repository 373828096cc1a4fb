/*
 * Polls the activity's last key code and up/down state every 50 ms and turns them into MouseBall's
 * frame index. While left is held, the index cycles 7..13; while right is held, it cycles 0..6. On
 * release it rests on 12 for left or 5 for right. Nothing changes while the activity's drawdialog
 * flag is set.
 */
package com.rennolix.game.level9;

import android.view.KeyEvent;

public class MouseKeyThread extends Thread{
	private volatile boolean flag=true;
	private int keycode,updown;
	private int span = 50;
	private GameLevel9 GL9;
	private int count = 0;
	public boolean ondown = false;
	private MouseBall mb;
	public MouseKeyThread(GameLevel9 gl9,MouseBall mb) {
		super();
		GL9 = gl9;
		this.mb = mb;
	}

	@Override
	public void run() {
		while(flag)
		{
			keycode=GL9.activity.keycode;
			updown=GL9.activity.updown;
			if(!GL9.activity.drawdialog)
			{
				if(keycode == KeyEvent.KEYCODE_DPAD_LEFT && updown == 1)
				{
					ondown = true;
					if(count>=7)
					{
						if(count >= 13)
						{
							count = 7;
						}
						else
						{
							count++;
						}
					}
					else
					{
						count = 7;
					}
				}
				if(keycode == KeyEvent.KEYCODE_DPAD_RIGHT && updown == 1)
				{
					ondown = true;
					if(count>=0)
					{
						if(count >= 6)
						{
							count = 0;
						}
						else
						{
							count++;
						}
					}
					else
					{
						count = 0;
					}
				}
				if(keycode == KeyEvent.KEYCODE_DPAD_LEFT && updown == 2)
				{
					count = 12;
				}
				if(keycode == KeyEvent.KEYCODE_DPAD_RIGHT && updown == 2)
				{
					count = 5;
				}
				// ondown stays false until the first press, so MouseBall keeps its initial frame 5
				// until then.
				if(ondown)
				{
					mb.Currentbm = count;
				}
			}
			
			try{
				sleep(span);
				}catch(InterruptedException e)
				{
					e.printStackTrace();
				}
		}

	}
	
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
	
}
