/*
 * Models one of three collectable keys. id selects the image and the row of StarCD.keyFourth that
 * gives its level position. Kthread checks every 20 ms whether the player has reached the key; if
 * so, it hides the key and sends message 12. On the next draw the hidden key adds one to keycount
 * and sets the activity's colour flag, and the draw field makes this happen once.
 */
package com.rennolix.game.LevelFourth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.rennolix.game.Constants;
import com.rennolix.game.LevelFirst.StarCD;
import com.rennolix.game.R;

public class KeyFourth{
	private GameLevel4 gl4;
	private Context mContext;
	int id;
	public Kthread kt;
	Bitmap bm;
	private boolean draw = false;
	/**
	 * Row id holds the key's level x and y.
	 */
	private int[][] CD = StarCD.keyFourth;
	private boolean Hide=false;
	public boolean isHide() {
		return Hide;
	}
	public void setHide(boolean hide) {
		Hide = hide;
	}
	public KeyFourth(GameLevel4 gl4,Context Context,int id){
		this.gl4=gl4;
		this.mContext=Context;
		this.id=id;
		init();
		kt = new Kthread(this);
		kt.start();

	}
	public void init(){
		 BitmapFactory.Options opts = new BitmapFactory.Options();
         opts.inSampleSize = Constants.OP;
		 // An id outside 0 to 2 leaves bm null.
		 if(id==0){
			 bm = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.keybrown,opts);	
		 }else if(id==1){
			 bm = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.keygreen,opts);
		 }else if(id==2){
			 bm = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.keyblue,opts);
		 }
	}

	public void DrawSelf(Canvas canvas)
	{
		if(!Hide){
		 canvas.drawBitmap(bm, CD[id][0] - (gl4.S_x - Constants.W/2.0f), CD[id][1] - (gl4.S_y - Constants.H/2.0f),null);
		}
		else{
			if(!draw){
			gl4.keycount++;
			if(id==0)gl4.activity.browndrawkey=true;
			else if(id==1)gl4.activity.greendrawkey=true;
			else gl4.activity.bluedrawkey=true;
			draw = true; 
			}	
	 }
}
	
	
	public class Kthread extends Thread{
		KeyFourth k;int Span=20;
		public Kthread(KeyFourth k){
			this.k=k;
		}
		public void run(){
				while(!Hide){
					 float x = CD[id][0] - (gl4.S_x - Constants.W/2.0f);
					 float y = CD[id][1] - (gl4.S_y - Constants.H/2.0f);
					 // Distance between (x + 34, y + 20) and (W/2, H/2 - 29). Example: a key drawn
					 // at (W/2 - 34, H/2 - 49) gives 0, and 50 or less counts as a pickup.
					 float offset = (float) Math.sqrt((Constants.W/2.0f - (x+34))*(Constants.W/2.0f - (x+34)) + (Constants.H/2.0f - 29 - (y+20))*(Constants.H/2.0f - 29  - (y + 20)));
					 if(offset <= 50){
					// Ends this loop on its next check, so message 12 is sent once per key.
					k.Hide=true;
					gl4.mHandler.obtainMessage(12).sendToTarget();
					      }
				try{
						sleep(Span);
				}catch(InterruptedException e){
						e.printStackTrace();
				      }
	}
}
	}
}
