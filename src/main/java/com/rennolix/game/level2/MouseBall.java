/*
 * The mouse stays at one screen point while the map scrolls behind it; only its frame changes. Its
 * MouseKeyThread, started in the constructor, writes Currentbm from the key state, and the level's
 * draw thread reads it in DrawSelf.
 */
package com.rennolix.game.level2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

import java.lang.reflect.Field;

/**
 * Mouse sprite with 14 animation frames. Currentbm is the frame index, starting at 5.
 */
public class MouseBall{
	private Context mContext;
	private Bitmap[] mousearray;
	/**
	 * MouseKeyThread sets it only to values from 0 to 13, which fit mousearray.
	 */
	public int Currentbm = 5;
	private int x = Constants.MOUSEX;
	private int y = Constants.MOUSEY;
	private GameLevel2 gl2;
	public MouseKeyThread MkeyThread;
	
	public MouseBall(GameLevel2 gl2,Context context) {
		this.gl2 = gl2;
		this.mContext = context;
		init();
		MkeyThread = new MouseKeyThread(gl2,this);
		MkeyThread.start();
	}
	private void init() {
		mousearray = new Bitmap[14];
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = Constants.OP;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		for (int i = 0; i < mousearray.length; i++) {
			// Frames are looked up by name, from rhino_sequence_51 to rhino_sequence_64, in index
			// order 0 to 13.
			int id = GetId("rhino_sequence_"+(i+51));
			mousearray[i] = BitmapFactory.decodeResource(mContext.getResources(), id, opts);
		}

	}
	public void DrawSelf(Canvas canvas) {
		// (x, y) marks the middle of a span MOUSER_X/OP2 wide and the bottom of a span
		// MOUSER_Y/OP2 tall.
		canvas.drawBitmap(mousearray[Currentbm], x-Constants.MOUSER_X/Constants.OP2/2, y-Constants.MOUSER_Y/Constants.OP2, null);
	}

	/**
	 * Reads a drawable id from R.drawable by field name through reflection. It returns 0 when no
	 * such field exists.
	 */
	public int GetId(String name) {
		int resid = 0;
		try {
			// The fields of R.drawable are static, so Field.getInt ignores this instance; it only
			// supplies the class.
			R.drawable drawable = new R.drawable();
			Field f;
			f = drawable.getClass().getDeclaredField(name);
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

	
}
