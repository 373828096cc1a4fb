/*
 * Draws a loading screen on a 569x320 surface. The screen holds a background, a progress bar
 * filled in proportion to activity.progress (0 to 100), and a four-frame animation that rides the
 * end of the fill. A draw thread repaints about every 20 ms. Once progress reaches 100, it sends a
 * message whose what is the constructor's id and whose arg1 is 1, sets progress back to 0 and ends
 * itself. surfaceDestroyed uses the thread's flag to tell these cases apart.
 */
package com.rennolix.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.rennolix.game.Constants;
import com.rennolix.game.RennoLixGame1Activity;
import com.rennolix.game.R;

import java.io.IOException;
import java.io.InputStream;

public class ProGressView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Animation frame counter, advanced by the draw thread and read as i % 4. It wraps at 100, a
	 * multiple of 4, so the frame order stays unbroken.
	 */
	int i = 0;
	private int id;
	private Handler mHandler;
	private RennoLixGame1Activity activity;
	private Bitmap bar;
	private Bitmap bar2;
	private Bitmap Bg;
	float w, x;
	private float y;
	DrawThread dt;
	private Bitmap[] bitmap;

	public ProGressView(Context context, Handler mHandler, RennoLixGame1Activity activity, int id) {
		super(context);
		this.mHandler = mHandler;
		this.activity = activity;
		this.id = id;
		getHolder().addCallback(this);

		getHolder().setFixedSize(569, 320);

		bar = GetBitmapById(R.drawable.progressbar1);
		bar2 = GetBitmapById(R.drawable.progressbar2);

		Matrix m = new Matrix();
		// The two bar images and the four animation frames are scaled by the Constants factors;
		// the background is drawn at its decoded size.
		m.postScale(Constants.SCALEW, Constants.SCALEH);
		bar = Bitmap.createBitmap(bar, 0, 0, bar.getWidth(), bar.getHeight(), m, true);
		bar2 = Bitmap.createBitmap(bar2, 0, 0, bar2.getWidth(), bar2.getHeight(), m, true);

		Bg = GetBitmapById(R.drawable.progressbg);

		w = bar.getWidth();
		dt = new DrawThread(getHolder());

		bitmap = new Bitmap[4];
		Bitmap mt = GetBitmapById(R.drawable.rhino_sequence_52);
		bitmap[0] = Bitmap.createBitmap(mt, 0, 0, mt.getWidth(), mt.getHeight(), m, true);
		mt.recycle();
		mt = GetBitmapById(R.drawable.rhino_sequence_53);
		bitmap[1] = Bitmap.createBitmap(mt, 0, 0, mt.getWidth(), mt.getHeight(), m, true);
		mt.recycle();
		mt = GetBitmapById(R.drawable.rhino_sequence_54);
		bitmap[2] = Bitmap.createBitmap(mt, 0, 0, mt.getWidth(), mt.getHeight(), m, true);
		mt.recycle();
		mt = GetBitmapById(R.drawable.rhino_sequence_55);
		bitmap[3] = Bitmap.createBitmap(mt, 0, 0, mt.getWidth(), mt.getHeight(), m, true);
		mt.recycle();
	}

	public void Draw(Canvas canvas) {
		canvas.drawBitmap(Bg, 0, 0, null);
		Rect src = new Rect();
		Rect des = new Rect();
		// The fill is cut with integer arithmetic. A 400-pixel-wide fill image at progress 25
		// gives 400 * 25 / 100 = 100 pixels, and at progress 0 the cut is empty, so no fill is
		// drawn.
		src.set(0, 0, bar2.getWidth() * activity.progress / 100, bar2.getHeight() - 2);

		// The destination's left edge is 3 pixels right of the centred frame's left edge and 2
		// pixels below its top. Its right edge is at frame left + 1 + the fill cut width, so it
		// comes out 2 pixels narrower than the source cut and sits inside the frame.
		des.set((int) ((Constants.W - bar.getWidth()) / 2.0F + 3.0F), (int) ((Constants.H - bar.getHeight()) / 2.0F + 2.0F),
				(int) (((Constants.W - bar.getWidth()) / 2.0F) + 1.0F + bar2.getWidth() * activity.progress / 100),
				(int) (((Constants.H - bar.getHeight()) / 2.0F) + bar.getHeight() - 2.0F));
		// The animation frame's right edge lands 5 pixels past the progress point along the full
		// bar width, and its bottom rests on the bar's top edge, so it moves right as progress
		// grows.
		canvas.drawBitmap(bitmap[i % 4], (Constants.W - bar.getWidth()) / 2.0F + 5.0F + bar.getWidth()
				* activity.progress / 100 - bitmap[1].getWidth(), (Constants.H - bar.getHeight()) / 2.0F
				- bitmap[1].getHeight(), null);
		canvas.drawBitmap(bar2, src, des, null);
		// The frame is drawn last, over the fill and the animation.
		canvas.drawBitmap(bar, (Constants.W - bar.getWidth()) / 2.0F, (Constants.H - bar.getHeight()) / 2.0F, null);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// After surfaceDestroyed while loading, a new draw thread goes on with the bar.
		if (dt == null) {
			dt = new DrawThread(getHolder());
		}
		if (!dt.isAlive()) {
			dt.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// While loading, the surface goes and comes back with the screen, and only the drawing
		// stops. The draw thread has cleared its flag when the full bar hands over to the level.
		if (dt.flag) {
			dt.setFlag(false);
			try {
				dt.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			dt = null;
			return;
		}
		Bg.recycle();
		bar.recycle();
		bar2.recycle();
		dt.setFlag(false);
		boolean retry = true;
		destroy();
		while (retry) {
			try {
				dt.join();
				retry = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		dt = null;
	}

	public void destroy() {
		bar.recycle();
		System.gc();
		bar2.recycle();
		System.gc();
		Bg.recycle();
		System.gc();
		bitmap[0].recycle();
		System.gc();
		bitmap[1].recycle();
		System.gc();
		bitmap[2].recycle();
		System.gc();
		bitmap[3].recycle();
		System.gc();
	}

	private Bitmap GetBitmapById(int id) {
		BitmapFactory.Options OptionsDefault = new BitmapFactory.Options();
		OptionsDefault.inPreferredConfig = Bitmap.Config.RGB_565;
		OptionsDefault.inPurgeable = true;
		OptionsDefault.inInputShareable = true;
		InputStream is = getResources().openRawResource(id);
		Bitmap TempBitmap = BitmapFactory.decodeStream(is, null, OptionsDefault);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return TempBitmap;
	}

	public class DrawThread extends Thread {

		/**
		 * Pause after each frame in milliseconds, so the animation steps at most about 50 times a
		 * second.
		 */
		private int Span = 20;
		private SurfaceHolder holder;
		private boolean flag = true;

		public DrawThread(SurfaceHolder hold) {
			holder = hold;
		}

		public void setFlag(boolean f) {
			flag = f;
		}

		public void run() {
			Canvas c;
			while (flag) {
				c = null;
				try {
					c = holder.lockCanvas(new Rect(0, 0, 569, 320));
					synchronized (c) {
						Draw(c);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (c != null) {
						holder.unlockCanvasAndPost(c);
					}
				}
				i++;
				if (i >= 100) {
					i = 0;
				}
				// activity.progress is read every frame and reset to 0 here after the report, so a
				// later loading screen starts with an empty bar.
				if (activity.progress >= 100) {
					mHandler.obtainMessage(id, 1, 0).sendToTarget();
					activity.progress = 0;
					// Clearing the flag ends the loop after this sleep; surfaceDestroyed reads the
					// same flag to know that loading has finished.
					flag = false;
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
