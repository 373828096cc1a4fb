/*
 * Runs the level-7 player physics on its own thread, stepping every 20 ms and writing positions
 * and velocities into fields of the shared GameLevel7 object. Each tick takes a nanosecond
 * timestamp; while a dialog is drawn it reuses gl7.Time instead, so the elapsed time is zero. It
 * then either runs bubble mode (Constants.getShuiPao), a steady upward drift steered by left/right
 * keys, or asks GetArea which map segment the player is on and lets Action and RunChange integrate
 * motion along it. Start_X/Start_Y/StartV_x/StartV_y carry state from tick to tick. gl7.Time is
 * reset at the end of every tick, so each integration covers only the last interval.
 */
package com.rennolix.game.level7;

import android.view.KeyEvent;

import com.rennolix.game.Constants;

public class MoveThread extends Thread{
	/**
	 * Sleep period in milliseconds, also added to shuipaoTime on every bubble tick, so the 16000
	 * limit is about 800 ticks.
	 */
	public int span=20;
	/**
	 * Acceleration used on slopes (scaled by the slope's sine) and for falling in RunChange modes
	 * 4 and 6; the free fall in Action case 0 uses its own value of 650 instead.
	 */
	public float gy=700;
	/**
	 * Flat-ground acceleration in RunChange mode 1: added in the direction of a held key and
	 * applied against the motion when coasting.
	 */
	public float gx=300;
	/**
	 * Overwritten by RunChange modes 2 and 4 before each use, so the initial -200 only stands
	 * until the first such call.
	 */
	public float gf=-200;  //斜面方向的加速度
	/**
	 * Recomputed from the key state on every normal tick; Action cases 18 to 20 override it to 2
	 * before calling RunChange.
	 */
	private int Keydirection;  //0--无按键，1--右，2--左
	
	/**
	 * Loop condition of run; clearing it lets the current tick, including its sleep, finish before
	 * the thread exits.
	 */
	public boolean flag=true;//线程开关
	GameLevel7 gl7;
	/**
	 * Milliseconds spent in bubble mode, counted in steps of span and reset to 0 when bubble mode
	 * ends.
	 */
	public int shuipaoTime;
	/**
	 * Timestamp of the current tick in nanoseconds; every step size below is (currTime - gl7.Time)
	 * / 1e9 seconds.
	 */
	double currTime; 
	public MoveThread(GameLevel7 gl)
	{
		this.gl7=gl;
		
	}
	public void run()
	{
		while(flag)
		{
			// With currTime equal to gl7.Time, every step size d is 0, so the time-based position
			// formulas leave the player where it is while the dialog shows.
			if(gl7.activity.drawdialog){
				currTime=gl7.Time;
			}else{
				currTime = System.nanoTime();//获取系统时间
			}
			
			if(!Constants.getShuiPao)
			{
			// GetArea runs before Action because it also snaps the position onto the matched
			// segment and can switch bubble mode on.
			int i=GetArea(gl7.S_x,gl7.S_y);
			// A direction is set only when updown is 1 together with a right or left keycode;
			// every other combination ends with Keydirection 0.
			if(gl7.activity.updown==2)
			{
				Keydirection=0;
			}
			if(gl7.activity.keycode==KeyEvent.KEYCODE_DPAD_RIGHT&&gl7.activity.updown==1)
			{
				Keydirection=1;
				Action(i);
			}
			else if(gl7.activity.keycode==KeyEvent.KEYCODE_DPAD_LEFT&&gl7.activity.updown==1)
			{
				Keydirection=2;
				Action(i);
			}
			else{
				Keydirection=0;
				Action(i);
			}
		}
			else
			{
				// Bubble mode: horizontal speed is fixed at +100, -100 or 0 by the key, and
				// vertical speed is a constant -50, with no gravity.
				shuipaoTime=shuipaoTime+span;

				// The start point is reset to the current position, so the displacement below
				// covers only this tick's interval.
				gl7.Start_X=gl7.S_x;
				gl7.Start_Y=gl7.S_y;
				if(gl7.activity.keycode==KeyEvent.KEYCODE_DPAD_RIGHT&&gl7.activity.updown==1)
				{
					gl7.V_x=100;
					gl7.StartV_x=100;
					// Example: over 20 ms (20,000,000 ns) at 100 px/s the player moves 100 * 0.02
					// = 2 px right; x is kept between 1930 and 2510.
					gl7.S_x=gl7.Start_X+(float)(gl7.V_x*(currTime-gl7.Time)/1000/1000/1000);
					if(gl7.S_x>2510)
					{
						gl7.S_x=2510;
					}
				}
				else if(gl7.activity.keycode==KeyEvent.KEYCODE_DPAD_LEFT&&gl7.activity.updown==1)
				{
					gl7.V_x=-100;
					gl7.StartV_x=-100;
					gl7.S_x=gl7.Start_X+(float)(gl7.V_x*(currTime-gl7.Time)/1000/1000/1000);
					if(gl7.S_x<1930)
					{
						gl7.S_x=1930;
					}
				}
				else
				{
					gl7.V_x=0;
					gl7.StartV_x=0; 
					gl7.S_x=gl7.Start_X;
				}
				gl7.V_y=-50;
				gl7.StartV_y=-50;
				// With V_y fixed at -50, y decreases by about 1 px per 20 ms tick.
				gl7.S_y=gl7.Start_Y+(float)(gl7.V_y*(currTime-gl7.Time)/1000/1000/1000);
				// Bubble mode ends after 16000 ms or on entering one of three rectangles. Position
				// is restored to this tick's start point and horizontal speed is zeroed, while V_y
				// and StartV_y keep the -50 set just above.
				if(shuipaoTime>=16000||(gl7.S_x>=2250&&gl7.S_x<=2410&&gl7.S_y>=960&&gl7.S_y<=1060)
						||(gl7.S_x>=2010&&gl7.S_x<=2160&&gl7.S_y>=810&&gl7.S_y<=910)||(gl7.S_x>=2110&&gl7.S_x<=2270&&gl7.S_y>=620&&gl7.S_y<=720))
				{
					Constants.getShuiPao=false;
					gl7.V_x=0;
					gl7.StartV_x=0;
					gl7.S_x=gl7.Start_X;
					gl7.S_y=gl7.Start_Y;
					shuipaoTime=0;
				}
				
			}
			// Taken after integrating, so the next tick's interval is the sleep plus that tick's
			// own work.
			gl7.Time=System.nanoTime();
			try {
				// An interrupt is only printed; the loop keeps running while flag is true.
				sleep(span);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	public void setFlag(boolean flag)
	{
		this.flag=flag;
		
	}
	//获得此时人物在地图的所在区域
	private int GetArea(float sx,float sy)
	{
		int k=0;
		if(sx>=300&sx<=1010&&sy>=1340&&sy<=1350)
		{
			k=1;     
				gl7.S_y=1345;
				gl7.Start_Y=1345;
				gl7.left=false;
				gl7.up=false;
		}
		else if(sx>1010&&sx<1480&&sy>=1120&&sy<=1350)
		{
			// Example: for the line from (1010,1350) to (1480,1120), k = -230/470 ≈ -0.489 and b ≈
			// 1844.3, so sy = 1300 gives x ≈ (1300 - 1844.3) / -0.489 ≈ 1112. If the distance test
			// fails, k stays 0 and the player falls freely.
			if(CompDistance(1010, 1350, 1480, 1120, sx, sy))
			{
				k=2;
				float []arr=getArr(1010, 1350, 1480, 1120);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}

		}
		else if(sx>=1480&&sx<1955&&sy>=1120&&sy<=1340)
		{
			if(CompDistance(1480, 1120, 1955, 1340, sx, sy))
			{
				k=3;
				float []arr=getArr(1480, 1120, 1955, 1340);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}
		}
		else if(sx>=1955&&sx<=2370&&sy>=1340&&sy<=1350)
		{
				k=4;
				gl7.S_y=1345;
				gl7.Start_Y=1345;
				gl7.left=false;
				gl7.up=false;
				// Inside this branch sy is already between 1340 and 1350, so the y test always
				// passes and only x in 2210–2280 decides whether bubble mode starts.
				if(sx>=2210&&sx<=2280&&sy>=1150&&sy<=1350)
				{
					Constants.getShuiPao=true;
				}
		}
		else if(sx>2370&&sx<2930&&sy>=1070&&sy<=1350)
		{
				if(CompDistance(2370, 1350, 2930, 1070, sx, sy))
				{
					k=5;
					float []arr=getArr(2370, 1350, 2930, 1070);
					gl7.Start_X=(sy-arr[1])/arr[0];
					gl7.S_x=gl7.Start_X;
					gl7.left=false;
					gl7.up=false;
				}
				
		}
		else if(sx>=2930&&sx<=3210&&sy>=1070&&sy<=1080)
		{
				k=6; 
				gl7.S_y=1075;
				gl7.Start_Y=1075;
				gl7.left=false;
				gl7.up=false;
		}
		else if(sx>3210&&sx<3240&&sy>=1080&&sy<=1260)
		{
			if(CompDistance(3210, 1080, 3240, 1260, sx, sy))
			{
				k=7;
				float []arr=getArr(3210, 1080, 3240, 1260);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}	
		}
		else if(sx>=3240&&sx<3310&&sy>=1260&&sy<=1410)
		{
			if(CompDistance(3240, 1260, 3310, 1410, sx, sy))
			{
				k=8;
				float []arr=getArr(3240, 1260, 3310, 1410);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}
		}
		else if(sx>=3310&&sx<3410&&sy>=1410&&sy<=1430)
		{
			if(CompDistance(3310, 1410, 3410, 1430, sx, sy))
			{
				k=9;
				float []arr=getArr(3310, 1410, 3410, 1430);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}
		}
		else if(sx>=3410&&sx<=3470&&sy>=1430&&sy<=1440)
		{
			// Code 91 is the short flat piece between codes 9 and 10; Action has its own case for
			// it.
			k=91;
			gl7.S_y=1435;
			gl7.Start_Y=1435;
			gl7.left=false;
			gl7.up=false;
		}
		else if(sx>3470&&sx<=3595&&sy>=1400&&sy<=1440)
		{
			if(CompDistance(3470, 1440, 3595, 1400, sx, sy))
			{
				k=10;
				float []arr=getArr(3470, 1440, 3595, 1400);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}
		}
		else if(sx>3595&&sx<=3620&&sy>=1260&&sy<=1400)
		{
			if(CompDistance(3595, 1400, 3620, 1260, sx, sy))
			{
				k=11;
				float []arr=getArr(3595, 1400, 3620, 1260);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}
		}
		else if(sx>3620&&sx<=3630&&sy>=1130&&sy<=1260)
		{
			if(CompDistance(3620, 1260, 3630, 1130, sx, sy))
			{
				k=12;
				float []arr=getArr(3620, 1260, 3630, 1130);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}
		}
		else if(sx>3630&&sx<3670&&sy>=1072&&sy<=1130)
		{
			if(CompDistance(3630, 1130, 3670, 1072, sx, sy))
			{
				k=13;
				float []arr=getArr(3630, 1130, 3670, 1072);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}
		}
		else if(sx>=3670&sx<=4030&&sy>=1072&&sy<=1078)
		{
			k=14;
			gl7.S_y=1075;
			gl7.Start_Y=1075;
			gl7.left=false;
			gl7.up=false;
		}
		else if(sx>4030&&sx<=4230&&sy>=1020&&sy<=1078)
		{
			if(CompDistance(4030, 1078, 4230, 1020, sx, sy))
			{
				k=15;
				float []arr=getArr(4030, 1078, 4230, 1020);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}
		}
		else if(sx>4230&&sx<=4300&&sy>=920&&sy<=1020)
		{
			if(CompDistance(4230, 1020, 4300, 920, sx, sy))
			{
				k=16;
				float []arr=getArr(4230, 1020, 4300, 920);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}
		}
		else if(sx>=4300&&sy>740&&sy<920)
		{
			k=17;
			gl7.S_x=4300;
			gl7.Start_X=4300;
			gl7.left=false;
			gl7.up=false;
		}
		else if(sx>4240&&sx<=4300&&sy>=600&&sy<=740)
		{
			if(CompDistance(4240, 600, 4300, 740, sx, sy))
			{
				k=18;
				float []arr=getArr(4240, 600, 4300, 740);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}
			
		}
		else if(sx>3890&&sx<=4240&&sy>=580&&sy<=600)
		{
			if(CompDistance(3890, 580, 4240, 600, sx, sy))
			{
				k=19;
				float []arr=getArr(3890, 580, 4240, 600);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}
			
		}
		else if(sx>3780&&sx<=3890&&sy>=550&&sy<=580)
		{
			if(CompDistance(3780, 550, 3890, 580, sx, sy))
			{
				k=20;
				float []arr=getArr(3780, 550, 3890, 580);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}
		}
		else if(sx>=3150&&sx<=3780&&sy>=710&&sy<=725)
		{
			k=21;
			gl7.S_y=715;
			gl7.Start_Y=715;
			gl7.left=false;
			gl7.up=false;
		}
		else if(sx>=2150&&sx<=2320&&sy>=1130&&sy<=1140)
		{
			k=22;
			gl7.S_y=1135;
			gl7.Start_Y=1135;
			gl7.left=false;
			gl7.up=false;
		}
		else if(sx>=2030&&sx<=2200&&sy>=810&&sy<=820)
		{
			k=23;
			gl7.S_y=815;
			gl7.Start_Y=815;
			gl7.left=false;
			gl7.up=false;
		}
		else if(sx>=2110&&sx<=2270&&sy>=630&&sy<=650)
		{
			k=24;
			gl7.S_y=640;
			gl7.Start_Y=640;
			gl7.left=false;
			gl7.up=false;
		}
		else if(sx>=2220&&sx<=2370&&sy>=970&&sy<=980)
		{
			k=25;
			gl7.S_y=975;
			gl7.Start_Y=975;
			gl7.left=false;
			gl7.up=false;
		}
		else if(sx>2370&&sx<=2620&&sy>=850&&sy<=980)
		{
			if(CompDistance(2370, 980, 2620, 850, sx, sy))
			{
				k=26;
				float []arr=getArr(2370, 980, 2620, 850);
				gl7.Start_X=(sy-arr[1])/arr[0];
				gl7.S_x=gl7.Start_X;
				gl7.left=false;
				gl7.up=false;
			}
		}
		else if(sx>2620&&sx<=2970&&sy>=850&&sy<=870)
		{
			k=27;
			gl7.S_y=860;
			gl7.Start_Y=860;
			gl7.left=false;
			gl7.up=false;
		}
		return k;
	}
	//移动执行体
private void Action(int k)
   {
	          double d=0;
		      switch(k)
		      {
		      case 0://-----------空白区域---------------
		    	  //KeyUp导致的物体抛出运动(此时u=0)，Ox轴匀速运动。Oy轴重力加速度运动。
		    	  float gegree=650;//重力加速度
		    	  // Example: d = 0.02 adds 650 * 0.0004 / 2 = 0.13 px of drop and raises V_y by
		    	  // 13.
		    	  d=((currTime-gl7.Time)/1000/1000/1000);
		    	  gl7.S_x=(float) (gl7.Start_X+gl7.V_x*d);//最好同步，防止出墙
		    	  gl7.S_y=(float) (gl7.Start_Y+gl7.StartV_y*d+(gegree*d*d/2));
		    	  gl7.V_y=(float) (gl7.StartV_y+gegree*d);
		    	  // The caps on V_y (±280) and V_x (±250) are applied after this tick's position,
		    	  // so they only affect later ticks.
		    	  if(Math.abs(gl7.V_y)>280)
		    	  {
		    		  if(gl7.V_y>=0)
		    			  gl7.V_y=280;
		    		  else
		    			  gl7.V_y=-280;
		    	  }
		    	  if( Math.abs(gl7.V_x)>250)
		    	  {
		    		  if(gl7.V_x>=0)
		    			  gl7.V_x=250;
		    		  else
		    			  gl7.V_x=-250;
		    	  }
		    	  // Left wall at x = 300 and floor at y = 1440; hitting either stops motion along
		    	  // that axis.
		    	  if(gl7.S_x<300)
		    	  {
		    		  gl7.S_x=300f;
		    		  gl7.V_x=0;
		    		  gl7.StartV_x=0;
		    	  }
		    	  if(gl7.S_y>1440)
		    	  {
		    		  gl7.Start_Y=1440f;
		    		  gl7.S_y=1440f;
		    		  gl7.StartV_y=0;
		    		  gl7.V_y=0;
		    	  }
		    
		    	  // Saves the results as the start of the next tick's integration.
		    	  gl7.StartV_y=gl7.V_y;
		    	  gl7.Start_X=gl7.S_x;
		    	  gl7.Start_Y=gl7.S_y;
		    	  	break;
		      //-----------直线运行区域---------------//
		      case 1:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
		    	  RunChange(1, 300, 1340, 1010, 1350, d);
		    	  break;
		      case 2://2区两个方向速度改变  Y轴有重力加速度   （玩家按方向键）
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(3, 1010, 1350, 1480, 1120, d);
		    	  break;
		      case 3:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(2, 1480, 1120, 1955, 1340, d);
		    	  break;
		      case 4:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(1, 1955, 1340, 2370, 1350, d);
		    	  break;
		      case 5:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(3, 2370, 1350, 2930, 1070, d);
		    	  break;
		      case 6:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(1, 2930, 1070, 3210, 1080, d);
		    	  break;
		      case 7:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(2, 3210, 1080, 3240, 1260, d);
		    	  break;
		      case 8:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(2, 3240, 1260, 3310, 1410, d);
		    	  break;
		      case 9:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(2, 3310, 1410, 3410, 1430, d);
		    	  break;
		      case 91:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(1, 3410, 1430,3470, 1440, d);
		    	  break;
		      case 10:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(3, 3470, 1440, 3595, 1400, d);
		    	  break;
		      case 11:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(3, 3595, 1400,3620, 1260, d);
		    	  break;
		      case 12:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(3, 3620, 1260, 3630, 1130, d);
		    	  break;
		      case 13:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(3, 3630, 1130,3670, 1072, d);
		    	  break;
		      case 14:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(1, 3670, 1072, 4030, 1078, d);
		    	  break;
		      case 15:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(3, 4030, 1078,4230, 1020, d);
		    	  break;
		      case 16:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(3, 4230, 1020,4300, 920, d);
		    	  break;
		      case 17:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(6, 4300, 920,4300, 740, d);
		    	  break;
		      case 18:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
		    	  // Code 18 forces a leftward speed of -300 and a left key before mode 4, so that
		    	  // part of the slope always carries the player left.
		    	  gl7.V_x=-300f;
		    	  gl7.StartV_x=-300f;
		    	  Keydirection=2;
			      RunChange(4, 4240, 600,4300, 740, d);
		    	  break;
		      case 19:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
		    	  // Codes 19 and 20 ignore the keys and always run mode 2 as if left were held.
		    	  Keydirection=2;
			      RunChange(2, 3890, 580,4240, 600, d);
		    	  break;
		      case 20:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
		    	  Keydirection=2;
			      RunChange(2, 3780, 550,3890, 580, d);
		    	  break;
		      case 21:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(1, 3150, 710, 3780,725, d);
		    	  break;
		      case 23:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(1, 2030, 810, 2200,820, d);
		    	  break;
		      case 22:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(1, 2150, 1130, 2320,1140, d);
		    	  break;
		      case 24:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(1, 2110, 630, 2270,650, d);
		    	  break;
		      case 25:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(1, 2220, 970, 2370,980, d);
		    	  break;
		      case 26:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(3, 2370, 980, 2620,850, d);
		    	  break;
		      case 27:
		    	  d=(currTime-gl7.Time)/1000/1000/1000;
			      RunChange(1, 2620, 850, 2970,870, d);
		    	  break;
		    default:break;
		      }
   }

//判断点X2Y2到直线X0Y0-X1Y1的距离是否不超过THRESHOLD
	public boolean CompDistance(float X0,float Y0,float X1,float Y1,float X2,float Y2)
	{
		// Finds the distance from (X2,Y2) to the line through the first two points with Heron's
		// formula: a is the line length, b and c the distances to the endpoints, s the triangle's
		// area, and the height is 2s/a. Example: line (0,0)-(100,0) and point (50,10) give s ≈ 500
		// and height 10. The test is against the infinite line, so callers restrict x and y first.
		// The int cast truncates, so 20.9 still passes. If rounding makes the product under the
		// root negative, sqrt gives NaN, which the int cast turns into 0, so the point counts as
		// on the line.
		float DIS=0.0f;
		int THRESHOLD=20;
		float a=(float)Math.sqrt((X0-X1)*(X0-X1)+(Y0-Y1)*(Y0-Y1));
		float b=(float)Math.sqrt((X0-X2)*(X0-X2)+(Y0-Y2)*(Y0-Y2));
		float c=(float)Math.sqrt((X1-X2)*(X1-X2)+(Y1-Y2)*(Y1-Y2));
		float circum=(a+b+c)/2.0f;
		float s=(float) Math.sqrt((circum-a)*circum*(circum-b)*(circum-c));
		 DIS=(int)(2.0f*s/a);
		if(DIS<=THRESHOLD)
			return true;
		return false;
	}
	//计算直线斜率与常数
	public float[] getArr(float X1,float Y1,float X2,float Y2)
	{
		// Slope and intercept of the line; X1 must differ from X2, and every caller passes
		// distinct x values.
		float k=(Y2-Y1)/(X2-X1);
		float b=Y1-X1*k;
		float []arr={k,b};
		return arr;
		
	}
//按区域类型计算人物的位置与速度
	public void RunChange(int jiaodu,float X1,float Y1,float X2,float Y2,double d)
	{
		// Each mode integrates with constant acceleration from Start_X/Start_Y and
		// StartV_x/StartV_y over d, then writes back both the current and the start values. Key
		// direction and the sign of StartV_x pick the branch.
		switch(jiaodu)
		{
		case 1:
			// Flat mode: vertical motion is cancelled and y is pinned to Y1, which can differ from
			// the value GetArea snapped to (1345 against Y1 = 1340 on segment 1).
			if(gl7.V_y!=0||gl7.StartV_y!=0)
			{
				gl7.V_y=0;
				gl7.StartV_y=0;
			}
			gl7.S_y=Y1;
			gl7.Start_Y=Y1;
			if(gl7.StartV_x>=0)
			{
				if(Keydirection==0)
				{
					if(gl7.StartV_x>gl7.X_ZERO)
					{
						// Example: StartV_x = 200 and d = 0.02 give S_x += 4 - 0.06 = 3.94 and V_x
						// = 200 - 6 = 194.
						float g=0-gx;//方向相反取负
						
						gl7.S_x=(float) (gl7.Start_X+gl7.StartV_x*d+(g*d*d/2));
						if(gl7.S_x>X2)
						{
							// X2 + 1 puts the player just past the segment end. For segment 1, x =
							// 1011 no longer matches its test (x <= 1010) and falls into segment
							// 2's range.
							gl7.S_x=X2+1;
						}
						gl7.Start_X=gl7.S_x;
						gl7.V_x=(float) (gl7.StartV_x+g*d);
						if(Math.abs(gl7.V_x)<=gl7.X_ZERO)
						{
							gl7.V_x=0;
						}
						gl7.StartV_x=gl7.V_x;
					}
				}
				else if(Keydirection==1)
				{
					float g=gx;
					gl7.S_x=(float) (gl7.Start_X+gl7.StartV_x*d+(g*d*d/2));
					gl7.V_x=(float) (gl7.StartV_x+g*d);
					if(gl7.S_x>X2)
					{
						gl7.S_x=X2+1;
					}
					gl7.Start_X=gl7.S_x;
					gl7.StartV_x=gl7.V_x;
				}
				else if(Keydirection==2)
				{
					// Pressing left while still or moving right only sets a speed just below
					// -X_ZERO, so the next tick takes the leftward branch; no movement happens
					// this tick.
					gl7.V_x=gl7.StartV_x=0-gl7.X_ZERO-1;
				}
			}
			else if(gl7.StartV_x<0)
			{
				if(Keydirection==0)
				{
					// Moving left with no key: a positive gx works against the negative speed
					// until it is within X_ZERO and is zeroed.
					float g=gx;
					gl7.S_x=(float) (gl7.Start_X+gl7.V_x*d+(g*d*d/2));
					if(gl7.S_x<X1)
					{
						gl7.S_x=X1-1;
					}
					gl7.Start_X=gl7.S_x;
					gl7.V_x=(float) (gl7.StartV_x+g*d);
					if(Math.abs(gl7.V_x)<=gl7.X_ZERO)
					{
						gl7.StartV_x=gl7.V_x=0;
					}
					else
					{
						gl7.StartV_x=gl7.V_x;
					}
				}
				else if(Keydirection==1)
				{
					gl7.V_x=gl7.StartV_x=0;
				}
				else
				{
					float g=0-gx;
					gl7.S_x=(float) (gl7.Start_X+gl7.V_x*d+(g*d*d/2));
					if(gl7.S_x<X1)
					{
						gl7.S_x=X1-1;
					}
					gl7.Start_X=gl7.S_x;
					gl7.V_x=(float) (gl7.StartV_x+g*d);
					gl7.StartV_x=gl7.V_x;
				
				}
			}
			// Horizontal speed on flat ground is capped at ±400.
			if(gl7.V_x>400)
			{
				gl7.V_x=400f;
			}
			if(gl7.V_x<-400)
			{
				gl7.V_x=-400f;
			}
			
			break;
		case 2:
			// Downhill-to-the-right slope. sin = (Y2 - Y1) / length; speed is the magnitude of the
			// start velocity; the distance S along the slope is split into a y part (sin * S) and
			// an x part (the other leg). Example on (1480,1120)-(1955,1340): length ≈ 523.5, sin ≈
			// 0.420, gf ≈ 294; speed 100 and d = 0.02 give S ≈ 2.06, dy ≈ 0.87, dx ≈ 1.87.
			if(gl7.StartV_x<0&&gl7.StartV_y>0)
				gl7.V_y=gl7.StartV_y=0;
			if(gl7.StartV_x>=0)
			{
				if(Keydirection==1||Keydirection==0)
				{
					float distance=Y2-Y1;
					float circum=(float) Math.sqrt((X2-X1)*(X2-X1)+distance*distance);
					float sin=distance/circum;
					gf=gy*sin;
					float tempf=(float) Math.sqrt(gl7.StartV_x*gl7.StartV_x+gl7.StartV_y*gl7.StartV_y);
					float S=(float) (tempf*d+(gf*d*d/2));//斜面上的运动距离 -- 在直角三角形C边
					 distance=sin*S;
					float X=(float) Math.sqrt(S*S-distance*distance);
					gl7.S_x=gl7.Start_X+X;
					gl7.S_y=gl7.Start_Y+distance;
					// Past the lower end, the player is placed exactly on (X2,Y2).
					if(gl7.S_y>Y2)
					{
						gl7.S_y=Y2;
						gl7.S_x=X2;
					}
					gl7.Start_X=gl7.S_x;
					gl7.Start_Y=gl7.S_y;
					float temp=(float) (tempf+gf*d);
					gl7.V_y=temp*sin;
					gl7.V_x=(float) Math.sqrt(temp*temp-gl7.V_y*gl7.V_y);
					gl7.StartV_x=gl7.V_x;
					gl7.StartV_y=gl7.V_y;
				}
				else if(Keydirection==2)
				{
					float distance=Y2-Y1;
					float circum=(float) Math.sqrt((X2-X1)*(X2-X1)+distance*distance);
					float sin=distance/circum;
					gf=0-gy*sin;
					float tempf=(float) Math.sqrt(gl7.StartV_x*gl7.StartV_x+gl7.StartV_y*gl7.StartV_y);
					float S=(float) (tempf*d+(gf*d*d/2));//斜面上的运动距离 -- 在直角三角形C边
					 distance=sin*S;
					float X=(float) Math.sqrt(S*S-distance*distance);
					if(distance<0)
						X=0-X;
					gl7.S_x=gl7.Start_X+X;
					gl7.S_y=gl7.Start_Y+distance;
					if(gl7.S_y>Y2)
					{
						gl7.S_y=Y2;
						gl7.S_x=X2;
					}
					gl7.Start_X=gl7.S_x;
					gl7.Start_Y=gl7.S_y;
					float temp=(float) (tempf+gf*d);
					// Once a climb slows below 67, small negative speeds beyond X_ZERO and Y_ZERO
					// are set so the next tick takes the leftward branch.
					if(Math.abs(temp)<67)
					{
						gl7.V_x=gl7.StartV_x=0-gl7.X_ZERO-10;
						gl7.V_y=gl7.StartV_y=0-gl7.Y_ZERO-10;
					}
					else{
					gl7.V_y=temp*sin;
					
					
					gl7.V_x=(float) Math.sqrt(temp*temp-gl7.V_y*gl7.V_y);
					gl7.StartV_x=gl7.V_x;
					gl7.StartV_y=gl7.V_y;
					}
				}	
			}
			else
			{
				// Moving left: a right key stops the player at once; the other branches treat
				// speed as negative so S, the y change and the x change all point up and to the
				// left.
				if(Keydirection==1)
				{
					gl7.V_x=gl7.V_y=gl7.StartV_x=gl7.StartV_y=0;
				}
				else if(Keydirection==2)
				{
					
					float distance=Y2-Y1;
					float circum=(float) Math.sqrt((X2-X1)*(X2-X1)+distance*distance);
					float sin=distance/circum;
					gf=0-gy*sin;
					float tempf=0;
					if(gl7.StartV_y==0)
					{
						// With no vertical component, the speed is just |StartV_x|.
						tempf=0-Math.abs(gl7.StartV_x);
					}
					else{
						tempf=0-(float) Math.sqrt(gl7.StartV_x*gl7.StartV_x+gl7.StartV_y*gl7.StartV_y);
						}
					float S=(float) (tempf*d+(gf*d*d/2));//斜面上的运动距离 -- 在直角三角形C边
					 distance=sin*S;
					float X=0-(float) Math.sqrt(S*S-distance*distance);
					gl7.S_x=gl7.Start_X+X;
					gl7.S_y=gl7.Start_Y+distance;
					gl7.Start_X=gl7.S_x;
					gl7.Start_Y=gl7.S_y;
					float temp=(float) (tempf+gf*d);
					gl7.V_y=temp*sin;
					gl7.V_x=0-(float) Math.sqrt(temp*temp-gl7.V_y*gl7.V_y);
					gl7.StartV_x=gl7.V_x;
					gl7.StartV_y=gl7.V_y;
				}
				else if(Keydirection==0)
				{
					float distance=Y2-Y1;
					float circum=(float) Math.sqrt((X2-X1)*(X2-X1)+distance*distance);
					float sin=distance/circum;
					gf=gy*sin;
					float tempf=0;
					if(gl7.StartV_y==0)
					{
						tempf=0-Math.abs(gl7.StartV_x);
					}
					else
					{
						tempf=0-(float) Math.sqrt(gl7.StartV_x*gl7.StartV_x+gl7.StartV_y*gl7.StartV_y);
					}
					float S=(float) (tempf*d+(gf*d*d/2));//斜面上的运动距离 -- 在直角三角形C边
					 distance=sin*S;
					float X=0 - (float) Math.sqrt(S*S-distance*distance);
					gl7.S_x=gl7.Start_X+X;
					gl7.S_y=gl7.Start_Y+distance;
					gl7.Start_X=gl7.S_x;
					gl7.Start_Y=gl7.S_y;
					float temp=(float) (tempf+gf*d);
					// With no key, downhill gravity slows the leftward climb, and below 67 every
					// velocity is zeroed.
					if(Math.abs(temp)<67)
					{
						gl7.V_y=gl7.V_x=gl7.StartV_x=gl7.StartV_y=0;
					}
					else{
					gl7.V_y=temp*sin;
					gl7.V_x=0-(float) Math.sqrt(temp*temp-gl7.V_y*gl7.V_y);
					gl7.StartV_x=gl7.V_x;
					gl7.StartV_y=gl7.V_y;
					}

				}
			}
			break;
		case 3:
		{
			// Uphill-to-the-right slope, with sin = (Y1 - Y2) / length positive. Speeds are
			// carried as negative magnitudes, so gravity terms shrink them toward zero when moving
			// up.
			float distance=Y1-Y2;
			float circum=(float) Math.sqrt((X2-X1)*(X2-X1)+distance*distance);
			float sin=distance/circum;
			if(gl7.StartV_x>0&&gl7.StartV_y>0)
				gl7.V_y=gl7.StartV_y=0;
			if(gl7.StartV_x>=0)
			{
				if(Keydirection==0||Keydirection==2)
				{
					float g=gy*sin;
					float tempf=0-(float) Math.sqrt(gl7.StartV_x*gl7.StartV_x+gl7.StartV_y*gl7.StartV_y);
					float S=(float) (tempf*d+(g*d*d/2));//斜面上的运动距离 -- 在直角三角形C边
					 distance=sin*S;
					float X=(float) Math.sqrt(S*S-distance*distance);
					if(distance>0)
						X=0-X;
					gl7.S_x=gl7.Start_X+X;
					gl7.S_y=gl7.Start_Y+distance;
					gl7.Start_X=gl7.S_x;
					gl7.Start_Y=gl7.S_y;
					float temp=(float) (tempf+g*d);
					// An uphill run that slows to 67 or less is turned into a small leftward speed
					// so the player rolls back.
					if(Math.abs(temp)<=67)
					{
						gl7.V_x=0-gl7.X_ZERO-1;
						gl7.V_y=gl7.Y_ZERO;
					}
					else
					{
						gl7.V_y=temp*sin;
						gl7.V_x=(float) Math.sqrt(temp*temp-gl7.V_y*gl7.V_y);
					}
					gl7.StartV_x=gl7.V_x;
					gl7.StartV_y=gl7.V_y;
				}
				else if(Keydirection==1)
				{
					float g=0-gy*sin;
					float tempf=0-(float) Math.sqrt(gl7.StartV_x*gl7.StartV_x+gl7.StartV_y*gl7.StartV_y);
					float S=(float) (tempf*d+(g*d*d/2));//斜面上的运动距离 -- 在直角三角形C边
					 distance=sin*S;
					float X=(float) Math.sqrt(S*S-distance*distance);
					gl7.S_x=gl7.Start_X+X;
					gl7.S_y=gl7.Start_Y+distance;
					gl7.Start_X=gl7.S_x;
					gl7.Start_Y=gl7.S_y;
					float temp=(float) (tempf+g*d);
					gl7.V_y=temp*sin;
					gl7.V_x=(float) Math.sqrt(temp*temp-gl7.V_y*gl7.V_y);
					
					gl7.StartV_x=gl7.V_x;
					gl7.StartV_y=gl7.V_y;
				}
				
			}
			else{
				if(Keydirection==1)
				{
					float g=gy*sin;
					
					float tempf=0-(float) Math.sqrt(gl7.StartV_x*gl7.StartV_x+gl7.StartV_y*gl7.StartV_y);
					float S=(float) (tempf*d+(g*d*d/2));//斜面上的运动距离 -- 在直角三角形C边
					distance=sin*S;
					float X=(float) Math.sqrt(S*S-distance*distance);
					gl7.S_y=gl7.Start_Y+distance;
					gl7.S_x=gl7.Start_X-X;
					// Rolling down to the left stops exactly at the lower end (X1,Y1).
					if(gl7.S_y>Y1)
					{
						gl7.S_y=Y1;
						gl7.S_x=X1;
					}
					gl7.Start_X=gl7.S_x;
					gl7.Start_Y=gl7.S_y;
					float temp=(float) (tempf+g*d);
					if(Math.abs(temp)<=67)
					{
						gl7.V_y=0;
						gl7.V_x=0;
					}
					
					else{
						gl7.V_y=temp*sin;
						gl7.V_x=0-(float) Math.sqrt(temp*temp-gl7.V_y*gl7.V_y);
						// Leftward speed with a right key held is capped at -100; without it, at
						// -380.
						if(gl7.V_x<=-100)
							gl7.V_x=-100;
					}
					gl7.StartV_x=gl7.V_x;
					gl7.StartV_y=gl7.V_y;
				}
				else if(Keydirection==2||Keydirection==0)
				{
					float g=gy*sin;
					
					float tempf=(float) Math.sqrt(gl7.StartV_x*gl7.StartV_x+gl7.StartV_y*gl7.StartV_y);
					float S=(float) (tempf*d+(g*d*d/2));//斜面上的运动距离 -- 在直角三角形C边
					distance=sin*S;
					float X=(float) Math.sqrt(S*S-distance*distance);
					gl7.S_y=gl7.Start_Y+distance;
					gl7.S_x=gl7.Start_X-X;
					if(gl7.S_y>Y1)
					{
						gl7.S_y=Y1;
						gl7.S_x=X1;
					}
					gl7.Start_X=gl7.S_x;
					gl7.Start_Y=gl7.S_y;
					float temp=(float) (tempf+g*d);
					gl7.V_y=temp*sin;
					gl7.V_x=0-(float) Math.sqrt(temp*temp-gl7.V_y*gl7.V_y);
					if(gl7.V_x<-380)
						gl7.V_x=-380;
					gl7.StartV_x=gl7.V_x;
					gl7.StartV_y=gl7.V_y;
				}
			}
			break;
		}
		case 4:
			// Used only for code 18. It acts only while StartV_x is below -X_ZERO: with a key it
			// climbs left along the line like mode 2; with no key it falls freely like Action case
			// 0, but with gy.
			if(gl7.StartV_x<0&&gl7.StartV_y>0)
			{
				gl7.V_y=gl7.StartV_y=0;
			}
			if(gl7.StartV_x<-gl7.X_ZERO)
			{
				
				if(Keydirection==1||Keydirection==2)
				{
					float distance=Y2-Y1;
					float circum=(float) Math.sqrt((X2-X1)*(X2-X1)+distance*distance);
					float sin=distance/circum;
					gf=0-gy*sin;
					float tempf=0;
					if(gl7.StartV_y==0)
					{
						tempf=0-Math.abs(gl7.StartV_x);
					}
					else{
						tempf=0-(float) Math.sqrt(gl7.StartV_x*gl7.StartV_x+gl7.StartV_y*gl7.StartV_y);
					}
					float S=(float) (tempf*d+(gf*d*d/2));//斜面上的运动距离 -- 在直角三角形C边
					distance=sin*S;
					float X=0-(float) Math.sqrt(S*S-distance*distance);
					gl7.S_x=gl7.Start_X+X;
					gl7.S_y=gl7.Start_Y+distance;
					gl7.Start_X=gl7.S_x;
					gl7.Start_Y=gl7.S_y;
					float temp=(float) (tempf+gf*d);
					gl7.V_y=temp*sin;
					gl7.V_x=0-(float) Math.sqrt(temp*temp-gl7.V_y*gl7.V_y);
					gl7.StartV_x=gl7.V_x;
					gl7.StartV_y=gl7.V_y;
				}
				else if(Keydirection==0)
				{
					gl7.S_x=(float) (gl7.Start_X+gl7.V_x*(currTime-gl7.Time)/1000/1000/1000);//最好同步，防止出墙
					gl7.S_y=(float) (gl7.Start_Y+gl7.StartV_y*(currTime-gl7.Time)/1000/1000/1000+gy*(currTime-gl7.Time)/1000/1000/1000*(currTime-gl7.Time)/1000/1000/1000/2);
					gl7.V_y=(float) (gl7.StartV_y+gy*(currTime-gl7.Time)/1000/1000/1000);
					if(Math.abs(gl7.V_y)>280)
					{
						if(gl7.V_y>=0)
							gl7.V_y=280;
						else{
							gl7.V_y=-280;
						}
						
					}
					if( Math.abs(gl7.V_x)>250)
			    	  {
			    		  if(gl7.V_x>=0)
			    			  gl7.V_x=250;
			    		  else
			    			  gl7.V_x=-250;
			    	  }
					if(gl7.S_x<300)
			    	  {
			    		  gl7.S_x=300f;
			    		  gl7.V_x=0;
			    		  gl7.StartV_x=0;
			    	  }
					  if(gl7.S_y>1440)
			    	  {
			    		  gl7.Start_Y=1440f;
			    		  gl7.S_y=1440f;
			    		  gl7.StartV_y=0;
			    		  gl7.V_y=0;
			    	  }
					gl7.StartV_y=gl7.V_y;
					gl7.Start_X=gl7.S_x;
					gl7.Start_Y=gl7.S_y;
				}
			}
			break;
		case 6:
			// Vertical wall mode for code 17: the whole speed becomes vertical, signed by
			// StartV_y, and horizontal speed is zeroed.
			float v0=(float) Math.sqrt(gl7.StartV_x*gl7.StartV_x+gl7.StartV_y*gl7.StartV_y);
			gl7.V_x=gl7.StartV_x=0;
			v0=gl7.StartV_y<0?0-v0:v0;
			gl7.V_y=gl7.StartV_y=v0;
			if(Keydirection==0)
			{
				gl7.S_y=(float) (gl7.Start_Y+gl7.StartV_y*d+(gy*d*d/2));
				// Falling below y = 920 places the player on the top of segment 16 at (4300,920),
				// with a small leftward speed.
				if(gl7.S_y>920)
				{
					gl7.S_x=gl7.Start_X=4300;
					gl7.S_y=920;
					gl7.StartV_x=gl7.V_x=0-gl7.X_ZERO;
				}
				gl7.Start_Y=gl7.S_y;
				gl7.V_y=(float) (gl7.StartV_y+gy*d);
				gl7.StartV_y=gl7.V_y;
			}
			else if(Keydirection==1)
			{
				// With right held, the player keeps its vertical speed without gravity.
				gl7.S_y=(float) (gl7.Start_Y+gl7.StartV_y*d);
				gl7.Start_Y=gl7.S_y;
			}
			else{
				gl7.StartV_x=gl7.V_x=-300f;
				gl7.S_y=(float) (gl7.Start_Y+gl7.StartV_y*d+(gy*d*d/2));
				gl7.Start_Y=gl7.S_y;
				gl7.S_x=(float) (gl7.Start_X+gl7.StartV_x*d);
				gl7.Start_X=gl7.S_x;
				gl7.V_y=(float) (gl7.StartV_y+gy*d);
				gl7.StartV_y=gl7.V_y;
				if(gl7.S_x>=4230&&gl7.S_x<=4300&&gl7.S_y>=920&&gl7.S_y<=1020)
				{
					// Landing inside segment 16's box puts y on its line from (4230,1020) to
					// (4300,920); for example, x = 4265 gives y = 1020 - 35 * 100 / 70 = 970.
					gl7.S_y=gl7.Start_Y=1020-(gl7.S_x-4230)*100f/70;
				}
			}
			
			break;
		default:break;
		}
	
	}
}
