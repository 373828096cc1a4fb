/*
 * Handles one of three keys, whose id (0 to 2) picks its bitmap and its row in StarCD.keyFifth.
 * Every 20 ms Kthread measures the distance from the key's screen position to a fixed point near
 * screen centre. Within 50 px it sets Hide and sends message 12. On the draw thread, DrawSelf then
 * counts the key once: it raises KeyCount and sets the matching activity flag, and GameLevel5's
 * exit check reads KeyCount.
 */
package com.rennolix.game.LevelFifth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.LevelFirst.StarCD;
import com.rennolix.game.R;

public class KeyFifth {

	int id;
	Bitmap bm;
	private Context mContext;
	private GameLevel5 gl5;
	public Kthread kt;

	public KeyFifth(GameLevel5 gl5, Context mContext, int id) {
		this.gl5 = gl5;
		this.mContext = mContext;
		this.id = id;
		init();
		kt = new Kthread(this);
		kt.start();
	}

	/**
	 * Latch so that a hidden key adds to KeyCount only once.
	 */
	private boolean draw = false;
	private int CD[][] = StarCD.keyFifth;
	private boolean Hide = false;

	public boolean isHide() {
		return Hide;
	}

	public void setHide(boolean hide) {
		Hide = hide;
	}

	public void init() {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = Constants.OP;
		// An id outside 0 to 2 leaves bm null.
		if (id == 0)
			bm = BitmapFactory.decodeResource(mContext.getResources(),
					R.drawable.keybrown, opts);
		else if (id == 1)
			bm = BitmapFactory.decodeResource(mContext.getResources(),
					R.drawable.keygreen, opts);
		else if (id == 2)
			bm = BitmapFactory.decodeResource(mContext.getResources(),
					R.drawable.keyblue, opts);
	}

	public void DrawSelf(Canvas canvas) {

		if (!Hide) {
			canvas.drawBitmap(bm, CD[id][0]
					- (gl5.S_x - Constants.W / 2.0F), CD[id][1]
					- (gl5.S_y - Constants.H / 2.0F), null);
		} else {
			if (!draw) {
				gl5.KeyCount = gl5.KeyCount + 1;

				if (id == 0)
					gl5.activity.browndrawkey = true;
				else if (id == 1)
					gl5.activity.greendrawkey = true;
				else
					gl5.activity.bluedrawkey = true;
				draw = true;
			}
		}
	}

	public class Kthread extends Thread {

		KeyFifth k;
		int Span = 20;

		public Kthread(KeyFifth k) {
			this.k = k;
		}

		@Override
		public void run() {
			// The loop ends when Hide is set, either by pickup or by surfaceDestroyed.
			while (!Hide) {

				float x = CD[id][0] - (gl5.S_x - Constants.W / 2.0F);
				float y = CD[id][1] - (gl5.S_y - Constants.H / 2.0F);

				// Measured from the key's top-left shifted by (34, 20) to (W/2, H/2 - 29); a key
				// drawn at (W/2 - 34, H/2 - 49) gives distance 0.
				float Distance = (float) Math
						.sqrt((Constants.W / 2.0F - (x + 34))
								* (Constants.W / 2.0F - (x + 34))
								+ (Constants.H / 2.0F - 29.0F - (y + 20))
								* (Constants.H / 2.0F - 29.0F - (y + 20)));
				if (Distance <= 50) {
					k.Hide = true;
					// Sent once, because Hide ends the loop after this sleep.
					gl5.mHandler.obtainMessage(12).sendToTarget();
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
