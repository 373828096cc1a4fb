/*
 * A level-three star. It draws the shared star bitmap at its StarCD.starThird position, offset by
 * the camera plus a drift y. Its thread checks every 20 ms whether the star is within 50 units of
 * the raised screen centre. On a hit it sends message 11 and starts a fade, lowering alpha by 10
 * and raising y by 3 each tick until alpha reaches 0, which takes 26 ticks (255 - 260 = -5). Then
 * Hide is set, and the next DrawSelf adds 550 to the score once.
 */
package com.rennolix.game.LevelThird;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.rennolix.game.Constants;
import com.rennolix.game.LevelFirst.StarCD;

//星星
public class StarThird {
	
	private GameLevel3 gl3;
	public SThread st;
	private Context mContext;
	private boolean draw=false;
	public int[][] CD;
	int id;
	Bitmap bm;
	Paint p;
	private volatile boolean Hide=false;
	int Alpha=255;
	int y=0;
	/**
	 * Once set, the collision check is skipped, so message 11 is sent only once per star.
	 */
	boolean decline=false;
	public StarThird(GameLevel3 gl3,Context mContext,int id,Bitmap bm)
	{
		this.gl3=gl3;
		this.mContext=mContext;
		this.id=id;
		this.bm=bm;
		init();
		st=new SThread(this);
		st.start();
	}
	
	//隐藏状态，不绘制，绘制分数
	public boolean isHide() {
		return Hide;
	}


	public void setHide(boolean hide) {
		Hide = hide;
	}


	private void init()
	{
		p=new Paint();
		p.setAlpha(Alpha);
		CD=StarCD.starThird;
	}
	
	public void DrawSelf(Canvas canvas)
	{
		if(!Hide)
		{
			if(bm!=null)
			   canvas.drawBitmap(bm,CD[id][0]-(gl3.S_x-Constants.W/2.0F)+y,CD[id][1]-(gl3.S_y-Constants.H/2.0F)-y,p);
			else
			{
				Log.i("tag","bm is null");
			}
		}
		else
		{
			if (!draw)
			{
				// The draw flag limits this to one award per star.
				gl3.activity.Score+=550;
				draw = true;
			}
		}
	}
	
	public class SThread extends Thread{
		int Span=20;
		StarThird s;
		public SThread(StarThird s)
		{
			this.s=s;
		}
		public void run() {
			// 碰撞检测
			while(!s.Hide)
			{
				if(decline)
				{
					Alpha-=10;
					p.setAlpha(Alpha);
					y+=3;
					if(Alpha<=0)
						Hide=true;
					try
					{
						sleep(Span);
					}catch(InterruptedException e)
					{   
				    	  e.printStackTrace();
				    }	
					continue;
				}
				// These locals hide the fields of the same name here, so the drift y does not
				// affect the hit test.
				float x=CD[id][0]-(gl3.S_x-Constants.W/2.0F);
				float y=CD[id][1]-(gl3.S_y-Constants.H/2.0F);
                float distance=(float)Math.sqrt((Constants.W/2.0F-(x+18))*(Constants.W/2.0F-(x+18))
                		+((Constants.H/2.0F-29)-(y+18))*((Constants.H/2.0F-29)-(y+18)));
                if(distance<=50)
                {
                	decline=true;
                    gl3.mHandler.obtainMessage(11).sendToTarget();
                }
				try
				{
					sleep(Span);
				}catch(InterruptedException e)
				{   
			    	  e.printStackTrace();
			    }
			}
		}
		
	}

}
