/*
 * A collectable key placed at row id of StarCD.keycd in map coordinates. Its Kthread polls the
 * key's distance to a fixed screen point as the map scrolls and hides the key when close. The next
 * DrawSelf after that credits the key exactly once.
 */
package com.rennolix.game.level7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

public class Keys {
	private Context mContext;
	/**
	 * Guards DrawSelf so a hidden key is counted only once, however many frames follow.
	 */
	private boolean draw = false;
	Bitmap bm;
	private int[][] CD = StarCD.keycd;
	int id;
	private boolean Hide = false;
	public Kthread kt;
	private GameLevel7 gl7;

	public boolean isHide() {
		return Hide;
	}

	public void setHide(boolean hide) {
		Hide = hide;
	}

	public Keys(GameLevel7 gl7,Context context, int id) {
		this.gl7 = gl7;
		this.mContext = context;
		this.id = id;
		init();
		kt = new Kthread(this);
		kt.start();
	}

	private void init() {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = Constants.OP;
		// Any id outside 0 to 2 leaves bm null.
		if (id == 0) {
			bm = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.keybrown, opts);
		} else if (id == 1) {
			bm = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.keygreen, opts);
		} else if (id == 2) {
			bm = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.keyblue, opts);
		}
	}

	public void DrawSelf(Canvas canvas) {
		if (!Hide) {
			canvas.drawBitmap(bm, CD[id][0]
					- (gl7.S_x -Constants.W/2)-30, CD[id][1]- (gl7.S_y-Constants.H/2), null);
		} else {
			// Raises KeyCount and sets the activity flag for this key's colour, using id 0 for
			// brown, 1 for green and any other id for blue.
			if (!draw) {
				gl7.KeyCount++;
				if (id == 0) {
					gl7.activity.browndrawkey = true;
				} else if (id == 1) {
					gl7.activity.greendrawkey = true;
				} else {
					gl7.activity.bluedrawkey = true;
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
			// The key's box offset (34, 20) is compared with screen point (W/2, H/2 - 29); within
			// 50 pixels the key hides, message 12 is sent, and the loop ends.
			while (!Hide) {
				float x = CD[id][0]- (gl7.S_x -Constants.W/2);
				float y = CD[id][1]- (gl7.S_y-Constants.H/2);
				if ((float) Math.sqrt((Constants.W/2 - (x + 34)) * (Constants.W/2 - (x + 34))
						+ (Constants.H/2-29-(y+20)) * (Constants.H/2-29-(y+20))) <= 50f) {
					k.Hide = true;
					gl7.mHandler.obtainMessage(12).sendToTarget();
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
