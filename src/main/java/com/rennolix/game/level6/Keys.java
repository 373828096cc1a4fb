/*
 * A collectible key placed at world coordinates from row id of StarCD.keycd. Its own thread checks
 * every 20 ms how far it is from the player at the screen centre. Within 50 pixels it hides itself
 * and sends message 12. The next frame, DrawSelf on the draw thread adds it to GameLevel6.KeyCount
 * and sets the matching activity flag.
 */
package com.rennolix.game.level6;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

public class Keys {
	Bitmap bm;
	private GameLevel6 gl6;
	private Context mContext;
	private boolean draw = false;
	/**
	 * Row id holds the key's world x and y.
	 */
	private int[][] CD = StarCD.keycd;
	private boolean Hide = false;

	public boolean isHide() {
		return Hide;
	}

	public void setHide(boolean hide) {
		Hide = hide;
	}

	/**
	 * 钥匙编号：0 棕色，1 绿色，2 蓝色
	 */
	int id;
	public Kthread kt;

	public Keys(GameLevel6 gl6, Context mContext, int id) {
		this.gl6 = gl6;
		this.mContext = mContext;
		this.id = id;
		init();
		kt = new Kthread(this);
		kt.start();
	}

	/**
	 * An id outside 0 to 2 leaves bm null.
	 */
	private void init() {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = Constants.OP;
		if (id == 0) {
			bm = BitmapFactory.decodeResource(this.mContext.getResources(),
					R.drawable.keybrown, opts);
		} else if (id == 1) {
			bm = BitmapFactory.decodeResource(this.mContext.getResources(),
					R.drawable.keygreen, opts);
		} else if (id == 2) {
			bm = BitmapFactory.decodeResource(this.mContext.getResources(),
					R.drawable.keyblue, opts);
		}
	}

	public void DrawSelf(Canvas canvas) {
		if (!Hide) {
			// World-to-screen conversion like the rest of the level, shifted by -30 and +10.
			canvas.drawBitmap(bm, CD[id][0] - (gl6.S_x - Constants.W / 2.0F) - 30,
					CD[id][1] - (gl6.S_y - Constants.H / 2.0F) + 10, null);
		} else {
			// DrawSelf runs every frame. The draw flag makes each key add to KeyCount and set its
			// activity flag only once. This happens on the draw thread after Kthread hides the
			// key.
			if (!draw) {
				gl6.KeyCount += 1;
				if (id == 0) {
					gl6.activity.browndrawkey = true;
				} else if (id == 1) {
					gl6.activity.greendrawkey = true;
				} else {
					gl6.activity.bluedrawkey = true;
				}
				draw = true;
			}
		}
	}

	public class Kthread extends Thread {
		int Span = 20;
		Keys k;

		public Kthread(Keys k) {
			this.k = k;
		}

		@Override
		public void run() {
			// The loop ends once the key is hidden, whether it was collected or teardown called
			// setHide(true).
			while (!Hide) {
				// Example: with the player at the key's own coordinates, x = W/2 and y = H/2. That
				// gives dx = -34 and dy = -49, so d ≈ 59.6 and the key is not yet taken.
				float x = CD[id][0] - (gl6.S_x - Constants.W / 2.0F);
				float y = CD[id][1] - (gl6.S_y - Constants.H / 2.0F);

				// distance between the key and the player in the screen centre
				float d = (float) Math.sqrt((Constants.W / 2.0F - (x + 34))
						* (Constants.W / 2.0F - (x + 34))
						+ (Constants.H / 2.0F - 29 - (y + 20))
						* (Constants.H / 2.0F - 29 - (y + 20)));
				if (d <= 50) {
					// Hiding also ends the loop, so message 12 is sent only once per key.
					k.setHide(true);
					gl6.mHandler.obtainMessage(12).sendToTarget();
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
