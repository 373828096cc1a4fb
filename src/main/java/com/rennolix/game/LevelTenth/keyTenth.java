/*
 * A collectible key for level ten. It loads the brown, green or blue key bitmap by id and draws it
 * at its StarCD.keytenth coordinates, shifted by the camera. A thread started in the constructor
 * checks every 20 ms whether the screen-centre point is within 50 units of the key, then hides the
 * key and sends message 12. After that, the next DrawSelf call counts the key and sets the
 * activity's flag for its colour.
 */
package com.rennolix.game.LevelTenth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.LevelFirst.StarCD;
import com.rennolix.game.R;

//Level10 钥匙
public class keyTenth {
	
	private GameLevel10 gl10;
	private Context mContext;
	Bitmap bm;	//钥匙资源引用
	private boolean draw;	//钥匙绘制状态
	public  Kthread kt;
	/**
	 * Row id holds this key's world position, with column 0 for x and column 1 for y.
	 */
	private int[][] CD=StarCD.keytenth;
	int id;
	private boolean Hide=false;
	public keyTenth(GameLevel10 gl10,Context mContext,int id)
	{
		draw = false;
		this.gl10=gl10;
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
		//初始化钥匙资源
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
		// The screen position is the world coordinate minus (S_x - W/2). When the camera is at x =
		// W/2, the key draws at its raw x.
		if(!Hide)	//为隐藏,画未被获取的钥匙
			canvas.drawBitmap(bm,CD[id][0]-(gl10.S_x-Constants.W/2.0F),
					CD[id][1]-(gl10.S_y-Constants.H/2.0F), null);
		else	//被获取,画人物与钥匙的组合
		if (!draw) {
			// The draw flag lets this block run on one frame only, so each key adds exactly one to
			// KeyCount.
			gl10.KeyCount++;
			if(id==0)
			   gl10.activity.browndrawkey = true;
			else if(id==1)
				   gl10.activity.greendrawkey= true;
			else   gl10.activity.bluedrawkey= true;
				draw = true;
				}
	}
	
	//钥匙的线程，负责判断小猴是否获取到了钥匙
	public class Kthread extends Thread
	{
		int Span = 20;
		keyTenth k;
		public Kthread(keyTenth k)
		{
			this.k=k;
		}
		public void run() {
			// The loop ends as soon as Hide is set, whether by pickup or by setHide, so the thread
			// stops checking after that.
			while(!Hide)
			{
				float x=CD[id][0]-(gl10.S_x-Constants.W/2.0F);
				float y=CD[id][1]-(gl10.S_y-Constants.H/2.0F);
				// This is the distance from a point offset (34, 20) inside the key to the screen
				// centre raised by 29.
				float distance=(float)Math.sqrt((Constants.W/2.0F-(x+34))*(Constants.W/2.0F-(x+34))
						+((Constants.H/2.0F-29)-(y+20))*((Constants.H/2.0F-29)-(y+20)));
				if(distance<=50)
				{
					k.Hide=true;
					//发送获取钥匙记得消息
					gl10.mHandler.obtainMessage(12).sendToTarget();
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
