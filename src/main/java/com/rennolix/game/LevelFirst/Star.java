/*
 * A star at row id of the shared coordinate table, drawn from one bitmap shared by all stars. Its
 * Sthread checks every 20 ms how far the star is from the player point. Within 50 px it sends
 * message 11 and starts fading. Each tick then lowers Alpha by 10 and moves the star 3 px right
 * and 3 px up, so 255 reaches -5 after 26 ticks. At that point the star is hidden, the thread
 * ends, and the next DrawSelf adds 550 to Score once.
 */
package com.rennolix.game.LevelFirst;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.rennolix.game.Constants;

public class Star {
	Bitmap bm;
	private Context mContext;
	private GameLevel1 gl1;
    private int[][] CD;
    private boolean draw=false;
    private boolean Hide=false;
    int id;
    public Sthread st;
    int Alpha=255;
    /**
     * This is the fade drift in pixels, which DrawSelf adds to x and subtracts from y; it differs
     * from the local y inside run.
     */
    int y=0;
    boolean decline=false;
    Paint p;
    
	
	public void setHide(boolean hide) {
		Hide = hide;
	}

	public boolean isHide() {
		return Hide;
	}

	public Star(GameLevel1 gl1,Context mContext,int id,int[][] CD,Bitmap bm){
		
		this.id=id;
		this.gl1=gl1;
		this.CD=CD;
		this.mContext=mContext;
		
		this.bm =bm;
		
		p =new Paint();
		p.setAlpha(Alpha);
		st=new Sthread(this);
		st.start();
			
	}
	
	public void DrawSelf(Canvas canvas){
		if(!Hide){
			if(this.bm!=null)
			canvas.drawBitmap(this.bm, CD[id][0]-(gl1.S_x-Constants.W/2)+y, CD[id][1]-(gl1.S_y-Constants.H/2)-y, p);
					
				else
				Log.i("tag", "bm is null");
		}
		else
		{
				if(!draw){
				gl1.activity.Score=gl1.activity.Score+550;
				draw=true;
			}
		}
	}	
	
	public void destroy()
	{
		try{
		if(!bm.isRecycled()) {
			bm.recycle();
			System.gc();
		}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public class Sthread extends Thread{
    	int Span=20;
    	Star s;
    	public Sthread(Star s){
    		this.s=s;
    	}
    	
    	public void run(){
    		while(!s.Hide){
    			if(decline)
    			{
    				Alpha-=10;
    				p.setAlpha(Alpha);
    				y+=3;
    				if(Alpha<=0)
    				{
    					s.Hide=true;
    				}
    			}
    			else{
				float x=CD[id][0]-(gl1.S_x-Constants.W/2);
				float y=CD[id][1]-(gl1.S_y-Constants.H/2);
				if(id==1){
					Log.i("tag", "idsx:"+x+":"+id+"ys:"+y);
				}
					// This is the distance from the star point (x+18, y+18) to the screen point
					// (W/2, H/2-29); the local y here is the screen position, not the drift field.
					float s=(float)Math.sqrt((Constants.W/2-(x+18))*(Constants.W/2-(x+18))+(Constants.H/2-29-(y+18))*(Constants.H/2-29-(y+18)));
					if(s<=50){
						decline=true;
						gl1.mHandler.obtainMessage(11).sendToTarget();
					}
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
