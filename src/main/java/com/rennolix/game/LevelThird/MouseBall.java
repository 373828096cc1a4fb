/*
 * The player sprite for level three. It loads 14 frames named rhino_sequence_51 to
 * rhino_sequence_64 and draws the one at Currentbm at a fixed screen spot. The world moves around
 * it through the camera. A MouseKeyThread started in the constructor picks the frame from the
 * directional keys, with 0 to 6 for right and 7 to 13 for left.
 */
package com.rennolix.game.LevelThird;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

import java.lang.reflect.Field;

public class MouseBall 
{
	private GameLevel3 gl3;
	private Context mContext;
	public  MouseKeyThread MkeyThread;
	private Bitmap[] mousearray;
	/**
	 * Frame 5 is the frame MouseKeyThread sets when the right key is released, so the sprite
	 * starts in that pose.
	 */
	public int Currentbm=5;
	private int x=Constants.MOUSEX;	//小猴在屏幕上的坐标
	private int y=Constants.MOUSEY;	//小猴在屏幕上的坐标
	
	public MouseBall(GameLevel3 gl3,Context mContext)
	{
		this.gl3=gl3;
		this.mContext=mContext;
		init();
		MkeyThread=new MouseKeyThread(this.gl3,this);
		MkeyThread.start();
	}

	private void init()
	{
		mousearray=new Bitmap[14];
		BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inSampleSize=Constants.OP;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable=true;
		opts.inInputShareable = true;
		int id=0;
		//小猴资源文件从rhino_sequence_51开始
		for(int i=0;i<mousearray.length;i++)
		{
			// i = 0 gives rhino_sequence_51 and i = 13 gives rhino_sequence_64.
			id=GetId("rhino_sequence_"+(51+i));
			mousearray[i]=BitmapFactory.decodeResource(mContext.getResources(),id,opts);
			
		}
	}
	public void DrawSelf(Canvas canvas)
	{
			// The bitmap is centred horizontally on x, with its bottom at y.
			canvas.drawBitmap(mousearray[Currentbm],x-Constants.MOUSER_X/Constants.OP2/2,y-Constants.MOUSER_Y/Constants.OP2,null);
	}
	
	/**
	 * Looks up the R.drawable field of that name by reflection. A missing name is logged and 0 is
	 * returned.
	 */
	public int GetId(String name)	//从Resource文件中选择资源
	{
		 int resid=0;
		 try {
			  R.drawable drawable=new R.drawable();
			  Field f=drawable.getClass().getDeclaredField(name); //获取资源
			  f.setAccessible(true);
			  resid=f.getInt(drawable);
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
	 * The level calls this only after joining the key thread, so no frame is being chosen
	 * meanwhile.
	 */
	public void Recycle() {
		for(int i=0;i<mousearray.length;i++)
		{
			mousearray[i].recycle();
			System.gc();
		}
	}
}
