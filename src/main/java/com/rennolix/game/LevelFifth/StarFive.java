/*
 * Handles one of 45 stars sharing one bitmap and the coordinates in StarCD.starFifth. Every 20 ms
 * SThread checks the distance to a point near screen centre. Within 50 px it sets decline and
 * sends message 11, then fades the star. Each step lowers alpha by 10 and moves the star 3 px
 * right and up, until alpha reaches 0 or less and Hide is set. After that, DrawSelf adds 550 to
 * Score once.
 */
package com.rennolix.game.LevelFifth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.rennolix.game.Constants;
import com.rennolix.game.LevelFirst.StarCD;

public class StarFive {

	int id;
	Bitmap bm;
	private Context mContext;
	private GameLevel5 gl5;
	public SThread st;

	public StarFive(GameLevel5 gl5, Context mContext, int id, Bitmap bm) {
		this.gl5 = gl5;
		this.mContext = mContext;
		this.id = id;
		this.bm = bm;
		init();
		st = new SThread(this);
		st.start();
	}

	public int[][] CD;
	private boolean draw = false;
	Paint p;
	private boolean Hide = false;

	public boolean isHide() {
		return Hide;
	}

	public void setHide(boolean hide) {
		Hide = hide;
	}

	int Alpha = 255;
	/**
	 * Fade offset: 26 steps from 255 reach alpha -5, about 520 ms and 78 px of drift.
	 */
	int y = 0;
	boolean decline = false;

	private void init() {
		p = new Paint();
		p.setAlpha(Alpha);
		CD = StarCD.starFifth;
	}

	public void DrawSelf(Canvas canvas) {
		if (!Hide) {
			// bm is null after surfaceDestroyed frees it, so the star logs instead of drawing.
			if (bm != null) {
				canvas.drawBitmap(bm, CD[id][0]
						- (gl5.S_x - Constants.W / 2.0F) + y, CD[id][1]
						- (gl5.S_y - Constants.H / 2.0F)-y, p);

			} else
				Log.i("tag", "bm is null");

		} else {
			if (!draw) {
				// The draw latch makes each star worth 550 exactly once.
				gl5.activity.Score = gl5.activity.Score + 550;
				draw = true;
			}
		}
	}

	public class SThread extends Thread {

		StarFive s;
		int Span = 20;

		public SThread(StarFive s) {
			this.s = s;
		}

		@Override
		public void run() {
			while (!Hide) {
				if (decline) {
					Alpha = Alpha - 10;
					p.setAlpha(Alpha);
					y = y + 3;
					if (Alpha <= 0) {
						Hide = true;
					}
					try {
						sleep(Span);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					float x = CD[id][0] - (gl5.S_x - Constants.W / 2.0F);
					// This local y shadows the fade offset field y.
					float y = CD[id][1] - (gl5.S_y - Constants.H / 2.0F);
					// Offset (18, 18) from the star's top-left; a star drawn at (W/2 - 18, H/2 -
					// 47) gives distance 0.
					float Distance = (float) Math
							.sqrt((Constants.W / 2.0F - (x + 18))
									* (Constants.W / 2.0F - (x + 18))
									+ (Constants.H / 2.0F - 29.0F - (y + 18))
									* (Constants.H / 2.0F - 29.0F - (y + 18)));
					if (Distance <= 50) {
						// Setting decline switches to the fade branch, so message 11 is sent once.
						decline = true;
						gl5.mHandler.obtainMessage(11).sendToTarget();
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
