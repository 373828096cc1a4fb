/*
 * One moon of level eight, placed at StarCD.starEight[id] and drawn with a bitmap shared by all
 * moons. Its SThread checks every 20 ms whether the moon's centre is within 50 px of the screen
 * centre. On contact it sets decline and posts message 11, then each tick lowers the paint alpha
 * by 10 and raises the offset y by 3 until the alpha reaches zero and the moon is hidden. The
 * first DrawSelf after hiding adds 550 to the activity's score.
 */
package com.rennolix.game.Levels8;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.rennolix.game.Constants;
import com.rennolix.game.LevelFirst.StarCD;

public class StarEight 
{
	public SThread st;//月亮管理线程
	private GameLevels8 gl8;//引用主类对象
	private Context mContext;//Context对象
	Bitmap bm;//月亮图片
	public int[][] CD;//获取月亮位置信息
	int id;
	Paint p;
	private boolean draw=false;//是否被画出
	private boolean Hide=false;//是否被吃掉
	
	/**
	 * SThread writes Alpha and y, and DrawSelf reads them during the fade.
	 */
	int Alpha=255;
	int y=0;
	boolean decline=false; //月亮是否下降
	
	public boolean isHide()
	{
		return Hide;
	}

	public void setHide(boolean hide)
	{
		Hide = hide;
	}
	
	public StarEight(GameLevels8 gl8,Context mContext,int id,Bitmap bm)
	{
		this.gl8=gl8;
		this.mContext=mContext;
		this.bm=bm;
		this.id=id;
		init();
		st=new SThread(this);
		st.start();
	}
	
	private void init()//初始化月亮
	{
		p=new Paint();
		p.setAlpha(Alpha);
		CD=StarCD.starEight;//获取所有月亮的位置信息
	}
	
	public void DrawSelf(Canvas canvas)//绘制月亮方法
	{
		if(!Hide)//没被隐藏的时候绘制月亮
		{
			if(bm!=null)
			{
				// During the fade, the offset y moves the image right by y and up by y.
				canvas.drawBitmap(bm,CD[id][0]-(gl8.S_x-Constants.W/2)+y, CD[id][1]-(gl8.S_y-Constants.H/2)-y, p);
			}
			else
			{
				Log.i("tag", "bm is null");
			}
		}
		else
		{ 
			if(!draw)
			{
				gl8.activity.Score=gl8.activity.Score+550;//当月亮被吃时加550分
				draw=true;//标记已经画过
			}
		}						
	}
	
	public class SThread extends Thread
	{
		int Span=20;
		StarEight s;
		public SThread(StarEight s)
		{
			this.s=s;
		}
		public void run()
		{
			// The loop also ends when surfaceDestroyed hides the moon.
			while(!s.Hide)//当月亮没被隐藏的时候
			{
				if(decline)//月亮如果正在下降
				{
					Alpha=Alpha-10;//逐渐透明
					p.setAlpha(Alpha);
					y=y+3;//做下降运动
					// From 255, the alpha reaches -5 after 26 ticks, about 0.5 s; by then y is 78.
					if(Alpha<=0)//当完全透明时下降结束，隐藏月亮
					{
						Hide=true;
					}
					try
					{
						sleep(Span);
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
					// continue skips the hit test, so message 11 is posted only once per moon.
					continue;
				}
				float x=CD[id][0]-(gl8.S_x-Constants.W/2);//获取月亮的横坐标
				
				// This local y shadows the fade offset field, so the hit test uses the unshifted
				// position.
				float y=CD[id][1]-(gl8.S_y-Constants.H/2);
				//计算月亮中点到小老鼠中心的距离
				float length=(float) Math.sqrt((Constants.W/2-(x+18))
				*(Constants.W/2-(x+18))+(Constants.H/2-(y+18))*(Constants.H/2-(y+18)));		
				if(length<=50)//若距离小于等于50
				{
					s.decline=true;//月亮开始下降，并通知Handler
					gl8.mHandler.obtainMessage(11).sendToTarget();
				}
				try 
				{
					sleep(Span);
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
}
