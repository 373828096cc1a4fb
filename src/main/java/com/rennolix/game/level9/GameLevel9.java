/*
 * Hosts level 9 on a SurfaceView. The constructor loads bitmaps, builds the player sprite, the
 * stars and three keys, and starts the movement and bar threads; the draw thread starts only once
 * a surface exists. Worker threads write public fields such as the bar flags, KeyCount and the
 * view centre S_x/S_y, and doDraw reads them. doDraw maps world to screen coordinates by
 * subtracting S_x-W/2 and S_y-H/2. The draw thread repaints about every 20 ms. When the exit
 * condition holds, it stops the movement and sprite threads, totals the score and posts message 9
 * to the handler.
 */
package com.rennolix.game.level9;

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

public class GameLevel9 extends SurfaceView implements SurfaceHolder.Callback{
	public Handler mHandler; 
	public float Start_X=340,Start_Y=1300,V_x=0,V_y=0,StartV_x=0,StartV_y=0,S_x=340,S_y=1300;
	public int X_ZERO=40,Y_ZERO=30,KeyCount=0;
	private Bitmap movebg,sky;
	private Bitmap mBar,realBar,vBar1,vBar2;
	public boolean showBar1,showBar2,showRealBar;
	public boolean left=false,up=false;
	private int span=20;
	private Context mContext;
	public MoveThread MT;
	private BarThread barThread; 
	private DrawThread dt;
	public double Time;
	public int[][] StarCd;
	public ArrayList<Star> StarList;
	public ArrayList<Keys> keyList ;
	MouseBall mb;
	RennoLixGame1Activity activity;
	public GameLevel9(Context context,Handler mHandler,RennoLixGame1Activity act) {
		super(context);
		this.mHandler=mHandler;
		this.mContext = context;
		activity=act;
		this.getHolder().addCallback(this);
		// The buffer is fixed at 569×320, and the draw thread locks exactly that rectangle.
		this.getHolder().setFixedSize(569,320);
		StarCd=StarCD.starcd;
		// Loading progress rises by 10 here, by 10 in init and by 10 after the threads start, 30
		// over construction.
		activity.progress = activity.progress+10;
		
		init();
		// The draw thread is only created here; surfaceCreated starts it once the surface exists.
		dt=new DrawThread(this, this.getHolder());
		MT = new MoveThread(this);
		barThread = new BarThread(this);
    	Time=System.nanoTime();
    	MT.start();
    	barThread.start();
    	activity.progress = activity.progress+10;
	}
    /**
     * The sky is decoded at full size and then scaled by SCALEW/SCALEH, while the level map movebg
     * is decoded unscaled. The star image is decoded once with sample size OP and the same Bitmap
     * is handed to every Star.
     */
    private void init() {
    	mb = new MouseBall(this,mContext);
    	BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inSampleSize=Constants.OP;
		opts.inPreferredConfig=Bitmap.Config.RGB_565;
		opts.inPurgeable=true;
		opts.inInputShareable=true;
		Matrix m=new Matrix();
		m.postScale(Constants.SCALEW, Constants.SCALEH);
		sky=GetBitmapById(R.drawable.bg1);
		sky=Bitmap.createBitmap(sky, 0, 0, sky.getWidth(), sky.getHeight(),m,true);
		InputStream is=this.getResources().openRawResource(R.drawable.levels9);
		BitmapFactory.Options opts2=new BitmapFactory.Options();
		opts2.inPreferredConfig=Bitmap.Config.RGB_565;
		opts2.inPurgeable=true;
		opts2.inInputShareable=true;
		movebg=BitmapFactory.decodeStream(is, null, opts2);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mBar = GetBitmapById(R.drawable.mobiebar);
		vBar1 = GetBitmapById(R.drawable.virtual_1);
		vBar2 = GetBitmapById(R.drawable.virtual_2);
		realBar = GetBitmapById(R.drawable.realbar);
		activity.progress = activity.progress+10;
		StarList = new ArrayList<Star>();
		keyList = new ArrayList<Keys>();
		Bitmap bm;
		bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.star,opts);
		// Each row of StarCd becomes one Star, and i is the row that star reads its position from.
		for(int i=0;i<StarCd.length;i++)
    	{
    		Star s=new Star(this,mContext,i,StarCd,bm);
    		StarList.add(s);
    	}
		// Ids 0, 1 and 2 choose the brown, green and blue key images in Keys.
		for(int i=0;i<3;i++)
    	{
			Keys k = new Keys(this,mContext,i);
			keyList.add(k);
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
			dt = new DrawThread(this, this.getHolder());
		if(!dt.isAlive())
			dt.start();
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
		if(sky!= null){
			if(!sky.isRecycled())
			{
				sky.recycle();
			}
		}
		if(movebg!= null){
			if(!movebg.isRecycled())
			{
				movebg.recycle();
			}
		}
		// All four loops are signalled before any join. After an interrupt, the loop repeats the
		// whole join sequence; joining a thread that has already ended returns at once.
		boolean retry=true;
		dt.setFlag(false);
		mb.MkeyThread.setFlag(false);
		MT.setFlag(false);
		barThread.setFlag(false);
		// Setting Hide on a star or key also ends its polling thread, whose loop runs only while
		// it is not hidden.
		for (Star s : StarList) {
			s.setHide(true);
			s.bm.recycle();
			s.bm = null;
		}
		for(Keys k : keyList){
			k.setHide(true);
			k.bm.recycle();
			k.bm = null;
		}
		while(retry){
			try {
				dt.join();
				MT.join();
				mb.MkeyThread.join();
				barThread.join();
				retry=false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		dt = null;			
		mb.MkeyThread = null;
		MT=null;
		barThread = null;
	}
	/**
	 * Layers are drawn back to front: sky, level map, bars, moving bar, player sprite, stars, then
	 * keys.
	 */
	public void doDraw(Canvas canvas){
		canvas.drawBitmap(sky, 0,0,null);
		// left and up add fixed shifts to the map (-40 or +50 horizontally, 0 or -50 vertically).
		// For example, at the starting S_x of 340 with left false, the map's x is W/2-380.
		if(left == false)
		{
			if(up == false)
			{
				canvas.drawBitmap(movebg,0-(S_x-Constants.W/2f) - 40,0-(S_y-Constants.H/2f) , null);
			}
			else
			{
				canvas.drawBitmap(movebg,0-(S_x-Constants.W/2f) - 40,0-(S_y-Constants.H/2f) - 50, null);
			}
		}
		else
		{
			if(up == false)
			{
				canvas.drawBitmap(movebg,0-(S_x-Constants.W/2f) + 50,0-(S_y-Constants.H/2f) , null);
			}
			else
			{
				canvas.drawBitmap(movebg,0-(S_x-Constants.W/2f) + 50,0-(S_y-Constants.H/2f) - 50, null);
			}
		}
		// Two bars sit at world x 530 and 3520. The flicker frames are drawn 10 units higher than
		// the solid bar, and all of them are raised by realBar's height.
		if(showRealBar)
		{
			canvas.drawBitmap(realBar, 530-(S_x-Constants.W/2f), 950-(S_y-Constants.H/2f) - realBar.getHeight(), null);
			canvas.drawBitmap(realBar, 3520-(S_x-Constants.W/2f), 1010-(S_y-Constants.H/2f) - realBar.getHeight(), null);
		}
		else
		{
			if(showBar1)
			{
				canvas.drawBitmap(vBar1, 530-(S_x-Constants.W/2f), 940-(S_y-Constants.H/2f) - realBar.getHeight(), null);
				canvas.drawBitmap(vBar1, 3520-(S_x-Constants.W/2f), 1000-(S_y-Constants.H/2f) - realBar.getHeight(), null);
			}
			else
			{
				canvas.drawBitmap(vBar2, 530-(S_x-Constants.W/2f), 940-(S_y-Constants.H/2f) - realBar.getHeight(), null);
				canvas.drawBitmap(vBar2, 3520-(S_x-Constants.W/2f), 1000-(S_y-Constants.H/2f) - realBar.getHeight(), null);
			}
		}
		// The moving bar's world x is 1800 plus mobileBarTime/10, so BarThread's 0..6000 swing
		// carries it across 600 units.
		canvas.drawBitmap(mBar, 1800+Constants.mobileBarTime/10-(S_x-Constants.W/2f), 1090-(S_y-Constants.H/2f), null);
		mb.DrawSelf(canvas);
		for(Star s : StarList)
		{
			s.DrawSelf(canvas);
		}
		for(Keys k: keyList)
		{
			k.DrawSelf(canvas);
		}
	}
	/**
	 * Called from the draw thread after it has stopped drawing frames. Nulling the fields lets
	 * surfaceDestroyed's later null checks skip these bitmaps.
	 */
	public void RecycleBitmap(){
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
	/**
	 * Decodes a resource as RGB_565 at full size from a raw stream and closes the stream
	 * afterwards.
	 */
	private Bitmap GetBitmapById(int bitmapId){
		Bitmap TempBitmap=null;
		BitmapFactory.Options OptionsDefault = new BitmapFactory.Options();
		OptionsDefault.inPreferredConfig = Bitmap.Config.RGB_565;
		OptionsDefault.inPurgeable = true;
		OptionsDefault.inInputShareable = true;
		InputStream is = this.getResources().openRawResource(bitmapId);
		 TempBitmap = BitmapFactory.decodeStream(is,null,OptionsDefault);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return TempBitmap;
		
	}
	//绘图线程
	public class DrawThread extends Thread{
		private SurfaceHolder holder;
		private boolean flag=true;
		private GameLevel9 gv;
		public DrawThread(GameLevel9 gv,SurfaceHolder holder){
			this.gv=gv;
			this.holder=holder;
		}
		public void setFlag(boolean flag) {
			this.flag = flag;
		}
		@Override
		public void run() {
			// Each frame locks the canvas, draws, and posts the canvas in finally whenever one was
			// obtained. An exception from locking or drawing is printed and the loop goes on.
			while(flag){
				Canvas canvas=null;
				try {
					canvas=holder.lockCanvas(new Rect(0, 0, 569, 320));
					synchronized (canvas) {
						gv.doDraw(canvas);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					if(canvas!=null){
						holder.unlockCanvasAndPost(canvas);
					}
				}
				// The exit needs all three keys (KeyCount ≥ 3) and the view centre within x
				// 4000..4100, with S_y equal to 1110 exactly.
				if(KeyCount >= 3 && S_x >= 4000 && S_x <= 4100 && S_y == 1110)
				{
					// Clearing the flag ends this loop after the sleep. It is also the flag that
					// surfaceDestroyed later reads to choose a full teardown.
					flag = false;
					//调转到下一关
	            	RecycleBitmap();
                    dt.setFlag(false);
    		        mb.MkeyThread.setFlag(false);
    		        MT.setFlag(false);
    		        // After the sound, the handler gets message 9, the three key indicators on the
    		        // activity are cleared, and Score is added into ScoreAll and then reset.
    		        activity.soundPlay(activity.soundmap.get(2));
    		        mHandler.obtainMessage(9, 0, 0)
    				.sendToTarget();
    		        activity.browndrawkey = false;
    		        activity.greendrawkey = false;
    		        activity.bluedrawkey = false;
    		        activity.ScoreAll = activity.ScoreAll+activity.Score;
    		        activity.Score = 0;
    		        
				}
				try{
					sleep(span);
				}catch(InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

}
