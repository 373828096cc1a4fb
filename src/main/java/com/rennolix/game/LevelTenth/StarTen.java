/*
 * A collectible star for level ten, placed by its row in StarCD.startenth and drawn relative to
 * the GameLevel10 camera. Its own thread measures the distance to the ball at the screen centre
 * every 20 ms. Within 50 px it posts message 11 once and starts a fade. The fade ends by setting
 * Hide, which stops the thread; the next DrawSelf then adds 550 to the score, once.
 */
package com.rennolix.game.LevelTenth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.rennolix.game.Constants;
import com.rennolix.game.LevelFirst.StarCD;

public class StarTen {
	private Context mContext;
	int id;
	Bitmap bm;
	public SThread st;
	private GameLevel10 gl10;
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
	 * Alpha and y are written by SThread and read by DrawSelf on the draw thread.
	 */
	int Alpha=255;
	int y=0;
	boolean decline=false;
	public StarTen(GameLevel10 gl10,Context mContext,int id ,Bitmap bm ){
		this.gl10 = gl10;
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
		
		CD = StarCD.startenth;
		
	}
	public void DrawSelf(Canvas canvas){
		if(!Hide){
		// The world position minus (camera minus half the screen) gives the screen position.
		// During the fade, y moves the star y pixels right and up.
		if(bm!=null)canvas.drawBitmap(bm, CD[id][0]-(gl10.S_x-Constants.W/2.0f)+y,CD[id][1]-(gl10.S_y-Constants.H/2.0f)-y, paint); 
		else Log.i("tag", "bm is null");
		}else{
			// The draw flag keeps the 550 points to a single award, the first time a hidden star
			// is drawn.
			if(!draw){ 
				gl10.activity.Score += 550;
				draw = true;
				}
		}
	}
	public  class SThread extends Thread{
		int Span = 20;
		StarTen s;
		public SThread(StarTen s){
			this.s = s;
		}
	@Override
	public  void run(){
		while(!s.Hide){
			if(decline){
				Alpha-=10; 
		        paint.setAlpha(Alpha);
		        y+=3;
		        // From 255 in steps of 10, alpha reaches -5 on the 26th tick, about 520 ms in,
		        // after 78 px of drift.
		        if(Alpha<=0)Hide=true;
				try {
					sleep(Span);
				} catch (InterruptedException e) {
					e.printStackTrace(); 
				}
			}else{
				float x = CD[id][0]-(gl10.S_x-Constants.W/2.0f);
				float y = CD[id][1]-(gl10.S_y-Constants.H/2.0f);
				// distance between the star and the ball at the screen centre
				float distance = (float)Math.sqrt((Constants.W/2.0f-(x+18))*(Constants.W/2.0f-(x+18))+
						(Constants.H/2.0f-29-(y+18))*(Constants.H/2.0f-29-(y+18)));
				if(distance<=50.0f){
					// s is this same star, so this sets its own decline, and the branch isn't
					// taken again.
					s.decline = true;
					gl10.mHandler.obtainMessage(11).sendToTarget();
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
