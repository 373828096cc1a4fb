/*
 * Runs level four as a SurfaceView. The constructor loads the bitmaps, builds 27 stars and 3 keys
 * and starts the move thread, and surfaceCreated starts the draw thread. Each frame, doDraw paints
 * everything relative to the camera point S_x, S_y. The draw loop then advances two counters that
 * switch two bars between solid and flickering, and it tests the finish condition.
 * surfaceDestroyed either pauses drawing mid-level or, once the level has finished, frees the
 * sprites and joins every thread. The fields S_x, S_y, keycount and the counters are read and
 * written by several threads.
 */
package com.rennolix.game.LevelFourth;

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

public class GameLevel4 extends SurfaceView implements SurfaceHolder.Callback{
	  public float Start_X = 465;
	  public float Start_Y = 1360;
	  public float V_x = 0;
	  public float V_y = 0;
	  public float StartV_x = 0;
	  public float StartV_y = 0;
	  /**
	   * Camera centre in level coordinates: doDraw moves a world point (wx, wy) to screen (wx -
	   * S_x + W/2, wy - S_y + H/2), and the finish test reads these values.
	   */
	  public float S_x = 465;
	  public float S_y = 1360;  
	  public int X_ZERO = (int)(60);
	  public int Y_ZERO = (int)(30);
	  public int KeyCount=0;
	  public RennoLixGame1Activity activity;
	  public Handler mHandler;
	  private Context mContext;
	  private DrawThread dt;
	  public MoveThread MT;
	  private Bitmap movebg,sky,Wood10,Wood11;
	  public boolean visible = false;
	  private Bitmap Wood1;
	  public boolean visible2 = false;
	  private Bitmap Wood2;
	  private Bitmap Wood20,Wood21;
	  /**
	   * Frame counters for the two bars. count2 starts at 30, so the second bar's first switch
	   * comes after 70 frames instead of 100, putting the two bars out of step.
	   */
	  private int count=0;
	  private int count2=30;
	  private MouseBallfour mb;
	  public ArrayList<StarFourth> StarList;
	  public ArrayList<KeyFourth> keyList;
	  /**
	   * Raised once per collected key by KeyFourth.DrawSelf; the finish test requires 3.
	   */
	  public int keycount;
	  public double Time;
	public GameLevel4(Context context,Handler mHandler,RennoLixGame1Activity activity) {
		super(context);
		this.mHandler = mHandler;
		this.mContext = context;
		this.activity=activity;
		this.getHolder().addCallback(this);
		// Fixes the buffer at 569x320, the same rectangle DrawThread locks each frame.
		this.getHolder().setFixedSize(569, 320);
		activity.progress += 10;
		init();
		// Only created here; surfaceCreated starts it once a surface exists.
		dt = new DrawThread(this,this.getHolder());
		MT = new MoveThread(this);
		Time = System.nanoTime();
		MT.start();
		activity.progress += 10;
	}
	
	private void init(){
		mb = new MouseBallfour(this, mContext);
		BitmapFactory.Options opts = new BitmapFactory.Options();
    	opts.inSampleSize = Constants.OP;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        Matrix m=new Matrix();
        m.postScale(Constants.SCALEW, Constants.SCALEH);
        sky=GetBitmapById(R.drawable.bg1);
		// Only the sky is scaled to Constants.SCALEW/SCALEH; the level and bar images keep their
		// decoded size.
		sky=Bitmap.createBitmap(sky,0,0,sky.getWidth(),sky.getHeight(), m, true);
		movebg = GetBitmapById(R.drawable.levels4);
		Wood1=GetBitmapById(R.drawable.levels4bar1);
		Wood2=GetBitmapById(R.drawable.levels4bar2);
		Wood10=GetBitmapById(R.drawable.levels4bar10);
		activity.progress += 10;
		Wood20=GetBitmapById(R.drawable.levels4bar20);
		Wood11=GetBitmapById(R.drawable.levels4bar11);
		Wood21=GetBitmapById(R.drawable.levels4bar21);
		StarList = new ArrayList<StarFourth>();
		keyList = new ArrayList<KeyFourth>();
        // One bitmap, decoded with inSampleSize Constants.OP, is shared by all 27 stars.
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.star,opts);	
		for(int i=0;i<27;i++){
	    StarFourth s=new StarFourth(this, mContext,i, bm);
	    StarList.add(s);
       }
		for(int i=0;i<3;i++){
			// Key ids 0, 1 and 2 choose the brown, green and blue key.
			KeyFourth k = new  KeyFourth(this, mContext, i);
            keyList.add(k);
		}
	}
	
	/**
	 * Order is back to front: sky, scrolled level image, player, bars, stars, keys. Example: with
	 * S_x at 465, the first bar lands at screen x 805 - 465 + W/2 = 340 + W/2.
	 */
	public void doDraw(Canvas canvas) {
		
		canvas.drawBitmap(sky,0.0f,0.0f, null);
		canvas.drawBitmap(movebg, 0.0f - (S_x - Constants.W/2.0f), 0.0f - (S_y - Constants.H/2.0f), null);
		mb.DrawSelf(canvas);
		
		// The solid bar image shows while visible is true. Otherwise two frames alternate on the
		// parity of count, so the bar flickers.
		if(visible)
			canvas.drawBitmap(Wood1, 805 - (S_x - Constants.W/2.0f), 1160 - (S_y - Constants.H/2.0f), null);
		else{
			if(count%2==0)
				canvas.drawBitmap(Wood10, 805 - (S_x - Constants.W/2.0f), 1160 - (S_y - Constants.H/2.0f), null);
			else 
				canvas.drawBitmap(Wood11, 805 - (S_x - Constants.W/2.0f), 1160 - (S_y - Constants.H/2.0f), null);	
		}
		// The second bar's flicker frames sit 4 units left of its solid image (1726 against 1730).
		if(visible2)
			canvas.drawBitmap(Wood2, 1730 - (S_x - Constants.W/2.0f), 775 - (S_y - Constants.H/2.0f), null);
		else{
			if(count2%2==0)
				canvas.drawBitmap(Wood20, 1726 - (S_x - Constants.W/2.0f), 775 - (S_y - Constants.H/2.0f), null);
			else 
				canvas.drawBitmap(Wood21, 1726 - (S_x - Constants.W/2.0f), 775 - (S_y - Constants.H/2.0f), null);	
		}
		for(StarFourth s : StarList){
			s.DrawSelf(canvas);

		}
		for(KeyFourth k : keyList){
			k.DrawSelf(canvas);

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
			dt = new DrawThread(this,this.getHolder());
		// Thread.start may be called only once per thread, so a thread that is already running is
		// left alone.
		if(dt.isAlive() != true){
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
				// Waits for the frame in progress so nothing draws on the surface being destroyed.
				dt.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			dt = null;
			return;
		}
		boolean retry = true;
    	for(StarFourth s : StarList){
    		s.setHide(true);	
    		try{
        		// Every star holds the same bitmap, so the recycle call repeats on one object;
        		// exceptions are only logged.
        		s.bm.recycle();
        		s.bm =null;
        		System.gc();
        	}catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	StarList.clear();
    	StarList = null;
    	for(KeyFourth k : keyList){
    		// Setting Hide also ends each key's Kthread loop.
    		k.setHide(true);	
    		try{
        		k.bm.recycle();
        		k.bm =null;
        		System.gc();
        	}catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	keyList.clear();
    	keyList = null;
		mb.Recycle();
		// Repeats all three joins if the wait is interrupted, so the fields are cleared only after
		// every thread has ended.
		while(retry){
			try {
				dt.join();
				MT.join();
				mb.MKThread.join();
				retry = false;
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		mb.MKThread = null;
		dt = null;
		MT = null;	
	}
	public class DrawThread extends Thread{
		private int Span = 40;
		private boolean flag = true;
		private SurfaceHolder holder;
		private GameLevel4 gl;
		public DrawThread(GameLevel4 gl,SurfaceHolder holder) {
			this.gl = gl;
			this.holder = holder;
		}
		public void setFlag(boolean flag) {
			this.flag = flag;
		}
		public void run(){
			while(flag){
				Canvas canvas = null;
				try{
					// Locks the same 569x320 area set in the constructor; the finally block posts
					// only when a canvas was obtained.
					canvas = holder.lockCanvas(new Rect(0,0,569,320));
					synchronized(canvas){
						gl.doDraw(canvas);
					}			
				}catch(Exception e){
					e.printStackTrace();
				}finally{
					if(canvas != null){
						holder.unlockCanvasAndPost(canvas);
						}
					}
				count++;
				count2++;
				// First bar: flickers for 50 frames, then is solid for 100. Second bar: flickers
				// 100, solid 150. With the 20 ms sleep, 50 frames take at least one second.
				if(visible){
					if(count>=100){count=0;visible=false;}
				}
				else{
					if(count>=50){count=0;visible=true;}
				}
				
				if(visible2){
					if(count2>=150){count2=0;visible2=false;}
				}
				else{
					if(count2>=100){count2=0;visible2=true;}
				}
				// Finish: all three keys collected, camera x in [2150, 2260) and camera y exactly
				// 635.
				if(keycount==3&&S_x>=2150&&S_x<2260&&S_y==635){
				// Clearing the flag before RecycleBitmap ends the loop after this pass, so doDraw
				// never touches the nulled bitmaps. It also sends surfaceDestroyed into its full
				// cleanup branch.
				flag=false;
				RecycleBitmap();
				((RennoLixGame1Activity) activity).browndrawkey=false;
				((RennoLixGame1Activity) activity).greendrawkey=false;
				((RennoLixGame1Activity) activity).bluedrawkey=false;
				((RennoLixGame1Activity)activity).ScoreAll+=((RennoLixGame1Activity)activity).Score;
				((RennoLixGame1Activity)activity).Score=0;
				mb.MKThread.setFlag(false);
				MT.setFlag(false);
				activity.soundPlay(activity.soundmap.get(2));
                // Message what=4 tells the handler the level is finished.
                mHandler.obtainMessage(4, 0, 0).sendToTarget();
				}
				try{
					sleep(20);
				}catch(InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Must run only after drawing has stopped, because doDraw reads every field nulled here.
	 */
	public void RecycleBitmap(){
		Wood1.recycle();
		Wood1=null;
		Wood2.recycle();
		Wood2=null;
		Wood10.recycle();
		Wood10=null;
		Wood11.recycle();
		Wood11=null;
		Wood20.recycle();
		Wood20=null;
		Wood21.recycle();
		Wood21=null;
		movebg.recycle();
		movebg=null;
		sky.recycle();
		sky=null;
		System.gc();
	}
	/**
	 * Decodes a raw resource stream as RGB_565 with no sampling, unlike the star options. A failed
	 * close is only logged.
	 */
	private Bitmap GetBitmapById(int bitmapId){
		BitmapFactory.Options OptionsDefault = new BitmapFactory.Options();
		OptionsDefault.inPreferredConfig = Bitmap.Config.RGB_565;
		OptionsDefault.inPurgeable = true;
		OptionsDefault.inInputShareable = true;
		InputStream is = this.getResources().openRawResource(bitmapId);
		Bitmap TempBitmap = BitmapFactory.decodeStream(is,null,OptionsDefault);
		try{
			is.close();
		}catch(IOException e){
			e.printStackTrace();
		}
		return TempBitmap;	
	}
}
