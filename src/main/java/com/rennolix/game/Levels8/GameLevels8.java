/*
 * Runs level eight on a SurfaceView. The constructor loads the bitmaps, builds 56 moons and 3
 * keys, and starts the mouse-key thread and MT; the draw thread starts only once the surface
 * exists. Each draw-thread frame paints the scene centred on the mouse position S_x,S_y, advances
 * the blink timers of the two planks, and checks for the finish. Moons and keys read S_x and S_y
 * through this object and write back Score, KeyCount and handler messages. Finishing clears the
 * draw flag, frees the plank and background bitmaps and posts message 8; a later surfaceDestroyed
 * then frees the rest and joins the threads.
 */
package com.rennolix.game.Levels8;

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

public class GameLevels8 extends SurfaceView implements SurfaceHolder.Callback
{
	public RennoLixGame1Activity activity;
	private Bitmap sky,//背景图
					movebg;//绘制移动的背景（灰色那块）
	public ArrayList<StarEight> StarList;//存放8关中所有的月亮
	public ArrayList<KeyEight> keyList;//存放三种颜色的所有钥匙
	public int[][] StarCd;//月亮的位置
	public float Start_X=480,Start_Y=1305;//小老鼠起始位置
	public float V_x=0,V_y=0;//小老鼠的速度
	public float StartV_x=0,StartV_y=0;
	public float S_x=480,S_y=1305;//小老鼠当前位置
	public int X_ZERO=60,Y_ZERO=30;//X轴 Y轴方向的偏移量
	public int KeyCount=0;//钥匙计数器
	public Bitmap wood1,wood2,wood10,wood20,wood11,wood21;//木板图片
	public double Time;//系统时间
	/**
	 * Each plank shows its whole image while its flag is true; only DrawThread flips these flags.
	 */
	public boolean visible=false,visible2=false;//木板是否可踩
	/**
	 * count2 starts at 30, so the second plank's blink cycle is out of step with the first.
	 */
	private int count=0,count2=30;//计时器
	public Handler mHandler;//Handler对象
	private DrawThread dt;
	public MoveThread MT;//移动线程
	private MouseBallEigth mb;//小老鼠
	private Context mContext;//Context对象
	
	public GameLevels8(Context context,Handler h,RennoLixGame1Activity a) 
	{
		super(context);
		mHandler=h;
		mContext=context;
		activity=a;//所有对外部类的引用通过构造器传入
		this.getHolder().addCallback(this);//注册函数
		// 569x320 matches the rect DrawThread locks, so all drawing coordinates are in this buffer
		// space.
		this.getHolder().setFixedSize(569, 320);
		// Progress rises by 10 here, again in init and once more at the end, to drive the loading
		// screen.
		activity.progress=activity.progress+10;//显示加载页面
		init();
		dt=new DrawThread(this,this.getHolder());
		// MT is started here, but the draw thread waits for surfaceCreated because it needs a
		// surface to lock.
		MT=new MoveThread(this);
		Time = System.nanoTime();//获取系统时间纳秒数
		MT.start();//开启改变小老鼠速度的线程
		activity.progress=activity.progress+10;//显示加载页面

	}
	
	private void init()
	{
		mb=new MouseBallEigth(this,mContext);
		BitmapFactory.Options opts=new BitmapFactory.Options(); 
		opts.inSampleSize=Constants.OP;//图片缩放级别
		opts.inPreferredConfig = Bitmap.Config.RGB_565; 
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		Matrix m=new Matrix();
		m.postScale(Constants.SCALEW, Constants.SCALEH);
		sky=GetBitmapById(com.rennolix.game.R.drawable.bg1);
		// Only the sky is scaled by SCALEW and SCALEH. movebg stays at full size because it is the
		// scrolling world map that all world coordinates refer to.
		sky=Bitmap.createBitmap(sky, 0, 0, sky.getWidth(), 
		sky.getHeight(), m, true);//按比例缩放背景图片
		InputStream is=this.getResources().openRawResource(R.drawable.levels8);//获取流
		BitmapFactory.Options opts2 = new BitmapFactory.Options();  
		opts2.inPreferredConfig = Bitmap.Config.RGB_565;  
		opts2.inPurgeable = true;  
		opts2.inInputShareable = true; 
		movebg=BitmapFactory.decodeStream(is, null, opts2);//绘制移动背景
		try 
		{
			is.close();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		wood1=GetBitmapById(R.drawable.levels8dar1);
		wood2=GetBitmapById(R.drawable.levels8dar2);
		wood11=GetBitmapById(R.drawable.levels8dar11);
		activity.progress=activity.progress+10;
		wood21=GetBitmapById(R.drawable.levels8dar21);
		wood10=GetBitmapById(R.drawable.levels8dar10);
		wood20=GetBitmapById(R.drawable.levels8dar20);
		StarList=new ArrayList<StarEight>();//创建8关中月亮的列表
		keyList=new ArrayList<KeyEight>();//创建钥匙的列表
		// A single moon bitmap, decoded with inSampleSize OP, is shared by all 56 moons.
		Bitmap bm=BitmapFactory.decodeResource(this.getResources(), R.drawable.star,opts);//在循环外获取同一比月亮图片，并传入月亮类中
		// Each moon's id indexes its position in StarCD.starEight; the key ids 0 to 2 likewise
		// pick colour and position.
		for(int i=0;i<56;i++)
		{
			StarEight s=new StarEight(this,mContext,i,bm);
			StarList.add(s);
		}
		for(int i=0;i<3;i++)
		{
			KeyEight k=new KeyEight(this,mContext,i);
			keyList.add(k);
		}
	}
	
	public void doDraw(Canvas canvas)//绘制方法
	{
		canvas.drawBitmap(sky, 0, 0, null);//绘制背景
		// World-to-screen mapping: subtracting S_x - W/2 and S_y - H/2 puts the world point
		// (S_x,S_y) at the screen centre, so the map scrolls while the mouse stays put.
		canvas.drawBitmap(movebg, 0-(S_x-Constants.W/2), 0-(S_y-Constants.H/2), null);//绘制移动背景
		mb.DrawSelf(canvas);//绘制小老鼠
		// The planks sit at world (770,1040) and (1980,655). While hidden, the image alternates by
		// the parity of the frame counter, so it flickers every frame.
		if(visible)//绘制木板
		{
			canvas.drawBitmap(wood1, 770-(S_x-Constants.W/2), 1040-(S_y-Constants.H/2), null);
		}
		else
		{
			if(count%2==0)
			{
				canvas.drawBitmap(wood10, 770-(S_x-Constants.W/2), 1040-(S_y-Constants.H/2), null);
			}
			else
			{
				canvas.drawBitmap(wood11, 770-(S_x-Constants.W/2), 1040-(S_y-Constants.H/2), null);
			}
		}
		if(visible2)
		{
			canvas.drawBitmap(wood2, 1980-(S_x-Constants.W/2), 655-(S_y-Constants.H/2), null);
		}
		else
		{
			if(count2%2==0)
			{
				canvas.drawBitmap(wood20, 1980-(S_x-Constants.W/2), 655-(S_y-Constants.H/2), null);
			}
			else
			{
				canvas.drawBitmap(wood21, 1980-(S_x-Constants.W/2), 655-(S_y-Constants.H/2), null);
			}
		}
		// Moons and keys are drawn after the mouse, so they cover it where they overlap.
		for(StarEight s:StarList)//绘制月亮
		{
			s.DrawSelf(canvas);
		}
		for(KeyEight k:keyList)//绘制钥匙
		{
			k.DrawSelf(canvas);
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) 
	{

	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		// After a mid-level surfaceDestroyed, a new draw thread draws on the new surface.
		if (dt == null)
			dt = new DrawThread(this,this.getHolder());
		// A Thread can be started only once, so a thread that is already running is left alone.
		if(!dt.isAlive())
		{
			dt.start();
		}		
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		// Mid-level the surface goes and comes back with the screen, and only the drawing
		// stops. The finish branch has cleared the draw flag when the level is left for good.
		if (dt.flag) {
			// join waits for the draw loop to exit so it makes no further lockCanvas on the
			// departing surface. dt is then nulled because a finished Thread cannot be restarted,
			// which makes surfaceCreated build a new one.
			dt.setFlag(false);
			try {
				dt.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			dt = null;
			return;
		}
		// This point is reached only after the finish branch has cleared the flag, so the objects
		// of this level are torn down for good.
		for(StarEight s:StarList)//Surface被销毁时，月亮一并被释放
		{
			s.setHide(true);
			s.bm.recycle();
			System.gc();
		}
		for(KeyEight k:keyList)//Surface被销毁时，钥匙随之被释放
		{
			k.setHide(true);
			k.bm.recycle();
			System.gc();
		}
		mb.Recycle();
		// The loop body runs once: retry is cleared after a single pass whether or not a join was
		// interrupted.
		boolean retry=true;
		while(retry)
		{
			try 
			{
				dt.join();//释放绘制线程
				// These joins return once the finish branch has cleared the flags of these
				// threads.
				mb.MKThread.join();//释放鼠标监听线程
				MT.join();//释放加速线程
			} 
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			retry=false;
		}
		dt=null;
		MT=null;
		mb.MKThread=null;
	}
	public class DrawThread extends Thread
	{
		private boolean flag=true;
		private GameLevels8 gl;
		private SurfaceHolder holder;
		/**
		 * A 20 ms sleep between frames, plus the draw time, sets the frame period that the plank
		 * timers count in.
		 */
		private int Span=20;
		
		public DrawThread(GameLevels8 gl,SurfaceHolder holder)
		{
			this.gl=gl;
			this.holder=holder;
		}
		public void setFlag(boolean flag)
		{
			this.flag=flag;
		}
		public void run()
		{
			while(flag)
			{
				Canvas canvas=null;
				try
				{
					// The canvas is posted in finally only when the lock succeeded, so a failed
					// doDraw still releases the surface.
					canvas=holder.lockCanvas(new Rect(0,0,569,320));
					synchronized(canvas)
					{
						gl.doDraw(canvas);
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
				// With 100 visible frames and 50 hidden frames, each plank's cycle is 150 frames,
				// at least 3 s at 20 ms per frame.
				count++;count2++;
				if(visible)//木板可以踩的时候显示100帧
				{
					if(count>=100)
					{
						count=0;
						visible=false;
					}
				}
				else
				{
					if(count>=50)//否则显示50帧
					{
						count=0;
						visible=true;
					}
				}
				
				// The second plank starts hidden with count2 at 30, so its first hidden phase
				// lasts only 20 frames before it appears.
				if(visible2)
				{
					if(count2>=100)
					{
						count2=0;
						visible2=false;
					}
				}
				else
				{
					if(count2>=50)
					{
						count2=0;
						visible2=true;
					}
				}
				// The level ends only when all three keys have been counted and the mouse stands
				// with x in [1790,1910) and y exactly 420.
				if(KeyCount==3)//三把钥匙集齐，可以再次判断是否到达指定位置
				{
					if(S_x>=1790&&S_x<1910)
					{
						if(S_y==420)
						{
							// Clearing flag ends this loop after this pass, and it later makes
							// surfaceDestroyed take the full teardown path instead of the pause
							// path.
							flag=false;//通关
							activity.browndrawkey=false;//停止绘制钥匙
							activity.greendrawkey=false;
							activity.bluedrawkey=false;
							activity.ScoreAll=activity.ScoreAll+activity.Score;//计算总分
							activity.Score=0;//分数清零，进入下一关
							// Runs after flag is cleared, so doDraw does not run again on the
							// nulled bitmap fields.
							RecycleBitmap();//释放该关卡的障碍图片资源
							mb.MKThread.setFlag(false);//停止监听Key事件的线程
							MT.setFlag(false);//停止小老鼠加速的线程
							activity.soundPlay(activity.soundmap.get(2));
							// Message 8 with zero arguments tells the activity's handler that the
							// level is cleared.
							mHandler.obtainMessage(8,0,0).sendToTarget();
						}
					}
				}
				try 
				{
					sleep(Span);
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
			}
		}	
	}
	/**
	 * Each bitmap is recycled only if it is not already recycled, and is then nulled.
	 */
	public void RecycleBitmap()//释放图片资源方法
	{
		if(!wood1.isRecycled())
		{
			wood1.recycle();
			wood1=null;
			System.gc();
		}
		if(!wood2.isRecycled())
		{
			wood2.recycle();
			wood2=null;
			System.gc();
		}
		if(!wood10.isRecycled())
		{
			wood10.recycle();
			wood10=null;
			System.gc();
		}
		if(!wood20.isRecycled())
		{
			wood20.recycle();
			wood20=null;
			System.gc();
		}
		if(!wood11.isRecycled())
		{
			wood11.recycle();
			wood11=null;
			System.gc();
		}
		if(!wood21.isRecycled())
		{
			wood21.recycle();
			wood21=null;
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
	/**
	 * Decodes a raw resource as RGB_565 with no inSampleSize, so the image keeps full size unlike
	 * the moon bitmap, and closes the stream.
	 */
	private Bitmap GetBitmapById(int bitmapId)//根据指定id获取图片方法
	{  
		BitmapFactory.Options OptionsDefault = new BitmapFactory.Options();
		OptionsDefault.inPreferredConfig = Bitmap.Config.RGB_565; 
		OptionsDefault.inPurgeable = true;
		OptionsDefault.inInputShareable = true;
	    Bitmap TempBitmap;
	    InputStream is=this.getResources().openRawResource(bitmapId);
	    TempBitmap = BitmapFactory.decodeStream(is,null,OptionsDefault);
	    try 
	    {
	    	is.close();
	    } 
	    catch (IOException e) 
	    {
	    	e.printStackTrace();
	    }
	    return TempBitmap;
	}
}
