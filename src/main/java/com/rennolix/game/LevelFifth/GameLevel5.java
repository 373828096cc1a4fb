/*
 * Runs level five on a SurfaceView. The constructor loads the sky and the level backdrop and
 * builds 45 stars and 3 keys, each with its own polling thread. It also creates a mouse ball with
 * its key thread and starts MoveThread. DrawThread repaints every 20 ms, with the backdrop offset
 * so that world point (S_x, S_y) sits at screen centre. Once KeyCount reaches 3 and the ball is
 * inside the exit window, it banks the score and sends message 5. surfaceDestroyed reads the draw
 * flag to tell a mid-level pause from a full teardown.
 */
package com.rennolix.game.LevelFifth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.rennolix.game.Constants;
import com.rennolix.game.RennoLixGame1Activity;
import com.rennolix.game.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GameLevel5 extends SurfaceView implements
		SurfaceHolder.Callback {
	public float Start_X = 515.0F;
	public float Start_Y = 2475.0F;
	public float V_x = 0;
	public float V_y = 0;
	public float StartV_x = 0;
	public float StartV_y = 0;
	public float S_x = 515.0F;
	public float S_y = 2475.0F;
	public int X_ZERO = 60;
	public int Y_ZERO = 30;
	public MoveThread MT;
	public double Time;
	public int KeyCount = 0;
	public Handler mHandler;
	public ArrayList<StarFive> StarList;
	public ArrayList<KeyFifth> keyList;
	public int[][] StarCd;
	private Bitmap movebg;
	private Bitmap sky;
	private DrawThread dt;
	RennoLixGame1Activity activity;
	private MouseBallFive mb;
	private Context mContext;

	public GameLevel5(Context context, Handler mHandler,
			RennoLixGame1Activity activity) {
		super(context);
		mContext = context;
		this.mHandler = mHandler;
		this.activity = activity;
		getHolder().addCallback(this);
		// The surface buffer is fixed at 569x320, the same rectangle DrawThread locks each frame.
		getHolder().setFixedSize(569, 320);
		// Raises the activity's progress by 10 at three points during construction: here, after
		// the bitmaps load in init, and at the end.
		activity.progress += 10;
		init();
		dt = new DrawThread(this, getHolder());
		MT = new MoveThread(this);
		Time = System.nanoTime();
		MT.start();
		activity.progress += 10;
	}

	private void init() {
		mb = new MouseBallFive(this, mContext);

		// These sampled options are used only for the shared star bitmap; sky and movebg are
		// decoded without inSampleSize.
		final Bitmap.Config OpDefault = Bitmap.Config.RGB_565;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = Constants.OP;
		opts.inPreferredConfig = OpDefault;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		sky = GetBitmapById(R.drawable.bg1);

		InputStream is = this.getResources().openRawResource(
				R.drawable.levels5);
		BitmapFactory.Options Options = new BitmapFactory.Options();
		Options.inPreferredConfig = OpDefault;
		Options.inPurgeable = true;
		Options.inInputShareable = true;
		movebg = BitmapFactory.decodeStream(is, null, Options);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		activity.progress += 10;
		
		StarList = new ArrayList<StarFive>();
		keyList = new ArrayList<KeyFifth>();
		// One bitmap is decoded once and shared by all 45 stars.
		Bitmap bm = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.star, opts);
		for (int i = 0; i < 45; i++) {
			StarFive s = new StarFive(this, mContext, i, bm);
			StarList.add(s);
		}

		for (int i = 0; i < 3; i++) {
			KeyFifth k = new KeyFifth(this, mContext, i);
			keyList.add(k);
		}
	}

	/**
	 * Paint order sets layering: sky, scrolled backdrop, ball, stars, then keys on top. With
	 * offset -(S_x - W/2), world x = S_x lands at S_x - (S_x - W/2) = W/2.
	 */
	private void doDraw(Canvas canvas) {
		canvas.drawBitmap(sky, 0, 0, null);
		canvas.drawBitmap(movebg, 0 - (S_x - Constants.W / 2.0F), 0
				- (S_y - Constants.H / 2.0F), null);
		mb.DrawSelf(canvas);
		for (StarFive s : StarList) {
			s.DrawSelf(canvas);
		}
		for (KeyFifth k : keyList) {
			k.DrawSelf(canvas);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// After a mid-level surfaceDestroyed, a new draw thread draws on the new surface.
		if (dt == null)
			dt = new DrawThread(this, getHolder());
		// A Thread can be started only once, so a draw thread that is already running is left
		// alone.
		if (!dt.isAlive()) {
			dt.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Mid-level the surface goes and comes back with the screen, and only the drawing
		// stops. The finish branch has cleared the draw flag when the level is left for good.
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
		// Teardown path: stop all three loops and hide every star and key, so their own
		// while(!Hide) threads end too. Then free the bitmaps and join.
		boolean retry = true;
		dt.setFlag(false);
		MT.setFlag(false);
		mb.MKThread.setFlag(false);
		for (StarFive s : StarList) {
			s.setHide(true);

			s.bm.recycle();
			s.bm = null;
			System.gc();
		}
		for (KeyFifth k : keyList) {
			k.setHide(true);

			k.bm.recycle();
			k.bm = null;
			System.gc();
		}
		mb.Recycle();
		// Joins are retried as a group until all three finish without interruption.
		while (retry) {
			try {
				dt.join();
				MT.join();
				mb.MKThread.join();
				retry = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Dropping the references lets surfaceCreated build a fresh DrawThread if it runs again.
		dt = null;
		mb.MKThread = null;
		MT = null;
	}

	/**
	 * Runs from DrawThread's finish branch; the isRecycled checks skip bitmaps that are already
	 * freed.
	 */
	public void RecycleBitmap() {

		if (!sky.isRecycled()) {
			sky.recycle();
			sky = null;
			System.gc();
		}

		if (!movebg.isRecycled()) {
			movebg.recycle();
			movebg = null;
			System.gc();
		}
	}

	/**
	 * Decodes a raw resource at RGB_565 with no sampling; a failure to close the stream is only
	 * logged.
	 */
	private Bitmap GetBitmapById(int bitmapId) {
		final Bitmap.Config OpDefault = Bitmap.Config.RGB_565;
		BitmapFactory.Options OptionsDefault = new BitmapFactory.Options();
		OptionsDefault.inPreferredConfig = OpDefault;
		OptionsDefault.inPurgeable = true;
		OptionsDefault.inInputShareable = true;
		InputStream is = this.getResources().openRawResource(bitmapId);
		Bitmap TempBitmap = BitmapFactory.decodeStream(is, null,
				OptionsDefault);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return TempBitmap;
	}

	/**
	 * Draws one frame, checks the exit condition, then sleeps Span (20) ms.
	 */
	public class DrawThread extends Thread {
		private SurfaceHolder holder;
		private int Span = 20;
		private boolean flag = true;

		public boolean isFlag() {
			return flag;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		private GameLevel5 gl;

		public DrawThread(GameLevel5 gl, SurfaceHolder holder) {
			this.gl = gl;
			this.holder = holder;
		}

		@Override
		public void run() {
			while (flag) {
				Canvas canvas = null;
				try {
					canvas = holder.lockCanvas(new Rect(0, 0, 569, 320));
					// Any exception while drawing is caught so one bad frame does not end the
					// loop; finally posts the canvas only if the lock succeeded.
					synchronized (canvas) {
						gl.doDraw(canvas);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (canvas != null) {
						holder.unlockCanvasAndPost(canvas);
					}
				}

				// all three keys collected and the ball stands at the exit
				if (KeyCount == 3 && (S_x >= 4290) && (S_x < 4400)
						&& (S_y == 1850)) {
					// Clearing flag ends this loop after the sleep and makes surfaceDestroyed take
					// the full teardown path.
					flag = false;
					RecycleBitmap();
					activity.soundPlay(
							activity.soundmap.get(2)
									.intValue());
					// Key indicators are reset so the next level starts with none shown.
					activity.browndrawkey = false;
					activity.greendrawkey = false;
					activity.bluedrawkey = false;
					// Example: Score 1100 from two stars is added to ScoreAll, then Score restarts
					// at 0.
					activity.ScoreAll = activity.ScoreAll + activity.Score;
					activity.Score = 0;
					mHandler.obtainMessage(5, 0, 0).sendToTarget();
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
