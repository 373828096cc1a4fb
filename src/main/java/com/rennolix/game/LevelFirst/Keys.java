/*
 * A collectible key at a fixed map position from StarCD.keycd, with a bitmap chosen by id. Its
 * Kthread checks every 20 ms how far the key is from the player point. Within 50 px the thread
 * hides the key, sends message 12 and exits. The next DrawSelf then counts the key in KeyCount and
 * sets the activity's colour flag once.
 */
package com.rennolix.game.LevelFirst;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import com.rennolix.game.Constants;
import com.rennolix.game.R;

public class Keys {

	int id;
	public Kthread kt;
	Bitmap bm;
	private Context mContext;
	private GameLevel1 gl1;
	private boolean draw=false;
	/**
	 * Row id holds this key's map x at [0] and y at [1].
	 */
	private int[][] CD=StarCD.keycd;
	private boolean Hide=false;

	public boolean isHide() {
		return Hide;
	}

	public void setHide(boolean hide) {
		Hide = hide;
	}

	public Keys(GameLevel1 gl1,Context con,int id){
		this.gl1=gl1;
		mContext=con;
		this.id=id;
		init();
		kt=new Kthread(this);
		kt.start();
	}
	
	private void init(){
		BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inSampleSize=Constants.OP;
        
		Matrix m = new Matrix();    
		m.postScale(Constants.SCALEW, Constants.SCALEH);
		if(id==0)
			this.bm=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.keybrown, opts);
		else if(id==1)
			this.bm=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.keygreen, opts);
		else if(id==2)
			this.bm=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.keyblue, opts);
	}
	
	public void DrawSelf(Canvas canvas){
		if(!Hide ){
			// With both up and left set, the key is drawn 50 px higher than its map position.
			if(gl1.up&&gl1.left)
			canvas.drawBitmap(bm, CD[id][0]-(gl1.S_x-Constants.W/2), CD[id][1]-(gl1.S_y-Constants.H/2)-50, null);
		else
			canvas.drawBitmap(bm, CD[id][0]-(gl1.S_x-Constants.W/2), CD[id][1]-(gl1.S_y-Constants.H/2), null);
		}
		else{
			// DrawSelf runs every frame; this guard makes the count and flag happen once per key.
			if(!draw){
				gl1.KeyCount++ ;  //每画完一把钥匙++，当为3时即为获得三把钥匙。
				if(id==0)
					gl1.activity.browndrawkey=true;
				else if(id==1)
					gl1.activity.greendrawkey=true;
				else
					gl1.activity.bluedrawkey=true;
				draw=true;
			}
		}
	}
	
	public class Kthread extends Thread{     //判定线程。

		int Span=20;
		Keys k;
		public Kthread(Keys k){
			this.k=k;
		}
		
		public void run(){
			while(!Hide){
				float x=CD[id][0]-(gl1.S_x-Constants.W/2);
				float y=CD[id][1]-(gl1.S_y-Constants.H/2);
				
					// This is the distance from the key point (x+34, y+20) to the screen point
					// (W/2, H/2-29).
					float s=(float)Math.sqrt((Constants.W/2-(x+34))*(Constants.W/2-(x+34))+(Constants.H/2-29-(y+20))*(Constants.H/2-29-(y+20)));
					if(s<=50){
						k.Hide=true;	
						gl1.mHandler.obtainMessage(12).sendToTarget();
						Log.i("tag", "id:"+id);
					}
					try {
						sleep(Span);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
			}
		}
	}

}
