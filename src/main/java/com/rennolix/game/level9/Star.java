/*
 * Models one collectible star whose position is row id of the shared coordinate table. Every 20
 * ms, Sthread checks whether the star is within 55 units of the screen centre; if so, it posts
 * message 11 and switches to a fade. In the fade, each tick lowers alpha by 10 and drifts the
 * image 3 units right and up. The star is hidden once alpha reaches zero. DrawSelf draws the star
 * with that paint, and the first time it sees the star hidden, it adds 550 to the activity's
 * Score.
 */
package com.rennolix.game.level9;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.rennolix.game.Constants;

public class Star {
	private boolean draw = false;
	private volatile boolean Hide = false;
	int id,Alpha = 255,y = 0;
	boolean decline = false;
	private GameLevel9 gl9;
	private int[][] CD;
	Bitmap bm;
	private Context mContext;
	public Sthread st;
	Paint p; 
   public Star(GameLevel9 gl9, Context mContext, int id,int[][] cd,Bitmap bm) {
		this.id = id;
		this.gl9 = gl9;
		CD = cd;
		this.bm = bm;
		this.mContext = mContext;
		p = new Paint();
		p.setAlpha(Alpha);
		st = new Sthread(this);
		st.start();
	}

	public void setHide(boolean hide) {
		Hide = hide;
	}

	public boolean isHide() {
		return Hide;
	}

	public void DrawSelf(Canvas canvas) {
		if(!Hide)
		{
			if(bm != null){
			canvas.drawBitmap(bm,CD[id][0]-(gl9.S_x-Constants.W/2f) - 40+y,
					CD[id][1]-(gl9.S_y-Constants.H/2f)-y, p);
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
				gl9.activity.Score += 550;
				draw = true;
			}
		}
	}
	public class Sthread extends Thread{
		Star s;
		int Span = 20;
		public Sthread(Star s) {
			super();
			this.s = s;
		}

		@Override
		public void run() {
			while(!Hide)
			{
				if(!decline){
					float x =CD[id][0]-(gl9.S_x-Constants.W/2f);
					float y = CD[id][1]-(gl9.S_y-Constants.H/2f);
					if(id == 1){
					Log.i("tag", "idsx:"+x+":"+id+"ys:"+y);
					}
			         float distance=(float)Math.sqrt((Constants.W/2f-(x+18))*(Constants.W/2f-(x+18))+
			        		 (Constants.H/2f-(y+18))*(Constants.H/2f-(y+18)));
			        if( distance <= 55)
			        {
			        	s.decline = true;
			        	gl9.mHandler.obtainMessage(11).
						sendToTarget();
			        }
			        try{
			    		sleep(Span);
			    		}catch(InterruptedException e)
			    		{
			    			e.printStackTrace();
			    		}
				}
				else
				{
					Alpha -= 10;
					p.setAlpha(Alpha);
					y += 3;
					// Starting from 255, alpha is 5 after 25 ticks and -5 on the 26th. The fade
					// therefore lasts about 520 ms, and setting Hide then ends this thread.
					if(Alpha <= 0)
					{
						Hide = true;
					}
					try{
			    		sleep(Span);
			    		}catch(InterruptedException e)
			    		{
			    			e.printStackTrace();
			    		}
				}
			}
		}
	}
   
}
