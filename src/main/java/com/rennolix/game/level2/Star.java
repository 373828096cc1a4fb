/*
 * Each star has its own thread with two phases. First it checks every 20 ms whether the star is
 * within reach of the screen middle. After posting message 11, it fades and moves the star until
 * the star hides. The draw thread adds the score once the star is hidden.
 */
package com.rennolix.game.level2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.rennolix.game.Constants;

/**
 * Collectable star placed at row id of the coordinate table. Once picked up, it fades and drifts
 * before it hides.
 */
public class Star {
	private Context mContext;
	private boolean draw = false;
	private boolean Hide = false;
	public Sthread st;
	private int[][] CD;
	private GameLevel2 gl2;
	Bitmap bm;
	int id;
	/**
	 * Alpha, y and decline are written by the star's thread and read by the draw thread, through p
	 * and the draw offset.
	 */
	int Alpha = 255;
	int y = 0;
	boolean decline = false;
	Paint p;
	public void setHide(boolean hide) {
		Hide = hide;
	}

	public boolean isHide() {
		return Hide;
	}
	
	public Star(GameLevel2 gl2,Context context,int id,int[][] stcd,Bitmap bm) {
		this.id = id;
		this.gl2 = gl2;
		this.CD = stcd;
		this.bm = bm;
		this.mContext = context;
		p = new Paint();
		p.setAlpha(Alpha);
		st = new Sthread(this);
		st.start();
	}
	
	public void DrawSelf(Canvas canvas) {
		if (!Hide) {
			if (bm!=null) {
				// y grows by 3 per fade step, so the star moves right and up as it fades.
				canvas.drawBitmap(bm, CD[id][0]- (gl2.S_x -Constants.W/2)-30+y, CD[id][1]- (gl2.S_y-Constants.H/2)-y, p);
			}else{
				Log.i("tag", "bm is null");
			}
		}else {
			// Adds 550 to the score exactly once, on the first draw after hiding.
			if (!draw) {
				gl2.activity.Score += 550;
				draw = true;
			}
		}
	}
	
	public class Sthread extends Thread{
		int Span = 20;
		Star s;
		
		public Sthread(Star s) {
			this.s = s;
		}
		
		@Override
		public void run() {
			while (!s.Hide) {
				// Alpha drops 10 every 20 ms. Starting from 255, it reaches -5 after 26 steps,
				// about 520 ms, and then Hide ends the loop.
				if (decline) {
					Alpha -= 10;
					p.setAlpha(Alpha);
					y = y+3;
					if (Alpha <= 0) {
						Hide = true;
					}
					try {
						sleep(Span);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else{
					// Example: S_x = CD[id][0] + 18 and S_y = CD[id][1] + 47 put the star point
					// exactly on the target, at distance 0.
					float x = CD[id][0]- (gl2.S_x -Constants.W/2);
					// This local y is the screen position and hides the field y within this
					// branch.
					float y = CD[id][1]- (gl2.S_y-Constants.H/2);
					if (id == 1) {
						Log.i("tag", "idsx:"+x+":"+id+"ys:"+y);
					}
					// The pickup radius is 40 px between (x+18, y+18) and (W/2, H/2-29). Setting
					// decline switches branches, so message 11 is posted only once.
					if ((float) Math.sqrt((Constants.W/2 - (x + 18)) * (Constants.W/2 - (x + 18))
							+ (Constants.H/2-29-(y+18)) * (Constants.H/2-29-(y+18))) <= 40f) {
						decline = true;
						gl2.mHandler.obtainMessage(11).sendToTarget();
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
}
