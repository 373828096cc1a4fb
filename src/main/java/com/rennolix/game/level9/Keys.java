/*
 * Models one of three collectible keys, each with its own polling thread. Every 20 ms, Kthread
 * checks whether the key lies within 50 units of a point near the screen centre; if so, it hides
 * the key and posts message 12. DrawSelf, run from the draw thread, draws a visible key. The first
 * time it sees the key hidden, it increments KeyCount and sets the matching activity key flag.
 */
package com.rennolix.game.level9;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

public class Keys {
	Bitmap bm;
	int id;
	private boolean draw = false;
	private GameLevel9 gl9;
	private Context mContext;
	private int[][] CD;
	private volatile boolean Hide = false;
	public Kthread kt;
	public boolean isHide() {
		return Hide;
	}
	public void setHide(boolean hide) {
		Hide = hide;
	}
	public Keys(GameLevel9 gl9,Context mContext, int id) {
		this.gl9 = gl9;
		this.mContext = mContext;
		this.id = id;
		CD = StarCD.keycd;
		init();
		kt = new Kthread(this);
		kt.start();
	}
	private void init()
	{
		BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inSampleSize=Constants.OP;
		// An id outside 0..2 leaves bm null.
		if (id == 0)
		{
			bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.keybrown, opts);
		}
		else if(id == 1)
		{
			bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.keygreen, opts);
		}
		else if(id == 2)
		{
			bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.keyblue, opts);
		}
	}
	public void DrawSelf(Canvas canvas) {
		if(!Hide)
		{
			canvas.drawBitmap(bm,CD[id][0]-(gl9.S_x-Constants.W/2f),
					CD[id][1]-(gl9.S_y-Constants.H/2f), null);
		}
		else
		{
			// The draw flag makes each hidden key add to KeyCount only once, however many frames
			// follow.
			if(!draw)
			{
				gl9.KeyCount++;
				if (id == 0) {
					gl9.activity.browndrawkey = true;
				} else if (id == 1) {
					gl9.activity.greendrawkey = true;
				} else {
					gl9.activity.bluedrawkey = true;
				}
				draw = true;
			}
		}
	}
	public class Kthread extends Thread{
		Keys k;
		int Span = 20;
		public Kthread(Keys k) {
			super();
			this.k = k;
		}

		@Override
		public void run() {
			while(!Hide)
			{
			// Positions come from the shared StarCD.keycd table. The +34 and +20 offsets are
			// measured against the target point W/2, H/2-29.
			float x =CD[id][0]-(gl9.S_x-Constants.W/2f);
			float y = CD[id][1]-(gl9.S_y-Constants.H/2f);
	         float distance=(float)Math.sqrt((Constants.W/2f-(x+34))*(Constants.W/2f-(x+34))+
	        		 (Constants.H/2f-29-(y+20))*(Constants.H/2f-29-(y+20)));
	        if( distance <= 50)
	        {
	        	k.Hide = true;
	        	gl9.mHandler.obtainMessage(12).
				sendToTarget();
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
