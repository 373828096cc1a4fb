/*
 * Every 50 ms, reads the activity's latest key code and action and steps a frame counter. Holding
 * right (action 1) cycles 0 to 6, holding left cycles 7 to 13, and releasing (action 2) sets 5 or
 * 12. Once any arrow has been pressed, the counter is copied into mb.Currentbm each tick. The loop
 * runs until setFlag(false).
 */
package com.rennolix.game.Levels8;

import android.view.KeyEvent;

public class MouseKeyThreadEight extends Thread 
{
	private GameLevels8 gL8;
	private MouseBallEigth mb;
	/**
	 * volatile so the flag cleared by the draw thread's finish branch is seen by this loop.
	 */
	private volatile boolean flag=true;
	private int span=50;//检测时间间隔
	private int keycode;//记录用户点击的键值
	private int updown;//记录用户按键的动作
	private int count=0;//图片计数器
	public boolean ondown=false;//记录当前按下的、未抬起的键
	
	public void setFlag(boolean flag)
	{
		this.flag=flag;
	}
	
	public MouseKeyThreadEight(GameLevels8 gL8,MouseBallEigth mb)
	{
		this.gL8=gL8;
		this.mb=mb;
	}
	
	public void run()//线程方法
	{
		while(flag)
		{
			keycode=gL8.activity.keycode;//获取用户点击的键值(全局变量)
			updown=gL8.activity.updown;//获取用户按键的动作
			if(keycode==KeyEvent.KEYCODE_DPAD_LEFT&&updown==1)//当前按下向左的按键
			{
				ondown=true;
				
				// A count outside the left range jumps to 7, for example 5 after a right release
				// gives 7, and 13 wraps back to 7.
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
				// count is never negative, so this always takes the inner branch: 6 or higher,
				// including a left frame such as 12, resets to 0.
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
			if(keycode==KeyEvent.KEYCODE_DPAD_LEFT&&updown==2)//当前抬起的键是向左
			{
				count=12;
			}
			if(keycode==KeyEvent.KEYCODE_DPAD_RIGHT&&updown==2)
			{
				count=5;
			}
			// ondown is never reset, so before the first press Currentbm keeps its initial 5.
			if(ondown)
			{
				mb.Currentbm=count;//绘制指定状态的小老鼠
			}
			try 
			{
				sleep(span);
			}
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}
	}
}
