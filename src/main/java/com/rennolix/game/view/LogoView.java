/*
 * Shows a two-image splash on a 1920x1080 surface and then signals the activity to move on. A draw
 * thread posts a frame about every 100 ms. doDraw shows the first image for 15 frames and the
 * second for 15, then sends message 101 through the handler and stops the thread. The step
 * counters are fields of the view, not the thread, so a thread recreated after the surface returns
 * resumes the same step.
 */
package com.rennolix.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.rennolix.game.RennoLixGame1Activity;
import com.rennolix.game.R;

import java.io.IOException;
import java.io.InputStream;

public class LogoView extends SurfaceView implements SurfaceHolder.Callback {

	Handler mHandler;
	/**
	 * Frames already drawn in the current splash step.
	 */
	int count = 0;
	/**
	 * Splash step: 0 shows the first image, 1 the second, and 2 or more hands over.
	 */
	int drawindex = 0;
	Bitmap start02, start03;
	Context mContext;
	DrawThread dThread;
	RennoLixGame1Activity activity;

	public LogoView(Context context, Handler handler,RennoLixGame1Activity activity) {
		super(context);
		// The bitmaps are loaded before the callback is registered, so they exist before any
		// surface callback can start drawing.
		init();
		getHolder().setFixedSize(1920, 1080);
		getHolder().addCallback(this);
		mContext = context;
		mHandler = handler;
		this.activity = activity;
		dThread = new DrawThread(this, getHolder());
		setFocusable(true);
	}

	private void init() {
		start02 = GetBitmapById(R.drawable.biglog);
		start03 = GetBitmapById(R.drawable.w0);
	}

	public void surfaceCreated(SurfaceHolder holder) {

		// After surfaceDestroyed the images are loaded again and a new thread goes on from the
		// frame the splash had reached. A running thread is not started again.
		if (dThread == null) {
			init();
			dThread = new DrawThread(this, getHolder());
		}
		if (!dThread.isAlive())
			dThread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		dThread.setFlag(false);
		// join is retried until it completes, so the bitmap below is recycled only after the
		// thread has ended.
		boolean retry = true;
		while (retry) {
			try {
				dThread.join();
				retry = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		dThread = null;
		if (start02 != null) {
			start02.recycle();
			start02 = null;
		}
	}

	private class DrawThread extends Thread {
		int span = 100;
		SurfaceView surfaceView;
		SurfaceHolder holder;
		boolean flag = true;

		DrawThread(SurfaceView surfaceview, SurfaceHolder holder) {
			surfaceView = surfaceview;
			this.holder = holder;
		}

		public void setFlag(boolean f) {
			flag = f;
		}

		public void run() {
			Canvas canvas = null;
			while (flag) {
				canvas = null;
				try {
					canvas = holder.lockCanvas(new Rect(0, 0, 1920, 1080));
					synchronized (canvas) {
						doDraw(canvas);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (canvas != null) {
						holder.unlockCanvasAndPost(canvas);
					}
				}
				try {
					sleep(span);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}

	}

	private void doDraw(Canvas canvas) {
		if (drawindex == 0) {
			canvas.drawBitmap(start02, 0, 0, null);
			count++;
			// With the 100 ms sleep, 15 frames keep each image up for at least 1.5 s.
			if (count >= 15) {
				drawindex++;
				count = 0;
			}
		} else if (drawindex == 1) {
			canvas.drawBitmap(start03, 0, 0, null);
			count++;
			// count is not reset here because step 2 no longer reads it.
			if (count >= 15) {
				drawindex++;
			}
		} else {
			// This frame draws nothing. Clearing the flag ends the loop after the post and the
			// sleep, so each draw thread sends the message once.
			mHandler.obtainMessage(101).sendToTarget();
			dThread.setFlag(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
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

}
