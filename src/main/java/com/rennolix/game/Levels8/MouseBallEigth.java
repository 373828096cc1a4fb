/*
 * Holds the 14 mouse animation frames and draws the current one at a fixed screen point, because
 * the level scrolls the world around the mouse. The constructor loads frames rhino_sequence_51 to
 * rhino_sequence_64 by reflection on R.drawable, then starts MouseKeyThreadEight, which sets
 * Currentbm from the arrow keys. Recycle nulls the frame array, so DrawSelf must not run after it.
 */
package com.rennolix.game.Levels8;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

import java.lang.reflect.Field;

public class MouseBallEigth 
{
	public MouseKeyThreadEight MKThread;//监听小老鼠左右移动事件的线程
	private GameLevels8 gl8;//引用主类
	private Context mContext;//Context对象
	/**
	 * Frames 0 to 6 cycle while right is held and 7 to 13 while left is held. Frame 5 is shown
	 * after releasing right and frame 12 after releasing left.
	 */
	public int Currentbm=5;//设置初始的小老鼠状态是面向右
	private Bitmap[] mousearray=null;//老鼠图片的数组
	private int x,y;//小老鼠的初始坐标
	
	public MouseBallEigth(GameLevels8 gl8,Context mContext)
	{
		this.gl8=gl8;
		this.mContext=mContext;
		x=Constants.MOUSEX;
		y=Constants.MOUSEY;
		init();
		MKThread=new MouseKeyThreadEight(gl8,this);//创建小老鼠控制线程
		MKThread.start();//并启动
	}
	
	private void init()//初始化方法
	{
		int id;
		mousearray=new Bitmap[14];
		BitmapFactory.Options opts=new BitmapFactory.Options(); 
		opts.inSampleSize=Constants.OP;//设置要加载图片的比例
		opts.inPreferredConfig=Bitmap.Config.RGB_565; //创建图片像素点格式
		opts.inPurgeable=true;//同时设置才会有效
		opts.inInputShareable=true;//当系统内存不够时候图片自动被回收
		for(int i=0;i<mousearray.length;i++)
		{
			// i from 0 to 13 gives the names rhino_sequence_51 to rhino_sequence_64.
			id=GetId("rhino_sequence_"+(i+51));//获取小老鼠资源图片的id
			mousearray[i]=BitmapFactory.decodeResource(mContext.getResources(), id, opts);//获取小老鼠指定的图片
		}
	}
	
	public void DrawSelf(Canvas canvas)//小老鼠的绘制方法
	{
		// The frame is centred horizontally on x with its bottom edge at y, using the MOUSER sizes
		// divided by OP2.
		canvas.drawBitmap(mousearray[Currentbm], x-Constants.MOUSER_X/Constants.OP2/2, y-Constants.MOUSER_Y/Constants.OP2,null);//画图
	}

	/**
	 * Looks up the int constant of the named field in R.drawable. Any lookup failure is printed
	 * and resid stays 0.
	 */
	public int GetId(String name)//获取小老鼠资源id方法
	{
		R.drawable r=new R.drawable(); //反射机制的使用
		Class<?> cls=r.getClass();//获取R.drawable类的字节码
		Field field;
		int resid=0;
		try 
		{
			field = cls.getDeclaredField(name);//根据名字获取R.drawable类的字段对象
			field.setAccessible(true);//放弃权限检查，提高反射效率
			resid=field.getInt(r);//获取该字段代表的int型常量id
		}
		catch (IllegalAccessException e) 
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e) 
		{
			e.printStackTrace();
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		return resid;//返回小老鼠资源的id
	}
	
	public void Recycle()//释放小老鼠对象方法
	{
		for(int i=0;i<mousearray.length;i++)//释放小老鼠图片及其对象
		{
			mousearray[i].recycle();
			mousearray[i]=null;
			System.gc();
		}
		mousearray=null;//释放小老鼠图片数组
	}
}
