/*
 * The level-ten ball sprite. It loads 14 animation frames and draws the one picked by Currentbm at
 * a fixed screen point from Constants.MOUSEX and MOUSEY. The MouseKeyThreadTen started in its
 * constructor changes Currentbm from the arrow keys.
 */
package com.rennolix.game.LevelTenth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

import java.lang.reflect.Field;

public class MouseBallTen {
	private int x,y;
	private Bitmap[] mousearray;
	/**
	 * Starts on frame 5; the input thread writes values 0 to 13.
	 */
	public int Currentbm=5;
	private Context mContext;
	private GameLevel10 gl10;
	public MouseKeyThreadTen MKThread;
	public MouseBallTen(GameLevel10 gl10, Context mContext){
		this.gl10 = gl10;
		this.mContext = mContext;
		x=Constants.MOUSEX;
		y=Constants.MOUSEY;
		init();
		MKThread = new MouseKeyThreadTen(gl10, this);
		MKThread.start();
	}
	private void init(){
		mousearray = new Bitmap[14];
		BitmapFactory.Options opts = new BitmapFactory.Options();					
		opts.inSampleSize = Constants.OP;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		for(int i=0;i<mousearray.length;i++){
			// The frames are named rhino_sequence_51 to rhino_sequence_64 and found by reflection,
			// and each is sampled down by Constants.OP.
			int id= GetId("rhino_sequence_"+(i+51));
			mousearray[i] = BitmapFactory.decodeResource(mContext.getResources(), id,opts);
		}
	}
	public void DrawSelf(Canvas canvas){
		// The sprite is shifted left by half of MOUSER_X/OP2 and up by all of MOUSER_Y/OP2, using
		// integer division.
		canvas.drawBitmap(mousearray[Currentbm], x-Constants.MOUSER_X/Constants.OP2/2, y-Constants.MOUSER_Y/Constants.OP2, null);
	}
 	/**
 	 * Same reflection lookup as the level's GetId: it returns 0 for an unknown or unreadable name.
 	 */
 	public int GetId(String name){
		  int resid=0;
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
}
