/*
 * Draws the player at a fixed screen point, Constants.MOUSEX and MOUSEY, while the world scrolls
 * behind it. The frame drawn is picked by Currentbm, which its MouseKeyThread updates from the
 * activity's key state. The thread is started in the constructor and stopped through MkeyThread by
 * GameLevel6.
 */
package com.rennolix.game.level6;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

import java.lang.reflect.Field;

public class MouseBall {
	private Context mContext;
	private GameLevel6 gl6;
	private Bitmap[] mousearray;
	private Bitmap shuipao;
	public MouseKeyThread MkeyThread;
	/**
	 * Index 0 to 13 into mousearray. It starts at 5, the same frame MouseKeyThread picks when the
	 * right key is released.
	 */
	public int Currentbm = 5;
	private int x=Constants.MOUSEX, y=Constants.MOUSEY;

	public MouseBall(GameLevel6 gl6, Context mContext) {
		this.gl6 = gl6;
		this.mContext = mContext;
		init();
		MkeyThread = new MouseKeyThread(this.gl6, this);
		MkeyThread.start();
	}

	private void init() {
		int i = 0;
		int id = 0;
		mousearray = new Bitmap[14];
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = Constants.OP;
		opts.inPreferredConfig=Bitmap.Config.RGB_565;
		opts.inPurgeable=true;
		opts.inInputShareable=true;
		for (i = 0; i < mousearray.length; i++) {
			// Names with suffixes 51 to 64 fill indices 0 to 13 in order.
			id = GetId("rhino_sequence_" + (51  + i));
			mousearray[i] = BitmapFactory.decodeResource(mContext.getResources(), id, opts);
		}
		
		
		id = GetId("shuipao");
		// Decoded at full size and then scaled by 1/OP, while the frames are reduced through
		// inSampleSize = OP.
		shuipao = BitmapFactory.decodeResource(mContext.getResources(), id, null);
		Matrix m = new Matrix();
		m.postScale( 1.0F/Constants.OP, 1.0F/Constants.OP );
		shuipao = Bitmap.createBitmap(shuipao, 0, 0, shuipao.getWidth(), shuipao.getHeight(), m, true);
	}

	public void DrawSelf(Canvas canvas) {
		if (Constants.getShuiPao) {
			// The carried pickup shares the sprite's anchor and is drawn first, so the sprite
			// appears on top of it.
			canvas.drawBitmap(shuipao,x-Constants.MOUSER_X/Constants.OP2/2, y-Constants.MOUSER_Y/Constants.OP2,null);
		}	
		canvas.drawBitmap(mousearray[Currentbm], x-Constants.MOUSER_X/Constants.OP2/2, y-Constants.MOUSER_Y/Constants.OP2,null);
	}

	// looks up a drawable resource id by its field name
	public int GetId(String name) {
		// Stays 0 when the name has no such field, and that 0 is what the caller then passes to
		// decodeResource.
		int resid = 0;
		try {
			R.drawable drawable = new R.drawable();
			Field f = drawable.getClass().getDeclaredField(name);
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
	 * Frees every frame and the pickup image; DrawSelf cannot be used afterwards.
	 */
	public void Recycle() {
		int i = 0;
		for (i = 0; i < mousearray.length; i++) {
			mousearray[i].recycle();
			mousearray[i] = null;
			System.gc();
		}
		mousearray = null;
		shuipao.recycle();
	}
}
