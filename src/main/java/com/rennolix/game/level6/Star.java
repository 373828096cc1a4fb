/*
 * A collectible star at world coordinates from row id of a shared table. Its thread polls the
 * distance to the player every 20 ms. Within 50 pixels it sends message 11 and switches to fading:
 * each tick alpha drops by 10 and the drift offset grows by 3 until alpha reaches 0 or below. The
 * star is then hidden, and DrawSelf adds 550 to the activity score once.
 */
package com.rennolix.game.level6;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.rennolix.game.Constants;

public class Star {
	// 是否消失
	private boolean Hide = false;
	// 透明度的值
	int Alpha = 255;
	/**
	 * Drift offset added to screen x and subtracted from screen y.
	 */
	int y = 0;
	boolean decline = false;

	public void setHide(boolean hide) {
		Hide = hide;
	}

	public boolean isHide() {
		return Hide;
	}

	private GameLevel6 gl6;
	private Context mContext;

	private boolean draw = false;
	private int[][] CD;
	Bitmap bm;
	int id;
	Paint p;
	public Sthread st;

	public Star(GameLevel6 gl6, Context mContext, int id, int[][] CD,
			Bitmap bm) {
		this.id = id;
		this.gl6 = gl6;
		this.CD = CD;
		this.bm = bm;
		this.mContext = mContext;
		p = new Paint();
		p.setAlpha(Alpha);
		st = new Sthread(this);
		st.start();
	}

	public void DrawSelf(Canvas canvas) {
		if (!Hide) {
			if (bm != null) {
				// World-to-screen conversion shifted by -30 and +10, plus the drift.
				canvas.drawBitmap(bm,
						CD[id][0] - (gl6.S_x - Constants.W / 2.0F) - 30 + y,
						CD[id][1] - (gl6.S_y - Constants.H / 2.0F) + 10 - y, p);
			} else {
				Log.i("tag", "bm is null");
			}
		} else {
			// The draw flag keeps the 550 award to a single time per star.
			if (!draw) {

				gl6.activity.Score += 550;
				draw = true;

			}
		}
	}

	public class Sthread extends Thread {
		int Span = 20;
		Star s;

		public Sthread(Star s) {
			this.s = s;
		}

		@Override
		public void run() {
			while (!Hide) {
				if(decline) {
					// fade out while drifting up and to the right
					Alpha-=10;
					p.setAlpha(Alpha);
					y+=3;
					// From 255, alpha goes 245, 235 … 5, -5, so the star hides on the 26th tick,
					// about 520 ms.
					if(Alpha <= 0) {
						Hide = true;
					}
					try {
						sleep(Span);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
				} else {
					float x = CD[id][0] - (gl6.S_x - Constants.W / 2.0F);
					// This local y is the star's screen y, not the drift field.
					float y = CD[id][1] - (gl6.S_y - Constants.H / 2.0F);
					if(id == 1){
						Log.i("tag","idsx:"+x+":"+ id +"ys:"+y);
					}
					// Example: with the player at the star's coordinates, dx = -18 and dy = -47,
					// so d ≈ 50.3, just outside reach.
					float d = (float) Math.sqrt((Constants.W / 2.0F - (x + 18))
							* (Constants.W / 2.0F - (x + 18))
							+ (Constants.H / 2.0F - 29 - (y + 18))
							* (Constants.H / 2.0F - 29 - (y + 18)));
					if (d <= 50) {
						// decline switches the loop to the fade branch, so message 11 is sent only
						// once.
						decline = true;
						gl6.mHandler.obtainMessage(11).sendToTarget();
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
