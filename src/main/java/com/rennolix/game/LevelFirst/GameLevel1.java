/*
 * Draws the first level on a SurfaceView as a map that scrolls around the player, and ends the
 * level once three keys are held and the player reaches a target spot. The constructor loads the
 * bitmaps and builds the player sprite, the stars and three keys, each of which starts its own
 * thread. surfaceCreated starts MT once and starts the draw thread. The draw thread renders
 * through doDraw and then tests the finish condition. The player position S_x/S_y is shared with
 * the star and key threads, which read it to place their sprites and test pickups. On finish,
 * surfaceDestroyed recycles the bitmaps and joins the threads.
 */
package com.rennolix.game.LevelFirst;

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

public class GameLevel1 extends SurfaceView implements SurfaceHolder.Callback{
	private Bitmap sky;
	private Bitmap movebg;
	private Context mContext;
	private DrawThread dt;
	private MouseBall mb;
	SurfaceHolder holder;
	public Handler mHandler;
	public int[][] StarCd;
	public ArrayList<Star> StarList;
	public ArrayList<Keys> keyList;
	public MoveThread MT;
	RennoLixGame1Activity activity;
	/**
	 * Set to System.nanoTime() each time the surface is created.
	 */
	public double Time;
	String s="";
	
	public float Start_X=625;          //起始点的X坐标
	public float Start_Y=685; 		   //起始点Y坐标
	
	public float V_x =0;//初速度
	public float V_y =0;
	
	public float StartV_x=0;		   //起跳速度
	public float StartV_y=0;
	
	/**
	 * doDraw shifts the map by W/2-S_x and H/2-S_y, so this map point always lands at the screen
	 * centre, where the player sprite sits.
	 */
	public float S_x=625;			   //实时的X坐标
	public float S_y=685;			   //实时的Y坐标
	
	public int X_ZERO=60;
	public int Y_ZERO=30;
	
	/**
	 * Keys.DrawSelf raises this once per collected key, so it reaches 3 after all three keys; the
	 * finish check needs at least 3.
	 */
	public int KeyCount=0;
	
    /**
     * These shift the map in doDraw: left moves it 10 px, or 15 px with up, and up moves it down
     * 25 px.
     */
    public boolean left=false;
	
	public boolean up=false;
	
	//绘制线程，并判定是否到达终点
    public class DrawThread extends Thread{
    	private int span=20;
    	/**
    	 * Cleared only by the finish branch or by surfaceDestroyed; surfaceDestroyed reads it to
    	 * tell a mid-level surface loss from the end of the level.
    	 */
    	private boolean flag=true;
    	private GameLevel1 gv;
    	public DrawThread(GameLevel1 gv){
    		this.gv=gv;
    	}
    	public void setFlag(boolean flag) {    //设置线程停止的开关
    		this.flag=flag;
    	}
    	public void run(){
    		while(flag){
    			Canvas canvas=null;
    			try {
    				// The dirty rect matches the fixed 569x320 buffer set in the constructor, so
    				// each frame repaints the whole surface.
    				canvas=holder.lockCanvas(new Rect(0, 0, 569, 320));
    				synchronized(canvas){
    					gv.doDraw(canvas);
    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    			}finally{
    				if(canvas!=null)
    				holder.unlockCanvasAndPost(canvas);
    				
    			}
    			// S_y is compared with == on a float, so it must equal exactly 520 while S_x lies
    			// between 2250 and 2360 inclusive.
    			if(KeyCount>=3&&S_x>=2250&&S_x<=2360&&S_y==520){
    				
    				
    				//关闭三个钥匙的判定
    				activity.bluedrawkey=false;
    				activity.browndrawkey=false;
    				activity.greendrawkey=false;
    				// The level score moves into the running total and is reset, so star points
    				// from the next level start at 0.
    				activity.ScoreAll=activity.ScoreAll+activity.Score;
    				activity.Score=0;
    				// The loop exits after this iteration's sleep, and the false flag sends the
    				// later surfaceDestroyed down the full-cleanup path.
    				flag=false;
    				
    				mb.MkeyThread.setFlag(false);
    				MT.setFlag(false);
    				activity.soundPlay(activity.soundmap.get(2));
    				mHandler.obtainMessage(1,0,0).sendToTarget();//最后调用真个关卡结束
    				
    			}
    			try {
    				sleep(span);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}
    	}
    	
    }
	/**
	 * init must run before any frame: it creates mb, StarList and keyList, which doDraw walks. The
	 * draw thread is only started from surfaceCreated, so holder is set before it first locks the
	 * canvas.
	 */
	public GameLevel1(Context context,Handler mHandler,RennoLixGame1Activity activity) {
		super(context);
		this.mHandler=mHandler;
		mContext=context;
		this.activity=activity;
		// Loading progress grows by 10 here and by 10 twice more in init, 30 in all.
		this.activity.progress=this.activity.progress+10;
		
		getHolder().addCallback(this);
		getHolder().setFixedSize(569, 320);
		// Each row gives one star's map x at [0] and y at [1]; the row count sets how many stars
		// exist.
		StarCd =StarCD.starcd;		

		init();
		holder = this.getHolder();
		// surfaceCreated starts the draw thread, and makes a new one after a mid-level
		// surfaceDestroyed.
		dt=new DrawThread(this);
		
	}
	
	//初始化位图、星星和钥匙
	private void init(){		
		// Created first; its constructor already starts MouseKeyThread.
		mb=new MouseBall(this,mContext);

		BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inSampleSize=Constants.OP;
		opts.inPreferredConfig=Bitmap.Config.RGB_565;
		opts.inPurgeable=true;
        opts.inInputShareable=true;
        //按宽放大比例
         
		Matrix m = new Matrix();    
		m.postScale(Constants.SCALEW, Constants.SCALEH);    
		this.sky=GetBitmapById(R.drawable.bg1);
		// Only the sky is scaled by SCALEW/SCALEH. The map keeps its decoded size, and all
		// positions are map pixels.
		sky=Bitmap.createBitmap(sky, 0, 0, sky.getWidth(), sky.getHeight(),m ,true);
		this.activity.progress=this.activity.progress+10;
		
		
		this.movebg=GetBitmapById(R.drawable.levels1);
		
		StarList=new ArrayList<Star>();
		keyList=new ArrayList<Keys>();
		// A single star bitmap is decoded, at 1/OP size, and shared by all stars.
		Bitmap bm=BitmapFactory.decodeResource(getResources(), R.drawable.star, opts);
		for(int i=0;i<StarCd.length;i++)
		{
			Star s=new Star(this,this.mContext,i,StarCd,bm);	//新建星星线程并启动
			StarList.add(s);
		}
		
		// Ids 0, 1 and 2 select the brown, green and blue key bitmaps in Keys.init.
		for(int i=0;i<3;i++){
			Keys k=new Keys(this,this.mContext,i);				//新建钥匙线程并启动
			keyList.add(k);
		}
		this.activity.progress=this.activity.progress+10;
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// After a mid-level surfaceDestroyed, a new draw thread draws on the new surface.
		if (dt == null)
			dt = new DrawThread(this);
		Time=System.nanoTime();
		// MT is made only once; the mid-level destroy path leaves it running, so a recreated
		// surface must not start it again.
		if(MT==null){
			MT=new MoveThread(this); //新建运动线程并启动
			MT.start();
		}
		// A Thread can be started only once, so this starts dt only when it is the fresh one from
		// the constructor or from the lines above.
		if(!dt.isAlive())
			dt.start();//启动线程
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Mid-level the surface goes and comes back with the screen, and only the drawing
		// stops. The finish branch has cleared the draw flag when the level is left for good.
		if (dt.flag) {
			dt.setFlag(false);
			try {
				// Joining waits out the frame in progress, so no lockCanvas reaches the surface
				// after it is gone.
				dt.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			dt = null;
			return;
		}
		// The joins below are retried until none is interrupted.
		boolean retry=true;
		try{
		if(!sky.isRecycled()){
			sky.recycle();
			sky=null;
			System.gc();
		}
		if(!movebg.isRecycled()){
			movebg.recycle();
			movebg=null;
			System.gc();
		}
		}catch (Exception e){
			e.printStackTrace();
		}
		// Hiding a star ends its Sthread loop, which runs only while the star is not hidden.
		for(Star s : StarList)
		{
			s.setHide(true);
			// The stars share one bitmap. The isRecycled check in destroy means only the first
			// call recycles it.
			s.destroy();	
		}
		for(Keys k : keyList)
		{
			// Hiding a key likewise ends its Kthread loop.
			k.setHide(true);
			try{
            k.bm.recycle();
			k.bm=null;
			System.gc();
			}catch(Exception e){
			e.printStackTrace();
			}
		}
		
		// The finish branch already cleared the flags of dt, MT and MkeyThread, so these joins end
		// once each loop finishes its current sleep.
		while(retry){
			try {
				dt.join();
				MT.join();
				mb.MkeyThread.join();
				
				retry=false;
					
			}catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		dt = null;
		// The 14 player frames are recycled only after the draw thread has been joined, so no
		// frame is drawn from a recycled bitmap.
		mb.Recycle();
		mb.MkeyThread = null;
		MT=null;
	}
	
	/**
	 * Order sets the layering: sky, then map, then player, then stars and keys on top. For
	 * example, with S_x equal to W/2 and neither flag set, the map is drawn with an x offset of 0.
	 */
	public void doDraw(Canvas canvas){
		canvas.drawBitmap(sky, 0, 0,  null);	
		if(!left)	
			if(!up)
			canvas.drawBitmap(movebg,0-(S_x-Constants.W/2),0-(S_y-Constants.H/2) , null);
	    	else
	    		canvas.drawBitmap(movebg,0-(S_x-Constants.W/2),0-(S_y-Constants.H/2)+25 , null);
		else
			if(!up)
				canvas.drawBitmap(movebg,0-(S_x-Constants.W/2)+10,0-(S_y-Constants.H/2) , null);	
			else
				canvas.drawBitmap(movebg,0-(S_x-Constants.W/2)+15,0-(S_y-Constants.H/2)+25 , null);	
			
		mb.DrawSelf(canvas);
		
		for(Star s : StarList){
			s.DrawSelf(canvas);
		}
		
		for(Keys k : keyList){
			k.DrawSelf(canvas);
		}
	}
	
	       /**
	        * Decodes the raw resource stream as RGB_565 with no sampling; a failure to close the
	        * stream is only printed.
	        */
	       private Bitmap GetBitmapById(int bitmapId) {    //高效加载位图
		
 			BitmapFactory.Options OptionsDefault = new BitmapFactory.Options();
 			OptionsDefault.inPreferredConfig = Bitmap.Config.RGB_565;
 			OptionsDefault.inPurgeable = true;			
 			OptionsDefault.inInputShareable = true;
 			
 			InputStream is = this.getResources().openRawResource(bitmapId);
 			Bitmap TempBitmap = BitmapFactory.decodeStream(is, null, OptionsDefault);
 			
			try {	
				is.close();		
			}	
			catch (IOException e) {	
				e.printStackTrace();	
			}
 			return TempBitmap;
 		}

}
