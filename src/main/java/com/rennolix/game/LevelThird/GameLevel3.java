/*
 * The level-three game view. It loads the background, scrolling-layer and trunk bitmaps and builds
 * the player, 50 stars and 3 keys, each of which runs its own thread. DrawThread repaints
 * everything every 20 ms. S_x/S_y is the camera centre, and each element draws at its world
 * coordinate minus (S_x - W/2, S_y - H/2). The draw thread also cycles the trunk between its
 * growth frames and grown state. It ends the level when three keys are held and the camera sits in
 * the exit zone, stopping the threads and posting message 3 to mHandler.
 */
package com.rennolix.game.LevelThird;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.rennolix.game.Constants;
import com.rennolix.game.RennoLixGame1Activity;
import com.rennolix.game.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GameLevel3 extends SurfaceView implements SurfaceHolder.Callback{

	private Context mContext;
	public Handler mHandler;	//消息处理器
	private MouseBall mb;		//猴子实例
	public float Start_X=405,Start_Y=1775;	//屏幕的起始X与Y坐标
	public float V_x=0,V_y=0;	//X与Y轴方向的速度
	public float StartV_x=0,StartV_y=0;	//初始化的速度
	//参考点与X，Y轴的起始位移
	public float S_x=405,S_y=1775;
	public int X_ZERO=60, Y_ZERO=30;
	public ArrayList<StarThird> StarList;	//星星的集合
	private Bitmap sky,Wood;	//背景引用，树干引用
	private Bitmap Wood1,Wood2,Wood3;	//三种状态的未长出的树干
	public boolean visible=false;	//树干的状态
	/**
	 * This frame counter drives both the trunk timer and the choice of growth frame.
	 */
	private int count = 0;
    /**
     * KeyThird.DrawSelf raises this once per collected key, and DrawThread checks it against 3.
     */
    public int keycount = 0;		//游戏中钥匙的数量
	private Bitmap movebg;		//移动背景
	private DrawThread dt;		//绘制Model
	public MoveThread MT;	//移动线程
	public double Time; 	//移动线程的开始时间
	RennoLixGame1Activity activity;
	
	 public ArrayList<KeyThird> KeyList;	//钥匙的集合
	public GameLevel3(Context context,Handler mHandler,RennoLixGame1Activity activity){
		super(context);
		this.activity=activity;
		mContext=context;
		this.mHandler=mHandler;
		getHolder().addCallback(this);
		// This size matches the 569x320 rect that DrawThread locks.
		getHolder().setFixedSize(569, 320);
		//进度条
		activity.progress+=10;
		init();
		dt=new DrawThread(this,getHolder());
		MT=new MoveThread(this);
		// Time is set before MT.start, so the move thread reads a start time that is already in
		// place.
		Time=System.nanoTime();		//记录下开始时间
		MT.start();
		activity.progress+=10;
	}
    
	//从资源文件中获取Bitmap
	private Bitmap GetBitmapById(int bitmapId)
	{
		// Decodes as RGB_565 and purgeable. An IOException on close is only logged, and the
		// decoded bitmap is still returned.
		Bitmap TempBitmap=null;
		BitmapFactory.Options OptionsDefault=new BitmapFactory.Options();
		OptionsDefault.inPreferredConfig=Bitmap.Config.RGB_565;
		OptionsDefault.inPurgeable=true;
		OptionsDefault.inInputShareable=true;
		InputStream is=this.getResources().openRawResource(bitmapId);
		TempBitmap=BitmapFactory.decodeStream(is, null, OptionsDefault);
		try
		{
			 is.close();
		}
		catch(IOException e)
		{
			  e.printStackTrace();
		}
		return TempBitmap;
	}
	//初始化所需的数据
	private void init()
	{
		mb=new MouseBall(this,mContext);
		Matrix m=new Matrix();
		m.postScale(Constants.SCALEW, Constants.SCALEH);
		BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inSampleSize = Constants.OP;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable=true;
		opts.inInputShareable = true;
		sky=GetBitmapById(R.drawable.bg1);
		// The sky is replaced by a copy scaled by SCALEW/SCALEH, and doDraw draws it at 0,0
		// without a camera offset.
		sky=Bitmap.createBitmap(sky, 0, 0, sky.getWidth(),sky.getHeight(), m, true);
		movebg=GetBitmapById(R.drawable.levels3);
		Wood=GetBitmapById(R.drawable.leves3bar);
		 Wood1=GetBitmapById(R.drawable.levels3bar1);
		 Wood2=GetBitmapById(R.drawable.levels3bar2);
		 activity.progress=activity.progress+10;
		 Wood3=GetBitmapById(R.drawable.levels3bar3);
		StarList = new ArrayList<StarThird>();
		KeyList = new ArrayList<KeyThird>();
		// All 50 stars share this one bitmap.
		Bitmap bm=BitmapFactory.decodeResource(getResources(),R.drawable.star,opts);
		// The 50 star ids index rows of StarCD.starThird. The 3 key ids map to the brown, green
		// and blue keys.
		for(int i=0;i<50;i++){
			StarThird s=new StarThird(this,mContext,i,bm);
			StarList.add(s);
		}
		for (int i = 0; i < 3; i++)
		{
	     	KeyThird key = new KeyThird(this,mContext,i);
			KeyList.add(key);
		}

	}
	

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// After a mid-level surfaceDestroyed, a new draw thread draws on the new surface.
		if (dt == null)
			dt = new DrawThread(this,getHolder());
		// The draw thread built in the constructor is only started here, once a surface exists.
		// The isAlive check avoids starting a running thread a second time.
		if(!dt.isAlive())
		{
			dt.start();
		}
	}
  
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Mid-level the surface goes and comes back with the screen, and only the drawing
		// stops. The finish branch has cleared the draw flag when the level is left for good.
		if (dt.flag) {
			dt.setFlag(false);
			try {
				dt.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			dt = null;
			return;
		}
		 //设置所有图片隐藏
		 for(StarThird s:StarList)
		 {
			 s.setHide(true);
			 try {
				s.bm.recycle();
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }
		 for(KeyThird s:KeyList)
		 {
			 s.setHide(true);
			 try {
				s.bm.recycle();
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }
		 // The joins repeat until none is interrupted, so the instances are released only after
		 // the draw, move and key threads have all ended.
		 boolean retry=true;
		 while(retry)
		 {
			 try
			 {
				 dt.join();
				 MT.join();
				 mb.MkeyThread.join();
				 retry=false;
			 }
			 catch(InterruptedException e)
			 {
			    e.printStackTrace();
			 }
		 }
		 //释放所用实例
		 mb.Recycle();
		 dt=null;
		 mb.MkeyThread=null;
		 MT=null;
	}


	//绘制由DrawThread线程调用
	public void doDraw(Canvas canvas)
	{		
		canvas.drawBitmap(sky, 0,0,  null);
		// Only the scrolling layer follows the camera, while the sky stays fixed.
		canvas.drawBitmap(movebg,0-(S_x-Constants.W/2.0F),0-(S_y-Constants.H/2.0F),null);
		// The grown trunk shows while visible is true. Otherwise the three growth frames cycle by
		// count%3, one per frame.
		if(visible)
		   canvas.drawBitmap(Wood,2340-(S_x-Constants.W/2.0F),930-(S_y-Constants.H/2.0F),null);
		else
		{
			if(count%3==0)
			canvas.drawBitmap(Wood1,2328-(S_x-Constants.W/2.0F),912-(S_y-Constants.H/2.0F),null);
		else if(count%3==1)
			canvas.drawBitmap(Wood2,2328-(S_x-Constants.W/2.0F),912-(S_y-Constants.H/2.0F),null);
		else if(count%3==2)
			canvas.drawBitmap(Wood3,2328-(S_x-Constants.W/2.0F),912-(S_y-Constants.H/2.0F),null);
		}
		// The player is drawn before the stars and keys, so they appear on top of it.
		mb.DrawSelf(canvas);
        for(StarThird s:StarList)
        {
        	s.DrawSelf(canvas);
        }
        for(KeyThird k:KeyList)
        {
      	  k.DrawSelf(canvas);
        }
	}
	
	//显示Model的线程
	public class DrawThread extends Thread
	{
		private boolean flag=true;
		private int Span=20;
		private SurfaceHolder holder;
		private GameLevel3 gl3;
		public DrawThread(GameLevel3 gl3,SurfaceHolder holder)
		{
			this.gl3=gl3;
			this.holder=holder;
		}
		public void run() {
     		while(flag)
     		{
     			Canvas canvas=null;
     			try
     			{
     				// A failed draw is logged, and the canvas is posted only if it was obtained.
     				canvas=holder.lockCanvas(new Rect(0,0,569,320));	//获得Canvas
     				synchronized(canvas)
     				{
     					       gl3.doDraw(canvas);
     				}
     			}
	     		catch(Exception e)
     			{
     				e.printStackTrace();
     			}
     			finally
     			{
     				if(canvas!=null)
     				{
     					holder.unlockCanvasAndPost(canvas);
     				}
     			}
				// The trunk stays grown for 100 frames and shows its growth frames for 50. At 20
				// ms sleep plus draw time, that is at least about 2 s and 1 s.
				if(visible)
				{
					count++;
					if(count>=100)
					{
						count=0;
						visible=false;
					}
				}
				else
				{
					count++;
					if(count>=50)
					{
						count=0;
	                    visible=true;
					}
				}
        	
				//如果钥匙数量已经为3 以原地蹦出这个游戏
				if(keycount==3&&S_x>=2765&&S_x<2880&&S_y==1410)
				{
					activity.browndrawkey=false;
					activity.greendrawkey=false;
					activity.bluedrawkey=false;
					activity.ScoreAll=activity.ScoreAll+activity.Score;
					activity.Score=0;
					// This runs on the draw thread itself, so doDraw cannot be using these bitmaps
					// at the same time. Clearing flag also sends surfaceDestroyed down its finish
					// branch.
					RecycleBitmap();
					flag=false;
					mb.MkeyThread.setFlag(false);
					MT.setFlag(false);
					activity.soundPlay(activity.soundmap.get(2));
					mHandler.obtainMessage(3,0, 0).sendToTarget();
				}
				try
	     		{
	     			sleep(Span);
	     		}
	     		catch(InterruptedException e)
	     		{
     				e.printStackTrace();
	     		}
	     	}
         }
		public void setFlag(boolean flag)
		{
			this.flag=flag;
		}
	}


	/**
	 * Recycles Wood1, Wood2, sky and movebg, and drops their references.
	 */
	public void RecycleBitmap() {
		if(!Wood1.isRecycled())
		{
			Wood1.recycle();
			Wood1=null;
			System.gc();
		}
		if(!Wood2.isRecycled())
		{
			Wood2.recycle();
			Wood2=null;
			System.gc();
		}
		if(!sky.isRecycled())
		{
			sky.recycle();
			sky=null;
			System.gc();
		}
		if(!movebg.isRecycled())
		{
			movebg.recycle();
			movebg=null;
			System.gc();
		}
	}
}
