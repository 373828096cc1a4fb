/*
 * One collectible key of level eight. Its id (0, 1 or 2) picks the brown, green or blue bitmap and
 * its world coordinates in StarCD.keyEight. Each key's Kthread polls the distance to the mouse
 * every 20 ms; on contact it hides the key and posts message 12. The next DrawSelf after hiding
 * counts the key once in KeyCount and sets the matching colour flag on the activity, which the
 * level's finish check reads.
 */
package com.rennolix.game.Levels8;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.LevelFirst.StarCD;
import com.rennolix.game.R;

public class KeyEight 
{
	private GameLevels8 gl8;
	/**
	 * Guards the one-time counting, since DrawSelf runs every frame after the key is hidden.
	 */
	private boolean draw=false;
	private Context mContext;
	Bitmap bm;
	private int[][] CD=StarCD.keyEight;//钥匙的坐标
	int id;
	private boolean Hide=false;//钥匙是否隐藏
	public Kthread kt;
	
	public KeyEight(GameLevels8 gl8,Context mContext,int id)
	{
		this.gl8=gl8;//引用主类
		this.mContext=mContext;//获取Context对象
		this.id=id;
		init();
		kt=new Kthread(this);
		kt.start();//开启一个检查线程，判断钥匙是否被吃掉
	}
	
	public boolean isHide()
	{
		return Hide;
	}
	
	public void setHide(boolean hide)
	{
		Hide = hide;
	}
	
	public void init()//钥匙的初始化方法
	{
		BitmapFactory.Options opts=new BitmapFactory.Options(); 
		opts.inSampleSize=Constants.OP;
		// Any id outside 0 to 2 leaves bm null.
		if(id==0)//根据id不同绘制三种指定颜色的钥匙
		bm=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.keybrown,opts);
		else if(id==1)
		bm=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.keygreen,opts);
		else if(id==2)
		bm=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.keyblue,opts);
	}
	
	public void DrawSelf(Canvas canvas)//钥匙的绘制方法
	{
		if(!Hide)//钥匙没被吃掉的时候绘制自身
		{
			canvas.drawBitmap(bm,CD[id][0]-(gl8.S_x-Constants.W/2), CD[id][1]-(gl8.S_y-Constants.H/2), null);
		}
		else
		{
			if(!draw)//钥匙被吃掉后只处理一次，并将draw值改为true
			{
				// The count happens during drawing, so KeyCount rises only on the first frame
				// drawn after Kthread hides the key.
				gl8.KeyCount=gl8.KeyCount+1;//此时钥匙计数器加1
				if(id==0)
				{
					gl8.activity.browndrawkey=true;//控制显示该关卡吃到的钥匙个数
				}
				else if(id==1)
				{
					gl8.activity.greendrawkey=true;
				}
				else
				{
					gl8.activity.bluedrawkey=true;
				}
				draw=true;
			}
		}
	}
	public class Kthread extends Thread
	{
		int Span=20;
		KeyEight k;
		public Kthread(KeyEight k)
		{
			this.k=k;
		}
		public void run()
		{
			// The thread ends once the key is hidden, by contact or by surfaceDestroyed.
			while(!Hide)
			{
				float x=CD[id][0]-(gl8.S_x-Constants.W/2);
				float y=CD[id][1]-(gl8.S_y-Constants.H/2);
				//检测小老鼠到钥匙的距离
				float length=(float) Math.sqrt((Constants.W/2-(x+34))
				*(Constants.W/2-(x+34))+(Constants.H/2-29-(y+20))*(Constants.H/2-29-(y+20)));
				if(length<=50)//若距离小于等于50
				{
					k.Hide=true;//将钥匙隐藏
					gl8.mHandler.obtainMessage(12).sendToTarget();//并通知Handler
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
