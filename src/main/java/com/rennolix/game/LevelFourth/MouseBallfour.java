/*
 * Owns the player sprite. It loads 14 animation frames, rhino_sequence_51 to 64, found by name
 * through reflection, and draws frame Currentbm at a fixed screen point from Constants. The frame
 * is chosen by the MouseKeyThreadFour it starts.
 */
package com.rennolix.game.LevelFourth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

import java.lang.reflect.Field;

public class MouseBallfour {
	public int Currentbm = 5;
	private int x;
	private int y;
	private Context mContext;
	private Bitmap[] mousearray;
	public MouseKeyThreadFour MKThread;
	private GameLevel4 gl4;
	public MouseBallfour(GameLevel4 gl4,Context Context) {
		this.gl4 = gl4;
		this.mContext = Context;

        this.x = Constants.MOUSEX;
        this.y = Constants.MOUSEY;
		init();
		MKThread = new MouseKeyThreadFour(gl4, this);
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
			int id = GetId("rhino_sequence_"+(i+51));
			mousearray[i] = BitmapFactory.decodeResource(this.mContext.getResources(), id,opts);
		}
	}

	public void DrawSelf(Canvas canvas){
		// (x, y) is the sprite's bottom centre: the left edge moves back half the scaled width,
		// and the top moves up the full scaled height.
		canvas.drawBitmap(mousearray[Currentbm], x - (Constants.MOUSER_X / Constants.OP2)/2, y - (Constants.MOUSER_Y / Constants.OP2), null);
	}

	/**
	 * Reads the static field of that name from R.drawable; returns 0 if the field is missing or
	 * unreadable.
	 */
	public int GetId(String name){
    	int ResourceId = 0;
    	try {
    		R.drawable drawable = new R.drawable();
    		Field f = drawable.getClass().getDeclaredField(name);
    		f.setAccessible(true);
    		ResourceId = f.getInt(drawable);
    	} catch (IllegalAccessException e) {
    		e.printStackTrace();
    	} catch (IllegalArgumentException e) {
    		e.printStackTrace();
    	} catch (NoSuchFieldException e) {
    		e.printStackTrace();
    	}
    	return ResourceId;
    }
	/**
	 * After this, DrawSelf must not run, because the frame array is null.
	 */
	public void Recycle(){
		for(int i=0;i<mousearray.length;i++){
			mousearray[i].recycle();
			mousearray[i] = null;
			System.gc();
			}
		mousearray = null;
	}
}
