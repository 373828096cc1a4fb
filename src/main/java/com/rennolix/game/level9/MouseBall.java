/*
 * Holds the player sprite's 14 animation frames and its keyboard thread. init loads drawables
 * named rhino_sequence_51 through rhino_sequence_64, resolved by name through GetId.
 * MouseKeyThread picks the frame by writing Currentbm. DrawSelf draws that frame at the fixed
 * screen point MOUSEX, MOUSEY, so the sprite stays in place while the level scrolls under it.
 */
package com.rennolix.game.level9;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

import java.lang.reflect.Field;

public class MouseBall {
	private Bitmap[] mousearray;
	public int Currentbm=5;
	public  MouseKeyThread MkeyThread;
	private Context mContext;
	private int x=Constants.MOUSEX,y=Constants.MOUSEY;
	private GameLevel9 gl9;
	
	public MouseBall(GameLevel9 gL9, Context mContext) {
		super();
		this.gl9 = gL9;
		this.mContext = mContext;
		init();
		MkeyThread = new MouseKeyThread(gl9,this);
		MkeyThread.start();
	}

	private void init() {
		mousearray = new Bitmap[14];
		BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inSampleSize=Constants.OP;
		opts.inPreferredConfig=Bitmap.Config.RGB_565;
		opts.inPurgeable=true;
		opts.inInputShareable=true;	
		int id;
		for (int i = 0; i < mousearray.length; i++) {
			id=GetId("rhino_sequence_"+(i + 51));
			mousearray[i] = BitmapFactory.decodeResource(mContext.getResources(), id, opts);
		}
	}
	public void DrawSelf(Canvas canvas)
	{
		// The frame is shifted left by half of MOUSER_X/OP2 and up by the whole of MOUSER_Y/OP2
		// from x,y.
		canvas.drawBitmap(mousearray[Currentbm], x-(Constants.MOUSER_X/Constants.OP2)/2,y-Constants.MOUSER_Y/Constants.OP2, null);
		
	}
	// 通过反射按名称查找 drawable 资源 id
	public int GetId(String name)		{			
		 // A name with no matching field prints the trace and returns 0.
		 int resid=0 ;

			try {
							R.drawable drawable = new R.drawable(); 				
							Field f = drawable.getClass().getDeclaredField(name); 
							f.setAccessible(true);
							resid = f.getInt(drawable);	
				} 
			catch (IllegalAccessException e) {			
						e.printStackTrace();
		}
			catch (IllegalArgumentException e) {				
						e.printStackTrace();
		}
			catch (NoSuchFieldException e) {				
						e.printStackTrace();
		} 		
			return resid;	
		}
}
