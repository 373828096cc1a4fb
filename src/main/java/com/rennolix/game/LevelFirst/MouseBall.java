/*
 * The player sprite: fourteen frames, from rhino_sequence_51 to rhino_sequence_64, are looked up
 * by name and decoded at 1/OP size. The sprite is always drawn at the fixed screen point
 * MOUSEX/MOUSEY, because the level scrolls the map instead. The constructor starts MouseKeyThread,
 * which writes the frame index Currentbm that DrawSelf reads.
 */
package com.rennolix.game.LevelFirst;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

import java.lang.reflect.Field;

public class MouseBall{
	private Bitmap[] mousearray;
		
	/**
	 * Index 5 is the same frame MouseKeyThread sets on right-key release.
	 */
	public int Currentbm=5;

	private int x=Constants.MOUSEX;
	private int y=Constants.MOUSEY;
	private GameLevel1 gl1;
	private Context mContext;
	public MouseKeyThread MkeyThread;
	
	public MouseBall(GameLevel1 gl1,Context c){
		this.gl1=gl1;
		mContext=c;
		init();
		MkeyThread=new MouseKeyThread(gl1,this);
		MkeyThread.start();
	}
	
	private void init(){
		mousearray=new Bitmap[14];
		BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inSampleSize=Constants.OP;
		opts.inPreferredConfig=Bitmap.Config.RGB_565;
		opts.inPurgeable=true;
        opts.inInputShareable=true;
        int id;
		for(int i=0;i<mousearray.length;i++){
			// i = 0 gives rhino_sequence_51 and i = 13 gives rhino_sequence_64.
			id=GetId("rhino_sequence_"+(i+51));
			mousearray[i]=BitmapFactory.decodeResource(mContext.getResources(), id, opts);
		}
	}
	
	public void DrawSelf(Canvas canvas){
			canvas.drawBitmap(mousearray[Currentbm], 
					x-Constants.MOUSER_X/Constants.OP2/2,//MouseBall的在关卡中的位置为（x，y）；这里的出的left,top为显示屏的左上角XY坐标
					y-Constants.MOUSER_Y/Constants.OP2, null);
			
		}
	/**
	 * 根据资源名称得到对应资源的id
	 */
	
	public int GetId(String name)
	{
		// Reads the static int field of R.drawable with this name by reflection. If no such field
		// exists, the exception is printed and 0 is returned.
		int resid=0;
	    try {
	    	R.drawable drawable = new R.drawable();
	        Field f = drawable.getClass().getDeclaredField(name);
	        f.setAccessible(true);
	        try {
	            resid=f.getInt(drawable);
	        } catch (IllegalAccessException e) {
	            e.printStackTrace();
	        } catch (IllegalArgumentException e) {
	            e.printStackTrace();
	        }
	    } catch (NoSuchFieldException e) {
	        e.printStackTrace();
	    }
	    return resid;
	}
	/**
	 * This must run only after the draw thread has stopped, since DrawSelf would otherwise draw a
	 * recycled frame.
	 */
	public void Recycle(){
		for(int i=0;i<mousearray.length;i++){
			mousearray[i].recycle();
		}
		
	}
	
}
