/*
 * A SurfaceView for level ten that renders into a fixed 569 by 320 buffer. The constructor loads
 * all bitmaps and builds 39 StarTen, 3 keyTenth and the MouseBallTen, each starting its own
 * thread, then starts MoveThread. DrawThread is started from surfaceCreated. Each tick it advances
 * the bar, track and wood animation counters, draws the scene, and checks for the finish. Every
 * object draws against the shared camera S_x, S_y. surfaceDestroyed either pauses drawing or, once
 * the finish branch has cleared the draw flag, stops and joins the level's threads.
 */
package com.rennolix.game.LevelTenth;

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
import java.lang.reflect.Field;
import java.util.ArrayList;

public class GameLevel10 extends SurfaceView implements SurfaceHolder.Callback{
	private Context mContext;
	public Handler mHandler;
	public RennoLixGame1Activity activity;
	private DrawThread drawThread;
	public MoveThread MT;
	private MouseBallTen mb;
	private Bitmap sky;
	private Bitmap movebg;
	private Bitmap track0,track1,track2;
	private Bitmap Woods,Wood0,Wood1,Woodo,Wood10,Wood11;
	public ArrayList<keyTenth> keyList;
	public ArrayList<StarTen> StarList;
	public double Time;
	/**
	 * The world point the camera starts from; S_x and S_y are initialised from these.
	 */
	public float Start_X = 945.0f;
	public float Start_Y = 1525.0f;
	public float V_x=0f,V_y=0f;
	public float StartV_x=0f,StartV_y=0f;
	public float S_x = Start_X;
	public float S_y = Start_Y;
	public  int X_ZERO = 60;
	public  int Y_ZERO = 30;
	public int KeyCount = 0;
	public boolean visible = false;
	public boolean visible2 = true;
	private int count = 0;
	private int count2 = 0; 
	/**
	 * Frames rb1 to rb15 are loaded by init. The draw thread keeps currenbar in 0..14 to pick one.
	 */
	Bitmap[] RotateBar = new Bitmap[15];
	/**
	 * While one of these is set, each tick moves currenbar one frame, and the flag clears itself
	 * at the end of the swing.
	 */
	public boolean rotateR = false;
	public boolean rotateL = false;
	public int currenbar = 0;
	public boolean run = false;
	public int countrun = 0;
	/**
	 * Decodes a raw resource at full size in RGB_565, with no sampling or scaling, and closes the
	 * stream afterwards.
	 */
	private Bitmap GetBitmapById(int bitmapId){
		Bitmap TempBitmap;
		BitmapFactory.Options OptionsDefault=new BitmapFactory.Options();
	    OptionsDefault.inPreferredConfig = Bitmap.Config.RGB_565;
	    OptionsDefault.inPurgeable= true;
	    OptionsDefault.inInputShareable= true;
		InputStream is = this.getResources().openRawResource(bitmapId); 
		TempBitmap = BitmapFactory.decodeStream(is, null, OptionsDefault);
		try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return TempBitmap;
	}
	
public	GameLevel10(Context context ,Handler mHandler,RennoLixGame1Activity activity) {
		super(context); 
		this.mHandler = mHandler;			
		mContext = context;
		this.activity=activity; 
		getHolder().addCallback(this); 
		// The buffer stays 569 by 320 whatever the view size, and the draw thread locks that same
		// rectangle.
		getHolder().setFixedSize(569, 320);
		// Together with the step in init and the one at the end, construction raises
		// activity.progress by 30.
		activity.progress +=10;
		init(); 
		// The thread is only created here. surfaceCreated starts it, because locking a canvas
		// needs a live surface.
		drawThread = new DrawThread(getHolder(), this);
		MT = new MoveThread(this);
		Time = System.nanoTime();
		MT.start();
		activity.progress +=10;
	}

private void init()
{ 
	mb = new MouseBallTen(this, mContext);
	BitmapFactory.Options opts = new BitmapFactory.Options();					
	opts.inSampleSize = Constants.OP;
	opts.inPreferredConfig = Bitmap.Config.RGB_565;
	opts.inPurgeable = true;
	opts.inInputShareable = true;
	Matrix m = new Matrix();
	m.postScale(Constants.SCALEW,Constants.SCALEH);
	sky = GetBitmapById(R.drawable.bg1);
	// The sky is drawn at 0,0 and never scrolls, so it is scaled to the screen by SCALEW and
	// SCALEH.
	sky = Bitmap.createBitmap(sky, 0,0, sky.getWidth(), sky.getHeight(), m, true);
	InputStream is = this.getResources().openRawResource(R.drawable.levels10); 
	BitmapFactory.Options opts2 = new BitmapFactory.Options();
	opts2.inPreferredConfig = Bitmap.Config.RGB_565;
	opts2.inPurgeable = true;
	opts2.inInputShareable = true;
	// The scrolling map is decoded without sampling or scaling, so one bitmap pixel is one unit of
	// the S_x, S_y coordinates used in doDraw.
	movebg = BitmapFactory.decodeStream(is, null, opts2);
	try {
        is.close();
    } catch (IOException e) {
        e.printStackTrace();
    }
	track0 = GetBitmapById(R.drawable.track0);
	track1 = GetBitmapById(R.drawable.track1);
	track2 = GetBitmapById(R.drawable.track2);
	Wood0 = GetBitmapById(R.drawable.levels10bar1);
	Wood10 = GetBitmapById(R.drawable.levels10bar11);
	activity.progress +=10;
	Wood1 = GetBitmapById(R.drawable.levels10bar2);
	Wood11 = GetBitmapById(R.drawable.levels10bar22);
	Woodo = GetBitmapById(R.drawable.levelswood);
   	Woods = GetBitmapById(R.drawable.levelswood1);
	for(int i=0;i<15;i++){
		// Frame i is looked up by the name rb(i+1), so rb1 through rb15 are expected; an unknown
		// name makes GetId return 0.
		int id = GetId("rb"+(i+1));
		RotateBar[i] = GetBitmapById(id);
	}
	StarList = new ArrayList<StarTen>();
	keyList = new ArrayList<keyTenth>();
	// One star bitmap, sampled down by Constants.OP, is shared by all 39 stars; each star's id, 0
	// to 38, picks its coordinates.
	Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.star,opts);
	for(int i=0;i<39;i++){
		StarTen s = new StarTen(this, mContext, i, bm);
		StarList.add(s);
	}
	for(int i=0;i<3;i++){
		keyTenth k = new keyTenth(this, mContext,i);
		keyList.add(k);
	}
}
 /**
  * Reads the static int field of that name from R.drawable by reflection, and returns 0 if the
  * field is missing or can't be read.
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
/**
 * Runs the level's single loop for animation state and drawing, and owns the finish check. It ends
 * when flag is cleared, either here or by surfaceDestroyed.
 */
public class DrawThread extends Thread{

	private SurfaceHolder holder;
	private GameLevel10 gl;
	private boolean flag=true;
	private int Span = 20;
	public DrawThread(SurfaceHolder holder,GameLevel10 gl){
		this.holder = holder;
		this.gl = gl;
	}	
	public void setFlag(boolean flag) {
			this.flag = flag;
		}
	@Override
	public void run() {
		// One tick is about 20 ms plus draw time. run is on for 150 ticks and off for 100;
		// visible and visible2 are each true for 100 ticks and false for 50.
		while(flag){
			Canvas canvas=null;
				 countrun++;
				 if(run){
						if(countrun>=150){countrun=0; run = false;}
					}else{
						if(countrun>=100){countrun=0;run = true;}
					}
				// A full swing of the bar takes 14 ticks, moving from one end frame to the other.
				if(rotateR){
					currenbar++;
					if(currenbar>=14){currenbar=14;rotateR=false;}
				}
				if(rotateL){
					currenbar--;
					if(currenbar<=0){currenbar=0;rotateL=false;}
				}
				count++;count2++;
				if(visible){
					if(count>=100){
						count=0;
						visible=false;
					}
				}else{
					if(count>=50){
						count=0;
						visible=true;
					}
				}
				if(visible2){
					if(count2>=100){
						count2=0;
						visible2=false;
					}
				}else{
					if(count2>=50){
						count2=0;
						visible2=true;
					}
				}
				try {
					// Locks the whole fixed buffer. A null canvas ends in the catch, and finally
					// then posts nothing.
					canvas = holder.lockCanvas(new Rect(0, 0, 569, 320));
					synchronized (canvas) { 
						gl.doDraw(canvas);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (canvas != null) { 
						holder.unlockCanvasAndPost(canvas);
					}
				} 
			 // all keys collected and the ball stands at the exit
			 if(KeyCount==3&&S_x>=1450&&S_x<1550&&S_y==715){
				// Clearing flag ends this loop after the sleep. It also lets surfaceDestroyed take
				// the full shutdown path instead of only pausing.
				flag=false;
				// The bitmaps are recycled after this tick's draw, and the loop draws no more.
				RecycleBitmap();
				activity.browndrawkey=false;
				activity.greendrawkey=false;
				activity.bluedrawkey=false;
				// The level score moves into the running total and is reset before message 10 goes
				// to the handler.
				activity.ScoreAll+=activity.Score;
				activity.Score=0;
				activity.soundPlay(activity.soundmap.get(2));
				mHandler.obtainMessage(10,0,0).sendToTarget();
				} 
			try {
				sleep(Span);			
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
}

private void doDraw(Canvas canvas) {
	canvas.drawBitmap(sky,0,0,null);
	// Every world-placed bitmap uses the offset world position minus (S minus half the screen).
	// For example, the tracks at x 2420 have their left edge at the screen centre when S_x is
	// 2420.
	canvas.drawBitmap(movebg,0-(S_x-Constants.W/2.0f),0-(S_y-Constants.H/2.0f), null);
	canvas.drawBitmap(RotateBar[currenbar], 1380-(S_x-Constants.W/2.0f),1132-(S_y-Constants.H/2.0f),null);
	// While run is on, the tracks cycle: countrun%10 of 0 shows track0, 5 shows track1, and any
	// other value shows track2. The last else belongs to if(run), so track0 stays while run is
	// off.
	if(run)
	if(countrun%10==0){
	canvas.drawBitmap(track0, 2420-(S_x-Constants.W/2.0f),850-(S_y-Constants.H/2.0f), null);
	canvas.drawBitmap(track0, 1050-(S_x-Constants.W/2.0f),757-(S_y-Constants.H/2.0f), null);
	}else if(countrun%10==5){
	canvas.drawBitmap(track1, 2420-(S_x-Constants.W/2.0f),850-(S_y-Constants.H/2.0f), null);
	canvas.drawBitmap(track1, 1050-(S_x-Constants.W/2.0f),757-(S_y-Constants.H/2.0f), null);
	}else {
		canvas.drawBitmap(track2, 2420-(S_x-Constants.W/2.0f),850-(S_y-Constants.H/2.0f), null);
		canvas.drawBitmap(track2, 1050-(S_x-Constants.W/2.0f),757-(S_y-Constants.H/2.0f), null);
	}else{
		canvas.drawBitmap(track0, 2420-(S_x-Constants.W/2.0f),850-(S_y-Constants.H/2.0f), null);
		canvas.drawBitmap(track0, 1050-(S_x-Constants.W/2.0f),757-(S_y-Constants.H/2.0f), null);
	}
	// While visible is on, Woodo shows steadily; while it is off, Wood1 and Wood11 alternate each
	// tick by the parity of count.
	if(visible){
		canvas.drawBitmap(Woodo, 2530-(S_x-Constants.W/2.0f),569-(S_y-Constants.H/2.0f), null);
	}else{
	if(count%2==0){
	canvas.drawBitmap(Wood1, 2530-(S_x-Constants.W/2.0f),569-(S_y-Constants.H/2.0f), null);
	}else{
	canvas.drawBitmap(Wood11, 2530-(S_x-Constants.W/2.0f),569-(S_y-Constants.H/2.0f), null);
	}}
	// The second bar follows visible2, but it also alternates on the parity of count, not count2.
	if(visible2){
		canvas.drawBitmap(Woods, 2310-(S_x-Constants.W/2.0f),765-(S_y-Constants.H/2.0f), null);
	}else{
	if(count%2==0){
		canvas.drawBitmap(Wood0, 2310-(S_x-Constants.W/2.0f),765-(S_y-Constants.H/2.0f), null);
		}else{
		canvas.drawBitmap(Wood10, 2310-(S_x-Constants.W/2.0f),765-(S_y-Constants.H/2.0f), null);
		}}
	// The draw order sets the layering: keys, then stars, with the ball on top.
	for(keyTenth k:keyList)k.DrawSelf(canvas);
	for(StarTen s:StarList)s.DrawSelf(canvas);
	mb.DrawSelf(canvas);
}
/**
 * Only sky and movebg are recycled; each reference is set to null after its recycle.
 */
public void RecycleBitmap(){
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
}
@Override
public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
}
@Override
public void surfaceCreated(SurfaceHolder holder) 
{	
	// After a mid-level surfaceDestroyed, a new draw thread draws on the new surface.
	if (drawThread == null)
		drawThread = new DrawThread(getHolder(), this);
	// A Thread can only be started once, so a running one is not started again.
	if(!drawThread.isAlive())
     { 
		drawThread.start(); 
     } 
}
@Override
public void surfaceDestroyed(SurfaceHolder holder) {
	// Mid-level the surface goes and comes back with the screen, and only the drawing
	// stops. The finish branch has cleared the draw flag when the level is left for good.
	if (drawThread.flag) {
		drawThread.setFlag(false);
		try {
			drawThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		drawThread = null;
		return;
	}
	// Full shutdown: stop the drawing, ball input and MoveThread loops, hide every key and star so
	// the star threads leave their loops, then join the three threads, retrying when interrupted.
	boolean retry=true;
	drawThread.setFlag(false);
	mb.MKThread.setFlag(false);
	MT.setFlag(false);
	for(keyTenth k:keyList)k.setHide(true);
	for(StarTen s:StarList)s.setHide(true);
	while(retry){
		try {		
			drawThread.join();
			MT.join();
			mb.MKThread.join();
			retry=false;			 
		} catch (InterruptedException e) {
			e.printStackTrace();
		} 
	}
// The references are dropped so the stopped threads and the ball can be collected.
drawThread = null; 
MT =null;
mb.MKThread=null;
mb=null;
	
}
}
