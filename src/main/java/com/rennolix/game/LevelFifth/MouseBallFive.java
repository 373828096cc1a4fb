/*
 * Draws the ball at a fixed screen position using one of 14 animation frames. Currentbm, written
 * by MouseKeyThreadFive, picks the frame. The frames are found by reflection over drawable fields
 * named rhino_sequence_51 to rhino_sequence_64. Recycle frees them during level teardown.
 */
package com.rennolix.game.LevelFifth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

import java.lang.reflect.Field;

public class MouseBallFive {

	/**
	 * Frame 5 is shown until the key thread sees a first press.
	 */
	public int Currentbm = 5;
	private GameLevel5 gl5;
	private Context mContext;
	private int x;
	private int y;
	private Bitmap[] mousearray;
	public MouseKeyThreadFive MKThread;

	public MouseBallFive(GameLevel5 gl5, Context mContext) {
		this.gl5 = gl5;
		this.mContext = mContext;
		x = Constants.MOUSEX;
		y = Constants.MOUSEY;
		init();
		MKThread = new MouseKeyThreadFive(gl5,this);
		MKThread.start();
	}

	private void init() {
		mousearray = new Bitmap[14];
		final Bitmap.Config OpDefault = Bitmap.Config.RGB_565;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = Constants.OP;
		opts.inPreferredConfig = OpDefault;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		int id;
		for (int i = 0; i < mousearray.length; i++) {
			// i runs 0 to 13, giving names ending 51 to 64.
			id = GetId("rhino_sequence_" + (i + 51));
			mousearray[i] = BitmapFactory.decodeResource(
					mContext.getResources(), id, opts);
		}
	}

	public void DrawSelf(Canvas canvas) {
		// Shifts the frame left by half of MOUSER_X/OP2 and up by the whole of MOUSER_Y/OP2
		// relative to (x, y).
		canvas.drawBitmap(mousearray[Currentbm], x
				- Constants.MOUSER_X / Constants.OP2 / 2, y
				- Constants.MOUSER_Y / Constants.OP2, null);
	}

	/**
	 * Returns 0 if the field is missing or unreadable; the exception is only logged.
	 */
	public int GetId(String name) {
		int resid = 0;
		try {
			R.drawable drawable = new R.drawable();
			Class c = drawable.getClass();
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			resid = f.getInt(drawable);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return resid;
	}

	/**
	 * Frees every frame and drops the array.
	 */
	public void Recycle() {
		int i = 0;
		for (i = 0; i < mousearray.length; i++) {
			mousearray[i].recycle();
			mousearray[i] = null;
			System.gc();
		}
		mousearray = null;
	}
}
