/*
 * The draw thread redraws every 30 ms from fields that other code writes on the activity: the
 * three key flags, Score, drawdialog, sound, bgmusic and drawinstruction. InfoList is public and
 * only read here, so other code moves the dialog focus. The thread is made in the constructor and
 * started in surfaceCreated. It is stopped in surfaceDestroyed and replaced when a surface comes
 * back. The bitmaps live until the view leaves its window.
 */
package com.rennolix.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.rennolix.game.R;
import com.rennolix.game.RennoLixGame1Activity;
import com.rennolix.game.data.KeyCodeInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Overlay above a level, on a transparent 1920x1080 surface drawn on its own thread: the keys
 * collected in this level and the score, and while activity.drawdialog the pause dialog. Loading
 * its bitmaps brings activity.progress from the level's 30 to 100.
 */
public class BgView extends SurfaceView implements SurfaceHolder.Callback {
	Handler mHandler;
	RennoLixGame1Activity activity;
	DrawThread dthread;
	/** Pause dialog slots: 0 resume, 1 sound effects, 2 music, 3 instructions, 4 back to game, 5 exit. */
	public List<KeyCodeInfo> InfoList = new ArrayList<KeyCodeInfo>();
	private Bitmap[] keys;
	private Bitmap overframe, buttons, sound, music, soundover, instructionsover, backtogame, exit,
			exitover, instructions;
	Paint p, paint;

	public BgView(Context context, Handler handler, RennoLixGame1Activity activity) {
		super(context);
		mHandler = handler;
		this.activity = activity;
		// The fixed 1920x1080 size must match the rectangle DrawThread locks and the coordinates
		// Dodraw uses.
		getHolder().setFixedSize(1920, 1080);
		// The level below paints an opaque sky, so this surface sits on top and stays transparent.
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		setZOrderOnTop(true);
		getHolder().addCallback(this);
		for (int i = 0; i < 6; i++) {
			KeyCodeInfo info = new KeyCodeInfo();
			// Slot 0 starts focused and the others do not, so exactly one slot holds the focus.
			info.setFocus(i == 0);
			InfoList.add(info);
		}
		dthread = new DrawThread(getHolder());

		keys = new Bitmap[] { GetBitmapById(R.drawable.threekeys0), GetBitmapById(R.drawable.threekeys1),
				GetBitmapById(R.drawable.threekeys2) };
		activity.progress += 20;
		overframe = GetBitmapById(R.drawable.overframe);
		buttons = GetBitmapById(R.drawable.overframe_buttons);
		instructions = GetBitmapById(R.drawable.instructions);
		activity.progress += 20;
		sound = GetBitmapById(R.drawable.soundbutton);
		music = GetBitmapById(R.drawable.musicbutton0);
		soundover = GetBitmapById(R.drawable.soundbuttonoverlay);
		instructionsover = GetBitmapById(R.drawable.instructionsbuttonoverlay);
		activity.progress += 20;
		backtogame = GetBitmapById(R.drawable.backtogame);
		exit = GetBitmapById(R.drawable.exit);
		exitover = GetBitmapById(R.drawable.exitbuttonoverlay);

		p = new Paint();
		p.setARGB(255, 147, 234, 255);
		p.setTextSize(60);
		p.setAntiAlias(true);
		paint = new Paint();
		// Focus overlays tint the button under them, as on the menu.
		paint.setAlpha(90);
		activity.progress += 10;
	}

	public void Dodraw(Canvas c) {
		// The surface is translucent, so each frame first wipes the last one; without this a
		// closed dialog would stay on screen.
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// Index i picks keys[i] and x = 40 + i * 130: brown at 40, green at 170, blue at 300.
		boolean[] got = { activity.browndrawkey, activity.greendrawkey, activity.bluedrawkey };
		for (int i = 0; i < 3; i++) {
			if (got[i]) {
				c.drawBitmap(keys[i], 40 + i * 130, 30, null);
			}
		}
		c.drawText(activity.Score + "", 1500, 100, p);
		if (activity.drawdialog) {
			c.drawBitmap(overframe, 0, 0, null);
			c.drawBitmap(buttons, 560, 700, null);
			if (activity.sound) {
				c.drawBitmap(sound, 560, 700, null);
			}
			if (activity.bgmusic) {
				c.drawBitmap(music, 694, 700, null);
			}
			c.drawBitmap(backtogame, 1000, 700, null);
			c.drawBitmap(exit, 1220, 700, null);
			// The else-if chain draws at most one overlay. Slot 0 has none, and slot 2 reuses
			// soundover at the music button's x of 694.
			if (InfoList.get(1).isFocus()) {
				c.drawBitmap(soundover, 560, 700, paint);
			} else if (InfoList.get(2).isFocus()) {
				c.drawBitmap(soundover, 694, 700, paint);
			} else if (InfoList.get(3).isFocus()) {
				c.drawBitmap(instructionsover, 835, 700, paint);
			} else if (InfoList.get(4).isFocus()) {
				c.drawBitmap(exitover, 1000, 700, paint);
			} else if (InfoList.get(5).isFocus()) {
				c.drawBitmap(exitover, 1220, 700, paint);
			}
		}
		// This sits outside the dialog block and is drawn last, so the instructions show whenever
		// drawinstruction is set, above the dialog.
		if (activity.drawinstruction) {
			c.drawBitmap(instructions, 360, 240, null);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A surface made again after surfaceDestroyed gets a new draw thread.
		if (dthread.getState() == Thread.State.TERMINATED) {
			dthread = new DrawThread(getHolder());
		}
		if (!dthread.isAlive()) {
			dthread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The loop sees the cleared flag after at most one frame and a 30 ms sleep, so the join
		// then ends.
		dthread.setFlag(false);
		boolean retry = true;
		while (retry) {
			try {
				dthread.join();
				retry = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/** The surface also goes and comes back with the screen: the pictures go only with the view. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		for (Bitmap b : new Bitmap[] { keys[0], keys[1], keys[2], overframe, buttons, sound, music,
				soundover, instructionsover, backtogame, exit, exitover, instructions }) {
			b.recycle();
		}
	}

	public class DrawThread extends Thread {
		private int Span = 30;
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
					// If lockCanvas returns null, synchronized throws NullPointerException. The
					// catch logs it, and the next pass tries again.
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

	private Bitmap GetBitmapById(int id) {
		BitmapFactory.Options OptionsDefault = new BitmapFactory.Options();
		// No inPreferredConfig is set, so the default ARGB_8888 keeps the images' transparency on
		// the overlay.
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
