/*
 * Runs level four's ball physics on its own thread, sleeping span milliseconds between steps.
 * GetArea places the ball in gL4 in one of sixteen surface areas or in open air, and snaps its
 * position onto the surface it touches. Action then clamps speed with Control_V and advances the
 * ball: it does this itself for air and passes surfaces to RunChange, which handles flat ground,
 * slopes falling to the right and slopes rising to the right. Motion is integrated piecewise: each
 * step starts from gL4's Start_X, Start_Y, StartV_x and StartV_y and writes its results back into
 * them. Keys come from the activity's keycode and updown fields, reduced to Keydirection.
 */
package com.rennolix.game.LevelFourth;

import android.view.KeyEvent;

public class MoveThread extends Thread
{

	/**
	 * Sleep in milliseconds after each step; together with the loop's own work it sets TimeSpan, a
	 * little over 0.02 s.
	 */
	public int span  = 20;
	/**
	 * Acceleration toward larger y in coordinate units per second squared; since y grows downward
	 * this pulls the ball down, and its share along a slope drives ramp motion.
	 */
	public float gy = 700;
	/**
	 * Horizontal acceleration on flat ground, added while a direction key is held and used as
	 * braking when none is.
	 */
	public float gx = 400;
	/**
	 * Scratch along-slope acceleration, overwritten before each use in the falling-slope branches.
	 */
	public float gf = -200;
	/**
	 * Start of the current step; Action measures the step from gL4.Time, the end of the previous
	 * step, up to this.
	 */
	double currTime;
	/**
	 * Loop condition for run; clearing it through setFlag ends the thread after the current step
	 * and its sleep.
	 */
	public boolean flag = true;
	GameLevel4 gL4;
	public MoveThread(GameLevel4 gL4)
	{
		this.gL4 = gL4;
	}

	
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	/**
	 * 0 when no direction key counts, 1 for right, 2 for left; RunChange branches on it.
	 */
	private int Keydirection;
	public void run()
	{
		while(flag)
		{
			// While the dialog is shown nothing moves, but gL4.Time is still refreshed below, so
			// resuming does not give one huge TimeSpan covering the whole pause.
			if(!gL4.activity.drawdialog)
			{
				currTime = System.nanoTime();
				// GetArea runs before Action because it may snap position and zero velocity, and
				// the integration starts from those values.
				int i = GetArea(gL4.S_x,gL4.S_y);
				if(gL4.activity.updown==2)
					Keydirection = 0;
				// A key counts only while updown is 1; any other updown leaves Keydirection at 0.
				if(((gL4.activity.keycode==KeyEvent.KEYCODE_DPAD_RIGHT)&&(gL4.activity.updown==1)))
				{
					Keydirection = 1;
					Action(i);
				}
				else if(((gL4.activity.keycode==KeyEvent.KEYCODE_DPAD_LEFT)&&(gL4.activity.updown==1)))
				{
					Keydirection = 2;
					Action(i);
				}
				else
				{
					Keydirection = 0;
					Action(i);
				}
				
				
			}
			// Marks the end of this step; the next Action subtracts it from currTime, so TimeSpan
			// also covers the sleep below.
			gL4.Time = System.nanoTime();
			try 
			{
				sleep(span);
			} 
			catch (InterruptedException e) 
			{
				
				e.printStackTrace();
			}
		  
			
		}
		 
	}
	/**
	 * Returns 0 for air or 1 to 16 for the surface at (x, y). Boxes are tested in order and the
	 * first whose bounds hold wins; if that box's line test then fails, the result is 0 and later
	 * boxes are not tried. Flat areas pin y to their surface height, and ramps move x onto the
	 * ramp's line at the current y.
	 */
	private int GetArea(float x,float y)
	{
		if(x >=345&&x<=625&&y>=1360)
		{//水面
			gL4.Start_Y = gL4.S_y = 1360;
			return 1;
		}
		else if(x >=625&&x<=805&&y>=1283&&y<=1360)
		{//右下坡道
			// A ramp needs more than its box: the point must also lie within 20 units of the
			// ramp's line.
			if(CompDistance(625,1360,805,1283,x,y))
			{
				float[] arr = getArr(625,1360,805,1283);
				// Inverts y = k*x + b; here k is about -0.428 and b about 1627.4, so y = 1320
				// gives x near 718.5.
				gL4.Start_X = gL4.S_x = ((y-arr[1])/arr[0]);
				return 2;
			}
			
		}
		else if(x >=805&&x<990&&y>=1283&&y<=1360)
		{//左下坡道
			if(CompDistance(805,1283,990,1360,x,y))
			{
				// With gL4.visible set, a ball moving up and to the left over the lower part of
				// this ramp is stopped dead.
				if(gL4.visible&&(x>=805&&x<=890&&y>=1300&&y<=1360))
					if(gL4.V_x<0&&gL4.V_y<0)
				    {
				    	gL4.V_x = gL4.StartV_x = 0;
				    	gL4.V_y = gL4.StartV_y = 0;
				    }
				float[] arr = getArr(805,1283,990,1360);
				gL4.Start_X = gL4.S_x = ((y-arr[1])/arr[0]);
				return 3;
			}
			
		}
		
		else if(x >=990&&x<=1435&&y>=1360)
		{//水面
			gL4.Start_Y = gL4.S_y = 1360;
			return 4;
		}
		else if(x >=1435&&x<1595&&y>=1282&&y<=1360)
		{//右上坡道
			if(CompDistance(1435,1360,1595,1282,x,y))
			{
				float[] arr = getArr(1435,1360,1595,1282);
				gL4.Start_X = gL4.S_x = ((y-arr[1])/arr[0]);
				return 5;
			}
			
		}
		else if(x >=1595&&x<1770&&y>=1282&&y<=1360)
		{//左上坡道
			if(CompDistance(1595,1282,1770,1360,x,y))
			{
				float[] arr = getArr(1595,1282,1770,1360);
				gL4.Start_X = gL4.S_x =((y-arr[1])/arr[0]);
				return 6;
			}
			
		}
		else if(x >=1770&&x<=1905&&y>=1360)
		{//水面
			gL4.Start_Y = gL4.S_y = 1360;
			return 7;
		}
		else if(x >=1905&&x<2075&&y>=1282&&y<=1360)
		{
			if(CompDistance(1905,1360,2075,1282,x,y))
			{
				float[] arr = getArr(1905,1360,2075,1282);
				gL4.Start_X = gL4.S_x = ((y-arr[1])/arr[0]);
				return 8;
			}
			
		}
		else if(x >=2075&&x<2250&&y>=1282&&y<=1360)
		{
			if(CompDistance(2075,1282,2250,1360,x,y))
			{
				float[] arr = getArr(2075,1282,2250,1360);
				gL4.Start_X = gL4.S_x = ((y-arr[1])/arr[0]);
				return 9;
			}
			
		}
		else if(x >=2250&&x<=2930&&y>=1360)
		{//水面
			gL4.Start_Y = gL4.S_y = 1360;
			return 10;
		}
		else if(x >=805&&x<1015&&y>=1160&&y<=1283)
		{//斜抛坡道
			if(CompDistance(805,1283,1015,1160,x,y))
			{
				// Without gL4.visible this launch ramp counts as air.
				if(!gL4.visible)
				{
					return 0;
				}
				// A ball coming back up-left onto the launch ramp is stopped and treated as
				// airborne for this step.
				if(gL4.V_x<0&&gL4.V_y<0)
			    {
					gL4.V_x = gL4.StartV_x = 0;
			    	gL4.V_y = gL4.StartV_y = 0;
			    	return 0;
			    }
				float[] arr = getArr(805,1283,1015,1160);
				gL4.Start_X = gL4.S_x = ((y-arr[1])/arr[0]);
				return 11;
			}
		}
		else if(x >=1330&&x<=1650&&y>=1032&&y<=1065)
		{//水面
			// Any y from 1032 to 1065 is pinned to 1037, the height case 12 of Action passes to
			// RunChange.
			gL4.Start_Y = gL4.S_y = 1065-28;
			return 12;
		}
		else if(x >=1650&&x<=1730&&y>=955&&y<=1037)
		{//右上坡道
			if(CompDistance(1650,1037,1730,955,x,y))
			{
				float[] arr = getArr(1650,1037,1730,955);
				gL4.Start_X = gL4.S_x = ((y-arr[1])/arr[0]);
				return 13;
			}
			
		}
		else if(x >=1730&&x<1900&&y>=775&&y<=955)
		{//左上坡道
			if(CompDistance(1730,955,1900,775,x,y))
			{
				// Without visible2 this ramp is open air.
				if(!gL4.visible2)
				{
					return 0;
				}
				float[] arr = getArr(1730,955,1900,775);
				gL4.Start_X = gL4.S_x = ((y-arr[1])/arr[0]);
				return 14;
			}
			
		}
		else if(x >=2070&&x<=2320&&y>=630&&y<=650)
		{//水面
			gL4.Start_Y = gL4.S_y = 650-15;
			return 15;
		}
		else if(x >=2370&&x<=2614&&y>=1006&&y<=1026)
		{//水面
			gL4.Start_Y = gL4.S_y = 1026-15;
			return 16;
		}
		// Reached both in real air and when a ramp box matched but its distance test failed.
		return 0;
	}
	public void Action(int area)
	{
		// Nanoseconds to seconds.
		double TimeSpan = (currTime-gL4.Time)/1000/1000/1000;
		// Clamping first means every branch below integrates from speeds within ±600.
		Control_V();
		switch(area)
		{
		case 0://空中自由运动
			// Projectile step: x moves at constant V_x and y follows Start_Y + v*t + gy*t²/2. For
			// StartV_y = -300 and t = 0.02, y changes by -6 + 0.14 = -5.86 and V_y becomes -286.
			gL4.S_x = (float) (gL4.Start_X + (gL4.V_x*TimeSpan));
			gL4.S_y = (float) (gL4.Start_Y + (gL4.StartV_y*TimeSpan)+(gy*TimeSpan*TimeSpan/2));
			gL4.V_y = (float) (gL4.StartV_y + gy*TimeSpan);
			// Keeps the ball between x 345 and 2930 and never below the floor line at 1360.
			if(gL4.S_x>2930)
				gL4.S_x = 2930;
			if(gL4.S_x<345)
				gL4.S_x = 345;
			if(gL4.S_y>1360)
				gL4.S_y = 1360;
			// With gL4.visible set, a ball rising up-left through this region loses its velocity
			// and falls from rest.
			if(gL4.S_x>=800&&gL4.S_x<=1330&&gL4.S_y>=1037&&gL4.S_y<=1280&&gL4.V_x<0&&gL4.V_y<0&&gL4.visible)
			{
				gL4.V_x = gL4.StartV_x = 0;
				gL4.V_y = 0;
			}
			// This step's end state becomes the next step's start.
			gL4.StartV_y = gL4.V_y;
			gL4.Start_X = gL4.S_x;
			gL4.Start_Y = gL4.S_y;
			break;
		// Sort 1 is flat ground, 2 a slope whose y grows toward its right end (downhill to the
		// right on screen), 3 one whose y shrinks toward its right end (uphill to the right).
		case 1:RunChange(1,345,1360,625,1360,TimeSpan);//水平面
		// Left wall at the first flat segment.
		if(gL4.S_x<345)
			   gL4.Start_X = gL4.S_x = 345;
			   break;
		case 3:RunChange(2,804,1283,990,1360,TimeSpan);break;//斜面
		case 2:RunChange(3,625,1360,805,1283,TimeSpan);break;//斜面
		case 4:RunChange(1,990,1360,1435,1360,TimeSpan);break;//水平面
		case 5:RunChange(3,1435,1360,1595,1282,TimeSpan);break;//斜面
		case 6:RunChange(2,1595,1282,1770,1360,TimeSpan);break;//斜面
		case 7:RunChange(1,1770,1360,1905,1360,TimeSpan);break;//水平面
		case 8:RunChange(3,1905,1360,2075,1282,TimeSpan);break;//斜面
		case 9:RunChange(2,2075,1282,2250,1360,TimeSpan);break;//斜面
		case 10:
			   RunChange(1,2250,1360,2930,1360,TimeSpan);//水平面
			   if(gL4.S_x>2930)
			   gL4.Start_X = gL4.S_x = 2930;
			   break;//水
		case 11:RunChange(3,805,1283,1015,1160,TimeSpan);
		// At the launch ramp's top, 1160, V_y gains 20 more upward speed each step.
		if(gL4.S_y<=1160)
		{
			gL4.V_y=gL4.StartV_y = gL4.V_y-20;
		}
		break;//斜抛
		case 12:RunChange(1,1330,1037,1650,1037,TimeSpan);break;//水平面
		case 13:RunChange(3,1650,1037,1730,955,TimeSpan);break;//左上斜45度
		case 14:RunChange(3,1730,955,1900,775,TimeSpan);
		if(gL4.S_y<=775)
		{
			// 720*2/3 is integer arithmetic, 480; at this ramp's top V_x is capped at 480 and
			// upward V_y at -500.
			if((gL4.V_x>0)&&(gL4.V_x>720*2/3))
				gL4.V_x=gL4.StartV_x = 720*2/3;
			if((gL4.V_y<0)&&(gL4.V_y<-500))
				gL4.V_y=gL4.StartV_y = -500;
		}
		break;//右上斜45度
		case 15:RunChange(1,2070,635,2320,635,TimeSpan);break;//水平面
		case 16:RunChange(1,2370,1011,2614,1011,TimeSpan);break;//水平面
		}

	}
	/**
	 * Tests whether (x3, y3) is within 20 units of the line through the first two points. Heron's
	 * formula gives the triangle's area s, and 2s/L1, the height over base L1, is that distance,
	 * truncated to int. When the point is nearly on the line, rounding can make the product under
	 * the root slightly negative; Math.sqrt then gives NaN, which casts to 0, so the test still
	 * passes.
	 */
	public boolean CompDistance(float x1,float y1,float x2,float y2,float x3,float y3)
	{
		float L1 = (float) Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
		float L2 = (float) Math.sqrt((x1-x3)*(x1-x3)+(y1-y3)*(y1-y3));
		float L3 = (float) Math.sqrt((x2-x3)*(x2-x3)+(y2-y3)*(y2-y3));
		float p = (L1+L2+L3)/2;
		float s = (float) Math.sqrt(p*(p-L1)*(p-L2)*(p-L3));
		int d = ((int) (2*s/L1));
		if(d<=20)
			return true;
		return false;
	}
	/**
	 * Slope k and intercept b of the line through two points, returned as {k, b}. For
	 * (805,1283)-(990,1360), k is about 0.416 and b about 947.9.
	 */
	public float[] getArr(float x1,float y1,float x2,float y2)
	{
		float k = (y2-y1)/(x2-x1);
		float b = y1-(k*x1);
		float[] arr = {k,b};
		return arr;
	}
	/**
	 * Advances one step along the surface from (x1, y1) to (x2, y2). Sort picks the surface kind;
	 * the sign of StartV_x and Keydirection then pick a branch. Slope branches work on speed along
	 * the slope, add gy's share along it, and split distance and speed back into x and y parts.
	 */
	public void RunChange(int sort,float x1,float y1,float x2,float y2,double TimeSpan)
	{

	    switch(sort)
	    {
	    case 6:
	    {
	    	float velocity = (float) Math.sqrt(gL4.StartV_x*gL4.StartV_x+gL4.StartV_y*gL4.StartV_y);
	    	gL4.V_x = gL4.StartV_x =0;
	    	if(gL4.StartV_y<0)
	    		velocity = -velocity;
	    	gL4.V_y = gL4.StartV_y =velocity;
	    	if(Keydirection==0)
	    	{
	    		gL4.S_y =(float) (gL4.Start_Y + (gL4.StartV_y*TimeSpan)+(gy*TimeSpan*TimeSpan/2));
	    		if(gL4.S_y>910)
	    		{
	    			gL4.S_y = 910;
	    			gL4.Start_X = gL4.S_x = 3849;
	    			gL4.V_x = gL4.StartV_x = -gL4.X_ZERO;
	    		}
	    		if(gL4.S_y<=600)
	    			gL4.Start_Y = gL4.S_y = 600;
	    		gL4.Start_Y = gL4.S_y;
	    		gL4.V_y = (float) (gL4.StartV_y + gy*TimeSpan);
	    		gL4.StartV_y = gL4.V_y;
	    	}
	    	else if(Keydirection == 1)
	    	{
	    		gL4.S_y =(float) (gL4.Start_Y + (gL4.StartV_y*TimeSpan));
	    		if(gL4.S_y<=600)
	    			gL4.Start_Y = gL4.S_y = 599;
	    		gL4.Start_Y = gL4.S_y;
	    	}
	    	else
	    	{
	    		
	    		gL4.V_x = gL4.StartV_x = -400;
	    		gL4.S_y =(float) (gL4.Start_Y + (gL4.StartV_y*TimeSpan)+(gy*TimeSpan*TimeSpan/2));
	    		gL4.Start_Y = gL4.S_y;
	    		
	    		gL4.S_x =(float) (gL4.Start_X + (gL4.StartV_x*TimeSpan));
	    		gL4.Start_X = gL4.S_x;
	    		
	    		gL4.V_y = (float) (gL4.StartV_y + gy*TimeSpan);
	    		gL4.StartV_y = gL4.V_y;
	    		if(gL4.S_x>=3700&&gL4.S_x<=3850&&gL4.S_y>=910&&gL4.S_y<=970)
	    			gL4.Start_Y = gL4.S_y = 2450-0*gL4.S_x;
	    		if(gL4.S_y<=600)
	    			gL4.Start_Y = gL4.S_y = 599;

	    		gL4.V_x = gL4.StartV_x = 0;
		    	
	    	}
	    	break;
	    }
	    // On flat ground vertical motion is dropped and y is pinned to the surface.
	    case 1://水平面
	    	if((gL4.V_y!=0)||(gL4.StartV_y!=0))
	    	{
		    	gL4.V_y = gL4.StartV_y =0;
		         
	    	}
	    	gL4.Start_Y = gL4.S_y = y1;
		    if(gL4.StartV_x>=0)//向右运动
		    {
		      if(Keydirection == 0)
		      {
				    // With no key the ball brakes at gx; at or below X_ZERO it is left alone.
				    if(gL4.StartV_x>gL4.X_ZERO)
				    {
				    	float g_x = 0-gx;
					    gL4.S_x =(float) (gL4.Start_X + (gL4.StartV_x*TimeSpan)+(g_x*TimeSpan*TimeSpan/2));
					    // An overshoot lands one unit past x2, so the next GetArea finds the
					    // neighbouring area.
					    if((gL4.S_x>x2))
					    	gL4.S_x = x2+1;
					    gL4.Start_X = gL4.S_x;
					    gL4.V_x = (float) (gL4.StartV_x + g_x*TimeSpan);

			    		// Speeds within X_ZERO snap to 0, so braking cannot flip the direction.
			    		if(Math.abs(gL4.V_x)<=gL4.X_ZERO)
					    	gL4.V_x = 0;
					    gL4.StartV_x = gL4.V_x;			    	
				    }
				    
		      }
		      else if(Keydirection == 1)
		      {

				    gL4.S_x =(float) (gL4.Start_X + (gL4.StartV_x*TimeSpan)+(gx*TimeSpan*TimeSpan/2));
				    gL4.V_x = (float) (gL4.StartV_x + gx*TimeSpan);
				    if(gL4.S_x>x2)
				    	gL4.S_x = 1+x2;
				    gL4.Start_X = gL4.S_x ;
				    gL4.StartV_x = gL4.V_x;
		      }
		      else if(Keydirection == 2)
		      {
		    	  // Left key: a velocity just past -X_ZERO sends the next step into the leftward
		    	  // branch, where it speeds up.
		    	  gL4.V_x = gL4.StartV_x = (-gL4.X_ZERO-1);
		      }
		      
	     }
	     else if(gL4.StartV_x<=-gL4.X_ZERO)//向左运动
	     {
		      // Reached only for StartV_x at or below -X_ZERO; StartV_x between -X_ZERO and 0
		      // matches neither branch, so such a ball does not move sideways on flat ground.
		      if(Keydirection == 0)
			  {
				      
				      // Braking while moving left uses +gx.
				      float g_x = gx;
				      gL4.S_x =(float) (gL4.Start_X + (gL4.V_x*TimeSpan)+(g_x*TimeSpan*TimeSpan/2));
				      if((gL4.S_x<x1))
					    	gL4.S_x = x1-1;
				      gL4.Start_X = gL4.S_x;
				      gL4.V_x = (float) (gL4.StartV_x + g_x*TimeSpan);
				      if(Math.abs(gL4.V_x)<=gL4.X_ZERO)
				      {
				    	  gL4.V_x = gL4.StartV_x = 0; 
				      }
				      else
				    	  gL4.StartV_x = gL4.V_x;
			  }
			  else if(Keydirection == 1)
			  {
				      // Right key while moving left stops the ball at once; the next step starts
				      // from the rightward branch.
				      gL4.V_x = gL4.StartV_x = 0;
			  }
			  else
			  {
			  		  float g_x = 0-gx;
			  		  gL4.S_x =(float) (gL4.Start_X + (gL4.V_x*TimeSpan)+(g_x*TimeSpan*TimeSpan/2));
				      if((gL4.S_x<x1))
					    	gL4.S_x = x1-1;
				      gL4.Start_X = gL4.S_x;
				      gL4.V_x = (float) (gL4.StartV_x + g_x*TimeSpan);
				      gL4.StartV_x = gL4.V_x;
			  }
		  
		  }
	    	break;
	    case 2://斜面(向下倾斜)
	    {
	    	// A ball moving left while falling onto this slope loses its vertical speed.
	    	if((gL4.StartV_x<0)&&(gL4.StartV_y>0))
		    gL4.V_y = gL4.StartV_y = 0;
	      if(gL4.StartV_x>=0)//沿着斜面向右运动
	      {
			  if(Keydirection == 1||Keydirection == 0)
			  {
				  	  // cos2 is the slope's rise over its length, so gf is gy's share along it.
				  	  // For (805,1283)-(990,1360) the length is about 200.4, cos2 about 0.384 and
				  	  // gf about 269. Distance S3 along the slope splits into vertical len_2 and
				  	  // horizontal len1.
				  	  float L3 = (float) Math.sqrt((y2-y1)*(y2-y1)+(x2-x1)*(x2-x1));
				      float cos2 = (y2-y1)/L3;
				      gf = gy*cos2;
				      float velocity =(float) Math.sqrt(gL4.StartV_x*gL4.StartV_x+gL4.StartV_y*gL4.StartV_y);
				      float S3 = (float) (velocity*TimeSpan+(gf*TimeSpan*TimeSpan/2));
				      //分解为竖直和水平位移
				      float len_2 = cos2*S3;
				      float len1 = (float) Math.sqrt((S3*S3-len_2*len_2));
				      gL4.S_x = gL4.Start_X+len1;
				      gL4.S_y = gL4.Start_Y+len_2;
				      // Past the lower end the ball is placed exactly on it.
				      if(gL4.S_y>y2)
				      {
				    	  gL4.S_y = y2;
				    	  gL4.S_x = x2;
				      }
				      gL4.Start_X = gL4.S_x;
				      gL4.Start_Y = gL4.S_y;
				      velocity += (gf*TimeSpan);
				      gL4.V_y = velocity*cos2;
				      gL4.V_x =(float) Math.sqrt(velocity*velocity-gL4.V_y*gL4.V_y);
				      gL4.StartV_x = gL4.V_x;
				      gL4.StartV_y = gL4.V_y;
			  }
			  else if(Keydirection == 2)
			  {
				  	  
				  	  // Left key while moving right: the along-slope term brakes instead, and once
				  	  // S3 turns negative len1 takes its sign, so the ball moves back up-left.
				  	  float L3 = (float) Math.sqrt((y2-y1)*(y2-y1)+(x2-x1)*(x2-x1));
				      float cos2 = (y2-y1)/L3;
				      gf = 0-gy*cos2;
				      
				      float velocity =(float) Math.sqrt(gL4.StartV_x*gL4.StartV_x+gL4.StartV_y*gL4.StartV_y);
				      float S3 = (float) (velocity*TimeSpan+(gf*TimeSpan*TimeSpan/2));
				      
				      //分解为竖直和水平位移
				      float len_2 = S3*cos2;
				      float len1 = (float) Math.sqrt((S3*S3-len_2*len_2));
				      if(len_2<0)
				      {
					      len1 = 0-len1;
				      }
				      gL4.S_x = gL4.Start_X+len1;
				      gL4.S_y = gL4.Start_Y+len_2;
				      if(gL4.S_y>y2)
				      {
				    	  gL4.S_y = y2;
				    	  gL4.S_x = x2;
				      }
				      
				      gL4.Start_X = gL4.S_x;
				      gL4.Start_Y = gL4.S_y;
				      velocity += (gf*TimeSpan);
				      // Under 67 the ball gets velocities just past the negative thresholds, so
				      // the next step takes the leftward branch.
				      if(Math.abs(velocity)<67)
				      {
				    	  gL4.V_x = gL4.StartV_x = 0-gL4.X_ZERO-10;
				    	  gL4.V_y = gL4.StartV_y = 0-gL4.Y_ZERO-10;
				      }
				      else
				      {
				    	  gL4.V_y = velocity*cos2;
					      gL4.V_x =(float) Math.sqrt(velocity*velocity-gL4.V_y*gL4.V_y);
					      gL4.StartV_x = gL4.V_x;
					      gL4.StartV_y = gL4.V_y;
				      }
			  }
			  
	     }
	     else if(gL4.StartV_x<-gL4.X_ZERO)//沿着斜面向左运动
	     {
		
	      if(Keydirection == 1)
		  {
			  gL4.V_x = 0;
			  gL4.V_y = 0;
			  gL4.StartV_x = 0;
			  gL4.StartV_y = 0;
		  }
		  else if(Keydirection == 2)
	      {
			  
			  float L3 = (float) Math.sqrt((y2-y1)*(y2-y1)+(x2-x1)*(x2-x1));
		      float c = (y2-y1);
		      float cos2 = c/L3;
		      // Left key while moving left: gf is negative, so h + gf*t grows more negative and
		      // the ball speeds up while climbing left.
		      gf = 0-gy*cos2;
		      float h;
		      // h is the speed along the slope, negative for leftward motion; with no vertical
		      // part, |StartV_x| is used as it is.
		      if(gL4.StartV_y==0)
		    	  h = 0-Math.abs(gL4.StartV_x);
		      else
		    	  h = 0-(float) Math.sqrt(gL4.StartV_x*gL4.StartV_x+gL4.StartV_y*gL4.StartV_y);
		      float S3 = (float) (h*TimeSpan+(gf*TimeSpan*TimeSpan/2));
		      float l2 = cos2*S3;
		      float l1 =  0-(float) Math.sqrt((S3*S3-l2*l2));
		      gL4.S_x = gL4.Start_X+l1;//水平
		      gL4.S_y = gL4.Start_Y+l2;// 垂直
		      
		      gL4.Start_X = gL4.S_x;
		      gL4.Start_Y = gL4.S_y;
		      float velocity = (float) (h + (gf*TimeSpan));
		      gL4.V_y = velocity*cos2;
		      gL4.V_x = 0-(float) Math.sqrt(velocity*velocity-gL4.V_y*gL4.V_y);
		      gL4.StartV_x = gL4.V_x;
		      gL4.StartV_y = gL4.V_y;
	     }
	     else if(Keydirection == 0)
	     {
			  float L3 = (float) Math.sqrt((y2-y1)*(y2-y1)+(x2-x1)*(x2-x1));
		      float c = (y2-y1);
		      float cos2 = c/L3;
		      // No key while moving left: gf is positive, so the climb slows, and the ball stops
		      // once |velocity| falls under 67.
		      gf = gy*cos2;
		      float h;
		      if(gL4.StartV_y==0)
		    	  h = 0-Math.abs(gL4.StartV_x);
		      else
		    	  h = 0-(float) Math.sqrt(gL4.StartV_x*gL4.StartV_x+gL4.StartV_y*gL4.StartV_y);
		      
		      float S3 = (float) (h*TimeSpan+(gf*TimeSpan*TimeSpan/2));
		      float l2 = cos2*S3;
		      float l1 = 0 - (float) Math.sqrt((S3*S3-l2*l2));
		      gL4.S_x = gL4.Start_X+l1;//水平
		      gL4.S_y = gL4.Start_Y+l2;// 垂直
		      gL4.Start_X = gL4.S_x;
		      gL4.Start_Y = gL4.S_y;
		      float velocity = (float) (h + (gf*TimeSpan));
		      if(Math.abs(velocity)<67)
		      {
		    	  gL4.V_x = gL4.StartV_x = gL4.V_y = gL4.StartV_y = 0;
		      }
		      else
		      {
				      gL4.V_y = velocity*cos2;
				      gL4.V_x = 0-(float) Math.sqrt(velocity*velocity-gL4.V_y*gL4.V_y);
				      gL4.StartV_x = gL4.V_x;
				      gL4.StartV_y = gL4.V_y;
		      }
	     }
	     }
	    	break;
	    }
	    case 3://斜面(向上倾斜)
	    {
	    	// For this rising slope cos2 is the drop from the (x1, y1) end to the (x2, y2) end
	    	// over the length, positive since y1 > y2.
	    	float L3 = (float) Math.sqrt((y1-y2)*(y1-y2)+(x2-x1)*(x2-x1));
	    	float cos2 = (y1-y2)/L3;
	    	// Moving right while falling onto the slope drops the vertical speed.
	    	if((gL4.StartV_x>0)&&(gL4.StartV_y>0))
		    gL4.V_y = gL4.StartV_y = 0;
	      if(gL4.StartV_x>=0)//沿着斜面向右运动
	      {
			  if(Keydirection == 0||Keydirection == 2)
			  {
				      // No key or left key while moving right: velocity is taken as negative and g
				      // as positive, so it shrinks toward 0. len_2 is negative (up the slope)
				      // until S3 turns positive, when len1 flips and the ball moves back left.
				      float g = gy*cos2;
				      float velocity = 0-(float) Math.sqrt(gL4.StartV_x*gL4.StartV_x+gL4.StartV_y*gL4.StartV_y);
				      float S3 = (float) (velocity*TimeSpan+(g*TimeSpan*TimeSpan/2));
				      float len_2 = S3*cos2;
				      float len1 = (float) Math.sqrt((S3*S3-len_2*len_2));
				      if(len_2>0)
				      {
					      len1 = 0-len1;
				      }
				      gL4.S_x = gL4.Start_X+len1;
				      gL4.S_y = gL4.Start_Y+len_2;
				      gL4.Start_X = gL4.S_x;
				      gL4.Start_Y = gL4.S_y;
				      velocity += (g*TimeSpan);
				      // Near a stop, V_x just past -X_ZERO sends the next step into a leftward
				      // branch.
				      if(Math.abs(velocity)<=67)
				      {
				    	  gL4.V_x = 0-gL4.X_ZERO-1;
				    	  gL4.V_y = gL4.Y_ZERO;
				      }
				      else
				      {
				    	  gL4.V_y = velocity*cos2;
				    	  gL4.V_x =(float) Math.sqrt(velocity*velocity-gL4.V_y*gL4.V_y);
				      }
				      gL4.StartV_x = gL4.V_x;
				      gL4.StartV_y = gL4.V_y;
			  }
			  else if(Keydirection == 1)
			  {
				      // Right key while moving right: g is negative, so the negative velocity
				      // grows and the climb speeds up.
				      float g = 0-gy*cos2;
				      float velocity = 0-(float) Math.sqrt(gL4.StartV_x*gL4.StartV_x+gL4.StartV_y*gL4.StartV_y);
				      float S3 = (float) (velocity*TimeSpan+(g*TimeSpan*TimeSpan/2));
				      float len_2 = S3*cos2;
				      float len1 = (float) Math.sqrt((S3*S3-len_2*len_2));
				      gL4.S_x = gL4.Start_X+len1;
				      gL4.S_y = gL4.Start_Y+len_2;
				      gL4.Start_X = gL4.S_x;
				      gL4.Start_Y = gL4.S_y;
				      velocity += (g*TimeSpan);
				      gL4.V_y = velocity*cos2;
				      gL4.V_x =(float) Math.sqrt(velocity*velocity-gL4.V_y*gL4.V_y);
				      gL4.StartV_x = gL4.V_x;
				      gL4.StartV_y = gL4.V_y;
			  }
	     }
	     else if(Keydirection == 1)//沿着斜面向左运动
	     {
		      // Any negative StartV_x reaches this branch, unlike sort 2, which needs StartV_x
		      // below -X_ZERO.
		      float g = gy*cos2;
		      float velocity = 0-(float) Math.sqrt(gL4.StartV_x*gL4.StartV_x+gL4.StartV_y*gL4.StartV_y);
		      float S3 = (float) (velocity*TimeSpan+(g*TimeSpan*TimeSpan/2));
		      float l2 = S3*cos2;
		      float l1 = (float) Math.sqrt((S3*S3-l2*l2));
		      gL4.S_y = gL4.Start_Y+l2;// 垂直
		      gL4.S_x = gL4.Start_X-l1;//水平
		      // Below the low end y1, the ball is held at (x1, y1).
		      if(gL4.S_y>y1)
		      {
		    	  gL4.S_y = y1;
		    	  gL4.S_x = x1;
		      }
		      gL4.Start_X = gL4.S_x;
		      gL4.Start_Y = gL4.S_y;
		      velocity += (g*TimeSpan);
		      if(Math.abs(velocity)<=67)
		      {
		    	  gL4.V_y = 0;
		    	  gL4.V_x = 0;
		      }
		      else if(gL4.S_y<y2)
		      {
		    	  // Above the top end y2, the ball is set one unit past x2 and V_x is made
		    	  // positive.
		    	  gL4.Start_X = gL4.S_x = 1+x2;
		    	  gL4.V_y = 0-velocity*cos2;
		    	  gL4.V_x = (float) Math.sqrt(velocity*velocity-gL4.V_y*gL4.V_y);
		      }
		      else
		      {
		    	  gL4.V_y = 0-velocity*cos2;
		    	  gL4.V_x = 0-(float) Math.sqrt(velocity*velocity-gL4.V_y*gL4.V_y);
		      }
		      gL4.StartV_x = gL4.V_x;
		      gL4.StartV_y = gL4.V_y;
	     }
	     else if(Keydirection == 2||Keydirection == 0)
	     {
		      // No key or left key while moving left: the ball slides down toward (x1, y1),
		      // gaining speed at g per second, with V_x negative and V_y positive.
		      float g = gy*cos2;
		      float velocity = (float) Math.sqrt(gL4.StartV_x*gL4.StartV_x+gL4.StartV_y*gL4.StartV_y);
		      float S3 = (float) (velocity*TimeSpan+(g*TimeSpan*TimeSpan/2));
		      float l2 = S3*cos2;
		      float l1 = (float) Math.sqrt((S3*S3-l2*l2));
		      gL4.S_y = gL4.Start_Y+l2;// 垂直
		      gL4.S_x = gL4.Start_X-l1;//水平
		      if(gL4.S_y>y1)
		      {
		    	  gL4.S_y = y1;
		    	  gL4.S_x = x1;
		      }
		      gL4.Start_X = gL4.S_x;
		      gL4.Start_Y = gL4.S_y;
		      velocity += (g*TimeSpan);
		      gL4.V_y = velocity*cos2;
		      gL4.V_x = 0-(float) Math.sqrt(velocity*velocity-gL4.V_y*gL4.V_y);
		      gL4.StartV_x = gL4.V_x;
		      gL4.StartV_y = gL4.V_y;
	     }
	    	break;
	    }
	    }
	}
	/**
	 * Caps each velocity component at ±600 and copies the cap into the matching Start value, so
	 * the next integration begins from it.
	 */
	public void Control_V()
	{
		if((gL4.V_y>0)&&(gL4.V_y>600))
   		{
   			gL4.V_y = gL4.StartV_y = 600;
   		}
		if((gL4.V_y<0)&&(gL4.V_y<-600))
   		{
   			gL4.V_y = gL4.StartV_y = -600;
   		}
		if((gL4.V_x>0)&&(gL4.V_x>600))
   		{
   			gL4.V_x = gL4.StartV_x = 600;
   		}
		if((gL4.V_x<0)&&(gL4.V_x<-600))
   		{
   			gL4.V_x = gL4.StartV_x = -600;
   		}
	}
}
