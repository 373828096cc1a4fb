/*
 * Runs one game level on a SurfaceView. The constructor loads the backgrounds, one Star per row of
 * StarCD.starcd and three Keys, each of which starts its own polling thread, and it starts the
 * MoveThread; the DrawThread starts only in surfaceCreated. S_x and S_y are the map point drawn at
 * the screen centre, and doDraw, Star and Keys all subtract (S_x - W/2, S_y - H/2) to turn map
 * coordinates into screen ones. The draw thread also tests the finish condition, and
 * surfaceDestroyed uses its flag to tell a passing surface loss from leaving the level.
 */
package com.rennolix.game.level7;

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

public class GameLevel7 extends SurfaceView implements SurfaceHolder.Callback{
	// 系统上下文
		private Context mContext;
		// 通过mHandler实现与UI线程的通信
		public Handler mHandler;

		private DrawThread dt;
		public MoveThread MT;
		public double Time;

		// 天空背景
		private Bitmap sky;
		public float Start_X = 550f;
		public float Start_Y = 1340f;
		public float V_x = 0;
		public float V_y = 0;
		public float StartV_x = 0;
		public float StartV_y = 0;
		// 屏幕与地图的坐标差距
		public float S_x = 550f;
		public float S_y = 1340f;

		public int X_ZERO = 40;
		public int Y_ZERO = 30;

		MouseBall mb;
		/**
		 * Raised once per collected key by Keys.DrawSelf; the finish test needs 3 or more.
		 */
		public int KeyCount = 0;

		public int[][] StarCd;
		public ArrayList<Star> StarList;
		public ArrayList<Keys> keyList;
		
		/**
		 * When set, doDraw shifts the map by +50 instead of -30 horizontally; up adds a further
		 * -50 vertically.
		 */
		public boolean left = false;
		public boolean up = false;
		RennoLixGame1Activity activity;
		private Bitmap shuipao;

		public GameLevel7(Context context,Handler mHandler,
				RennoLixGame1Activity activity) {
			super(context);
			this.mHandler = mHandler;
			this.mContext = context;
			this.activity = activity;
			getHolder().addCallback(this);
			// The DrawThread locks exactly this 569x320 rectangle, so the two sizes must change
			// together.
			getHolder().setFixedSize(569, 320);
			
			StarCd = StarCD.starcd;
			// Progress rises by 10 here, by 10 in init and by 10 after MT starts, 30 in all.
			activity.progress += 10;
			init();
			// 创建SurfaceView游戏专用的绘图线程
			dt = new DrawThread(this, getHolder());
			MT = new MoveThread(this);

			Time = System.nanoTime();
			MT.start();
			activity.progress += 10;
		}

		private void init() {
			mb = new MouseBall(this,mContext);

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inSampleSize = Constants.OP;
			Matrix m = new Matrix();
			m.postScale(Constants.SCALEW, Constants.SCALEH);
			sky = GetBitmapById(R.drawable.bg1);
			// The sky is scaled by SCALEW/SCALEH, while the level map below is decoded without
			// scaling or sampling.
			sky = Bitmap.createBitmap(sky, 0, 0, sky.getWidth(),sky.getHeight(),m, true);
			
			
			InputStream is = this.getResources().openRawResource(R.drawable.level7);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			movebg = BitmapFactory.decodeStream(is, null, options);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			shuipao = BitmapFactory.decodeResource(getResources(), R.drawable.shuipao, null);
			shuipao = Bitmap.createBitmap(shuipao, 0, 0, shuipao.getWidth(),shuipao.getHeight(),m, true);

			activity.progress = (activity.progress + 10);
			StarList = new ArrayList<Star>();
			keyList =  new ArrayList<Keys>();
			
			// Every Star shares this one bitmap and gets its own row index into StarCd.
			Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.star, opts);
			for (int i = 0; i < StarCd.length; i++) {
				Star s = new Star(this, mContext, i, StarCd, bm);
				StarList.add(s);
			}
			
			
			// The loop makes ids 0 to 2, the three ids Keys.init has bitmaps for.
			for (int i = 0; i < 3; i++) {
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
				dt = new DrawThread(this, getHolder());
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
				// Nulling dt lets surfaceCreated build a fresh thread, because a finished Thread
				// cannot be started again.
				dt = null;
				return;
			}

			// 停止绘图的线程，并释放资源
			if (sky != null && !sky.isRecycled()) {
				sky.recycle();
			}
			if (movebg != null && !movebg.isRecycled()) {
				movebg.recycle();
			}
			
			
			boolean retry = true;
			dt.setFlag(false);
			mb.MkeyThread.setFlag(false);
			MT.setFlag(false);
			// Setting Hide ends each Sthread and Kthread loop, since those loops run only while
			// Hide is false.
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

		private Bitmap movebg;

		public void doDraw(Canvas canvas) {
			canvas.drawBitmap(sky, 0, 0, null);
			
			// Example: with S_x = 550 and left false, map x 550 is drawn at screen x W/2 - 30.
			if (!left) {
				if (!up) {
					canvas.drawBitmap(movebg, 0f-(S_x-Constants.W/2)-30f, 0f-(S_y-Constants.H/2), null);
				}else{
					canvas.drawBitmap(movebg, 0f-(S_x-Constants.W/2)-30f, 0f-(S_y-Constants.H/2)-50f, null);
				}
			}else {
				if (!up) {
					canvas.drawBitmap(movebg, 0f-(S_x-Constants.W/2)+50f, 0f-(S_y-Constants.H/2), null);
				}else{
					canvas.drawBitmap(movebg, 0f-(S_x-Constants.W/2)+50f, 0f-(S_y-Constants.H/2)-50f, null);
				}
			}
			
			// Until Constants.getShuiPao is set, the bubble sits on the map at (2210, 1250); after
			// that, MouseBall draws it at its own position instead.
			if (!Constants.getShuiPao) {
				canvas.drawBitmap(shuipao, 2210f-(S_x-Constants.W/2), 1250f-(S_y-Constants.H/2), null);
			}
			
			// Draw order sets the layering: sky, map, bubble, MouseBall, stars, then keys on top.
			mb.DrawSelf(canvas);
			for (Star s : StarList) {
				s.DrawSelf(canvas);
			}
			for (Keys k : keyList) {
				k.DrawSelf(canvas);
			}
		}

		/** 回收Bitmap */
		public void RecycleBitmap() {
			// Both fields are nulled after recycling, so the null checks in surfaceDestroyed skip
			// them later.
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
		 * Decodes a resource as RGB_565 from a raw stream with no scaling or sampling, and closes
		 * the stream afterwards.
		 */
		private Bitmap GetBitmapById(int bitmapId) {
			BitmapFactory.Options OptionsDefault = new BitmapFactory.Options();
			OptionsDefault.inPreferredConfig = Bitmap.Config.RGB_565;
			OptionsDefault.inPurgeable = true;
			OptionsDefault.inInputShareable = true;
			InputStream is = getResources().openRawResource(bitmapId);

			Bitmap TempBitmap = BitmapFactory.decodeStream(is, null,OptionsDefault);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return TempBitmap;
		}

		// 自定义线程类实现
		public class DrawThread extends Thread {
			private int span = 30;
			private boolean flag = true;
			private GameLevel7 gv;
			private SurfaceHolder holder;

			// 自定义绘图线程的构造器
			public DrawThread(GameLevel7 gv, SurfaceHolder holder) {
				this.gv = gv;
				this.holder = holder;
			}

			/** 公开方法设置当前线程的标识位 */
			public void setFlag(boolean flag) {
				this.flag = flag;
			}

			@Override
			public void run() {
				while (flag) {
					Canvas canvas = null;
					try {
						// If locking fails, the catch logs it, the finally skips posting because
						// canvas is null, and the loop tries again next frame.
						canvas = holder.lockCanvas(new Rect(0, 0, 569, 320));
						synchronized (canvas) {
							gv.doDraw(canvas);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (canvas != null) {
							holder.unlockCanvasAndPost(canvas);
						}
					}

					// The level ends only when at least three keys are held, S_x lies within
					// 3130..3230 and S_y equals 710 exactly.
					if (KeyCount >= 3
							&& (S_x >= 3130f
									&& S_x <= 3230f
									&& S_y == 710)) {
						// Clearing flag ends this loop after the sleep below, and it makes
						// surfaceDestroyed free everything instead of only pausing drawing.
						flag = false;
						RecycleBitmap();
						dt.setFlag(false);
						mb.MkeyThread.setFlag(false);
						MT.setFlag(false);
						activity.soundPlay(activity.soundmap.get(2));
						// Message 7 is sent through mHandler, the three key flags are reset, and
						// this level's Score is moved into ScoreAll.
						mHandler.obtainMessage(7, 0, 0).sendToTarget();
						activity.browndrawkey = false;
						activity.greendrawkey = false;
						activity.bluedrawkey = false;
						activity.ScoreAll += activity.Score;
						activity.Score = 0;
					}

					try {
						sleep(span);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		
}
