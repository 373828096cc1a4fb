/*
 * A collectible key for level three. It loads the key bitmap matching id 0, 1 or 2 and draws it at
 * its StarCD.keyThird position, offset by the camera with fixed half-screen values 240 and 135.
 * Its thread checks every 20 ms whether the key lies within 50 units of the screen point (240,
 * 106). On a hit it hides the key and sends message 12 to the level handler.
 */
package com.rennolix.game.LevelThird;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.LevelFirst.StarCD;
import com.rennolix.game.R;

//Level3 钥匙
public class KeyThird {
	
	private GameLevel3 gl3;
	private Context mContext;
	Bitmap bm;
	private boolean draw;
	public  Kthread kt;
	private int[][] CD=StarCD.keyThird;
	int id;
	/**
	 * Hide is volatile so the polling thread sees setHide calls made from the view's thread.
	 */
	private volatile boolean Hide=false;
	public KeyThird(GameLevel3 gl3,Context mContext,int id)
	{
		draw = false;
		this.gl3=gl3;
		this.mContext=mContext;
		this.id=id;
		init();
		kt=new Kthread(this);
		kt.start();
	}

	public boolean isHide() {
		return Hide;
	}
	public void setHide(boolean hide) {
		Hide = hide;
	}
	public void init()
	{
		BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inSampleSize = Constants.OP;
		//读取Bitmap
		if(id==0)
		  bm=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.keybrown,opts);
		else if(id==1)
	      bm=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.keygreen,opts);
		else if(id==2)
	      bm=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.keyblue,opts);
		
	}
	
	public void DrawSelf(Canvas canvas)
	{
		if(!Hide)
			canvas.drawBitmap(bm,CD[id][0]-(gl3.S_x-240),CD[id][1]-(gl3.S_y-135), null);
		else
		if (!draw) {
			// Counted once thanks to draw. GameLevel3 needs three of these before the exit opens.
			gl3.keycount++;
			if(id==0)
			   gl3.activity.browndrawkey = true;
			else if(id==1)
				   gl3.activity.greendrawkey= true;
			else   gl3.activity.bluedrawkey= true;
				draw = true;
				}
	}
	//钥匙的线程，负责判断小猴是否获取到了钥匙
	public class Kthread extends Thread
	{
		int Span = 20;
		KeyThird k;
		public Kthread(KeyThird k)
		{
			this.k=k;
		}
		public void run() {
			while(!Hide)
			{
				float x=CD[id][0]-(gl3.S_x-240);
				float y=CD[id][1]-(gl3.S_y-135);
				// 106 is 135 - 29, the same raised centre point the stars use.
				float distance=(float)Math.sqrt((240-(x+34))*(240-(x+34))
						+((106)-(y+20))*((106)-(y+20)));
				if(distance<=50)
				{
					k.Hide=true;
					gl3.mHandler.obtainMessage(12).sendToTarget();
				}
				try {
					sleep(Span);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	



}
