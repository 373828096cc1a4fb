/*
 * A collectible star for level four. It is drawn at its entry in StarCD.starFourth, offset by the
 * GameLevel4 camera S_x, S_y, and its own thread, started in the constructor, watches for the
 * ball. When the ball comes within 50 px, the thread posts message 11 to the level handler and
 * fades the star out. Once the star is hidden, the next DrawSelf adds 550 to the score.
 */
package com.rennolix.game.LevelFourth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.rennolix.game.Constants;
import com.rennolix.game.LevelFirst.StarCD;

public class StarFourth {
	private Context mContext;
	int id;
	Bitmap bm;
	public SThread st;
	private GameLevel4 gl4;
	private boolean draw = false; 
	private boolean Hide=false;
	public boolean isHide() {
		return Hide;
	}
	public void setHide(boolean hide) {
		Hide = hide;
	}
	Paint paint;
	public  int[][] CD;
	/**
	 * Alpha and y are changed by SThread and read by DrawSelf on the draw thread; y is the fade
	 * drift in pixels.
	 */
	int Alpha=255;
	int y=0;
	boolean decline=false;
	public StarFourth(GameLevel4 gl4,Context mContext,int id ,Bitmap bm ){
		this.gl4 = gl4;
		this.mContext=mContext;
		this.id=id; 
		this.bm=bm;
		init();
		st = new SThread(this);
		st.start();
	}
	private void init(){
		paint = new Paint();
		paint.setAlpha(Alpha);
		
		CD = StarCD.starFourth;
		
	}
	public void DrawSelf(Canvas canvas){
		if(!Hide){
		// The screen position is the world position minus (camera minus half the screen), so a
		// star at the camera point lands at the screen centre; y then shifts it right and up while
		// it fades.
		if(bm!=null)canvas.drawBitmap(bm, CD[id][0]-(gl4.S_x-Constants.W/2.0f)+y,CD[id][1]-(gl4.S_y-Constants.H/2.0f)-y, paint);
		else Log.i("tag", "bm is null");
		}else{
			// The draw flag makes the 550 points count once, the first time DrawSelf sees Hide
			// set, whatever set it.
			if(!draw){ 
				gl4.activity.Score += 550;
				draw = true;
				}
		}
	}
	public  class SThread extends Thread{
		int Span = 20;
		StarFourth s;
		public SThread(StarFourth s){
			this.s = s;
		}
	@Override
	public  void run(){
		while(!s.Hide){
			if(decline){
				Alpha-=10; 
		        paint.setAlpha(Alpha);
		        y+=3;
		        // Alpha starts at 255 and drops 10 a tick, so after 26 ticks (about 520 ms and 78
		        // px of drift) it reaches -5 and the loop ends.
		        if(Alpha<=0)Hide=true;
				try {
					sleep(Span);
				} catch (InterruptedException e) {
					e.printStackTrace(); 
				}
			}else{
				float x = CD[id][0]-(gl4.S_x-Constants.W/2.0f);
				float y = CD[id][1]-(gl4.S_y-Constants.H/2.0f);
				// distance between the star and the ball at the screen centre
				float distance = (float)Math.sqrt((Constants.W/2.0f-(x+18))*(Constants.W/2.0f-(x+18))+
						(Constants.H/2.0f-29-(y+18))*(Constants.H/2.0f-29-(y+18)));
				// After decline is set this branch is no longer taken, so message 11 is sent once
				// per star.
				if(distance<=50.0f){
					decline = true;
					gl4.mHandler.obtainMessage(11).sendToTarget();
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
}
