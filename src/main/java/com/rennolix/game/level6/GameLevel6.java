/*
 * Runs one level on a fixed 569x320 surface that scrolls around the player's world position S_x,
 * S_y. The constructor decodes the images, builds one Star per row of the star table and three
 * Keys, each with its own polling thread, and starts MoveThread. The draw thread is started only
 * in surfaceCreated. Every 20 ms it paints the sky, the scrolled map, the pickup, the player, the
 * stars and the keys. Once three keys are counted and the player stands at the exit, it stops
 * every thread, moves the level score into the total and sends message 6 to the handler.
 */
package com.rennolix.game.level6;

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
import java.util.ArrayList;

public class GameLevel6 extends SurfaceView implements SurfaceHolder.Callback {
	public Handler mHandler;
	private DrawThread dt;
	private Context mContext;
	RennoLixGame1Activity activity;
	private Bitmap sky;
	private Bitmap movebg;
	private Bitmap shuipao;
	MouseBall mb;
	public int[][] StarCd;
	public ArrayList<Star> StarList;
	public ArrayList<Keys> keyList;
	/**
	 * S_x and S_y begin at the start point. Each draw routine places a world point at world minus
	 * (S - half screen), so world point S always lands at the screen centre.
	 */
	public float Start_X = 400;
	public float Start_Y = 950;
	public float V_x = 0;
	public float V_y = 0;
	public float StartV_x = 0;
	public float StartV_y = 0;
	public float S_x = Start_X;
	public float S_y = Start_Y;
	public int X_ZERO = 40;
	public int Y_ZERO = 30;

	/**
	 * Raised only by Keys.DrawSelf on the draw thread, once per collected key. Reaching 3 arms the
	 * exit check.
	 */
	public int KeyCount = 0;
	public double Time;
	/**
	 * left and up pick one of four background offsets in doDraw.
	 */
	public boolean left = false;
	public boolean up = false;
	public MoveThread MT;

	public class DrawThread extends Thread {
		private int span = 20;
		private SurfaceHolder holder;
		private GameLevel6 gv;
		private boolean flag = true;

		public DrawThread(GameLevel6 gv, SurfaceHolder holder) {
			this.gv = gv;
			this.holder = holder;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		public void run() {
			while (flag)

			{

				Canvas canvas = null;
				try {
					// The locked rect matches the 569x320 fixed size set in the constructor.
					canvas = holder.lockCanvas(new Rect(0, 0, 569, 320));
					synchronized (canvas) {
						gv.doDraw(canvas);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (canvas != null)
						holder.unlockCanvasAndPost(canvas);
				}
				// all three keys collected and standing at the exit
				if (KeyCount >= 3) {
					// The exit is S_x from 4930 to 5040 with S_y exactly 795.
					if (S_x >= 4930 && S_x <= (5040) && S_y == 795) {
						// Clearing the draw flag here lets surfaceDestroyed take the full teardown
						// path, not the pause path.
						flag = false;
						dt.setFlag(false);
						mb.MkeyThread.setFlag(false);
						MT.setFlag(false);
						activity.browndrawkey = false;
						activity.greendrawkey = false;
						activity.bluedrawkey = false;
						// RecycleBitmap nulls sky and movebg, which is why surfaceDestroyed checks
						// them for null before recycling.
						RecycleBitmap();
						// The level score is folded into ScoreAll and reset, so Star's +550 awards
						// count toward the total only here.
						activity.ScoreAll += activity.Score;
						activity.Score = 0;
						activity.soundPlay(activity.soundmap.get(2));
						mHandler.obtainMessage(6, 0, 0).sendToTarget();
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

	/**
	 * The activity progress value goes up by 10 three times while loading: here, in init, and at
	 * the end. The draw thread is only created here, because drawing needs the surface that
	 * surfaceCreated reports.
	 */
	public GameLevel6(Context context, Handler mHandler,
			RennoLixGame1Activity activity) {
		super(context);
		this.mHandler = mHandler;
		this.mContext = context;
		this.activity = activity;
		getHolder().addCallback(this);
		getHolder().setFixedSize(569, 320);
		// One Star per row of this shared table; a row's first two values are world x and y.
		StarCd = StarCD.starcd;
		activity.progress += 10;
		init();
		dt = new DrawThread(this, this.getHolder());
		MT = new MoveThread(this);
		Time = System.nanoTime();
		MT.start();
		activity.progress += 10;
	}

	private void init() {
		int i = 0;
		mb = new MouseBall(this, mContext);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// These sampling options are used only for the shared star bitmap.
		opts.inSampleSize = Constants.OP;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		Matrix m = new Matrix();
		// sky and shuipao get this scale; movebg is decoded at its own size.
		m.postScale(Constants.SCALEW, Constants.SCALEH);
		sky = GetBitmapById(R.drawable.bg1);
		sky = Bitmap.createBitmap(sky, 0, 0, sky.getWidth(), sky.getHeight(),
				m, true);

		InputStream is = this.getResources().openRawResource(R.drawable.level6);
		BitmapFactory.Options opts2 = new BitmapFactory.Options();
		opts2.inPreferredConfig = Bitmap.Config.RGB_565;
		opts2.inPurgeable = true;
		opts2.inInputShareable = true;
		movebg = BitmapFactory.decodeStream(is, null, opts2);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		shuipao = GetBitmapById(R.drawable.shuipao);
		shuipao = Bitmap.createBitmap(shuipao, 0, 0, shuipao.getWidth(),
				shuipao.getHeight(), m, true);

		activity.progress += 10;
		StarList = new ArrayList<Star>();
		keyList = new ArrayList<Keys>();
		// A single bitmap is decoded once and handed to every Star.
		Bitmap bm = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.star, opts);
		for (i = 0; i < StarCd.length; i++) {
			Star s = new Star(this, mContext, i, StarCd, bm);
			StarList.add(s);
		}
		// Ids 0 to 2 select the brown, green and blue key in Keys.
		for (i = 0; i < 3; i++) {
			Keys k = new Keys(this, mContext, i);
			keyList.add(k);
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
			dt = new DrawThread(this, this.getHolder());

		// A finished Thread cannot be restarted, so a fresh one is built when dt was cleared.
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
		// Full teardown: free images, stop all three threads, hide every item so its polling loop
		// ends, then wait for the threads.
		boolean retry = true;
		if (sky != null && !sky.isRecycled()) {
			sky.recycle();
		}
		if (movebg != null && !movebg.isRecycled()) {
			movebg.recycle();
		}

		dt.setFlag(false);
		mb.MkeyThread.setFlag(false);
		mb.Recycle();
		MT.setFlag(false);

		for (Star s : StarList) {
			s.setHide(true);
			s.bm.recycle();
			s.bm = null;
		}

		for (Keys k : keyList) {
			k.setHide(true);
			k.bm.recycle();
			k.bm = null;
		}

		// Repeats until all three joins finish without being interrupted.
		while (retry) {
			try {
				dt.join();
				MT.join();
				mb.MkeyThread.join();
				retry = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		dt = null;
		mb.MkeyThread = null;
		MT = null;
	}

	/**
	 * Layers go back to front. For example, with left and up false and S_x = Constants.W/2, the
	 * map is drawn at x = -80.
	 */
	public void doDraw(Canvas canvas) {
		canvas.drawBitmap(sky, 0, 0, null);
		if (!left) {
			if (!up) {
				canvas.drawBitmap(movebg, 0 - (S_x - Constants.W / 2.0F) - 80, 0
						- (S_y - Constants.H / 2.0F) + 5, null);
			} else {
				canvas.drawBitmap(movebg, 0 - (S_x - Constants.W / 2.0F) - 80, 0
						- (S_y - Constants.H / 2.0F) - 50, null);
			}
		} else {
			if (!up) {
				canvas.drawBitmap(movebg, 0 - (S_x - Constants.W / 2.0F) + 50, 0
						- (S_y - Constants.H / 2.0F), null);
			} else {
				canvas.drawBitmap(movebg, 0 - (S_x - Constants.W / 2.0F) + 50, 0
						- (S_y - Constants.H / 2.0F) - 50, null);
			}
		}

		// The pickup sits at world 4220, 990 until Constants.getShuiPao is set; after that
		// MouseBall draws it on the player instead.
		if (!Constants.getShuiPao) {
			canvas.drawBitmap(shuipao, 4220 - (S_x - Constants.W / 2.0F), 990
					- (S_y - Constants.H / 2.0F), null);
		}
		mb.DrawSelf(canvas);
		for (Star s : StarList) {
			s.DrawSelf(canvas);
		}

		for (Keys k : keyList) {
			k.DrawSelf(canvas);
		}
	}

	public void RecycleBitmap() {
		if (!sky.isRecycled()) {
			sky.recycle();
			sky = null;
		}

		if (!movebg.isRecycled()) {

			movebg.recycle();
			movebg = null;

		}

	}

	/**
	 * Decodes as RGB_565 with no sampling or scaling and closes the stream afterwards.
	 */
	private Bitmap GetBitmapById(int bitmapId) {

		BitmapFactory.Options OptionsDefault = new BitmapFactory.Options();
		OptionsDefault.inPreferredConfig = Bitmap.Config.RGB_565;
		OptionsDefault.inPurgeable = true;
		OptionsDefault.inInputShareable = true;
		InputStream is = this.getResources().openRawResource(bitmapId);
		Bitmap TempBitmap = BitmapFactory.decodeStream(is, null, OptionsDefault);

		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return TempBitmap;
	}
}
