/*
 * Shows the end-of-game screen on a 1920x1080 surface. The constructor reads the activity's
 * elapsed time and total score. A background thread then redraws the background, a play-again
 * button with a translucent overlay, the score and the time about every 100 ms. The surface
 * callbacks start that thread when a surface appears. When the surface goes, they stop the thread,
 * wait for it and recycle the three bitmaps it draws, and they reload those bitmaps if a surface
 * comes back.
 */
package com.rennolix.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.rennolix.game.RennoLixGame1Activity;
import com.rennolix.game.R;

import java.io.IOException;
import java.io.InputStream;

public class EndView extends SurfaceView implements SurfaceHolder.Callback {
	Context mContext;
	Handler mHandler;
	RennoLixGame1Activity activity;
	DrawThread dthread;
	private Bitmap bitmap, overButton, playagain;
	String Time;
	Paint p, paint;

	public EndView(Context context, Handler handler, RennoLixGame1Activity activity) {
		super(context);
		mContext = context;
		mHandler = handler;
		this.activity = activity;
		getHolder().setFixedSize(1920, 1080);
		setFocusable(true);
		dthread = new DrawThread(getHolder());
		bitmap = GetBitmapById(R.drawable.ed);
		overButton = GetBitmapById(R.drawable.playagainbuttonoverlay);
		playagain = GetBitmapById(R.drawable.playagain);
		// activity.Time is in milliseconds; for example 3725000 gives s = 3725, hours = 1, minutes
		// = 2 and seconds = 5.
		int s = (int) (activity.Time/1000L);
		int hours = s/3600;
		int minutes=(s-hours*3600)/60;
		int seconds = s-hours*3600-minutes*60;

		// The hour part is written only after at least one full hour; otherwise the text starts
		// with the minutes.
		if (hours > 0) {
			Time = "" +  hours + "小时" +minutes+"分"+ seconds + "秒";
		} else {
			Time = "" +minutes+"分"+ seconds + "秒";
		}
		

		p = new Paint();
		p.setARGB(255, 147, 234, 255);
		p.setTextSize(60);
		p.setAntiAlias(true);

		paint = new Paint();
		// Only the alpha is set, so the overlay drawn with this paint shows at 90 of 255 opacity
		// over the button.
		paint.setAlpha(90);
		getHolder().addCallback(this);
		setFocusable(true);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// surfaceDestroyed released the thread and the pictures; a new surface gets them again.
		if (dthread == null) {
			dthread = new DrawThread(getHolder());
			bitmap = GetBitmapById(R.drawable.ed);
			overButton = GetBitmapById(R.drawable.playagainbuttonoverlay);
			playagain = GetBitmapById(R.drawable.playagain);
		}
		if (!dthread.isAlive()) {
			dthread.start();
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag ends the loop after its current frame and sleep, which is waited for
		// before the bitmaps it draws are recycled.
		dthread.setFlag(false);
		try {
			dthread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		dthread = null;
		
		bitmap.recycle();
		System.gc();
		overButton.recycle();
		System.gc();
		playagain.recycle();
		System.gc();
	}

	public class DrawThread extends Thread {
		
		/**
		 * Pause after each frame in milliseconds, which allows at most about ten frames a second.
		 */
		private int Span = 100;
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
					c = holder.lockCanvas(new Rect(0, 0, 1920, 1080));
					// If lockCanvas returns null, synchronizing on it throws and the catch logs
					// it. Nothing is posted, and the loop sleeps and tries again.
					synchronized (c) {
						Dodraw(c);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (c != null) {
						holder.unlockCanvasAndPost(c);
					}
				}
				try {
					sleep(Span);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}

		}
	}

	/**
	 * Layers in drawing order: the full-screen background, then the play-again picture at (390,
	 * 700) with the translucent overlay on the same spot, then the score and the time with text
	 * baselines at y 500 and 640.
	 */
	public void Dodraw(Canvas c) {
		c.drawBitmap(bitmap, 0, 0, null);
		c.drawBitmap(playagain, 390, 700, null);
		c.drawBitmap(overButton, 390, 700, paint);

		c.drawText(activity.ScoreAll + "", 580, 500, p);
		c.drawText(Time, 580, 640, p);
	}

	private Bitmap GetBitmapById(int id) {
		BitmapFactory.Options OptionsDefault = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel and keeps no alpha channel; the stream is closed
		// after decoding, whatever decodeStream returned.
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
