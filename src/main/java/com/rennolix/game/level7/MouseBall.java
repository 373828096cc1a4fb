/*
 * Draws an animated sprite at a fixed screen position taken from Constants, choosing one of 14
 * frames by Currentbm, which its MouseKeyThread updates from key input. Once Constants.getShuiPao
 * is set, the bubble bitmap is drawn beneath the frame.
 */
package com.rennolix.game.level7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

import java.lang.reflect.Field;

public class MouseBall{
	private Context mContext;
	private Bitmap[] mousearray;
	private Bitmap shuipao;
	/**
	 * Index into mousearray, valid from 0 to 13; drawing starts at frame 5.
	 */
	public int Currentbm = 5;
	private int x = Constants.MOUSEX;
	private int y = Constants.MOUSEY;
	private GameLevel7 gl7;
	public MouseKeyThread MkeyThread;
	
	public MouseBall(GameLevel7 gl7,Context context) {
		this.gl7 = gl7;
		this.mContext = context;
		init();
		MkeyThread = new MouseKeyThread(gl7,this);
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
			// Frames are looked up by name: i = 0 gives rhino_sequence_51 and i = 13 gives
			// rhino_sequence_64.
			int id = GetId("rhino_sequence_"+(i+51));
			mousearray[i] = BitmapFactory.decodeResource(mContext.getResources(), id, opts);
		}
		
		int id = GetId("shuipao");
		shuipao = BitmapFactory.decodeResource(mContext.getResources(), id, null);
		Matrix m = new Matrix();
		// Scaling by 1/OP matches the inSampleSize the frames were decoded with, since the bubble
		// is decoded at full size.
		m.postScale(1f/Constants.OP, 1f/Constants.OP);
		shuipao = Bitmap.createBitmap(shuipao, 0, 0, shuipao.getWidth(),shuipao.getHeight(),m, true);
	}
	public void DrawSelf(Canvas canvas) {
		if (Constants.getShuiPao) {
			canvas.drawBitmap(shuipao, x-Constants.MOUSER_X/Constants.OP2/2, y-Constants.MOUSER_Y/Constants.OP2, null);
		}
		canvas.drawBitmap(mousearray[Currentbm], x-Constants.MOUSER_X/Constants.OP2/2, y-Constants.MOUSER_Y/Constants.OP2, null);
	}

	/**
	 * Reads the named static int from R.drawable by reflection; if the lookup fails, the exception
	 * is logged and 0 is returned.
	 */
	public int GetId(String name) {
		int resid = 0;
		try {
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
