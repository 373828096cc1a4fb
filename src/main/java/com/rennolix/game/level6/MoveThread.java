/*
 * Runs the ball physics for this level on its own thread. Each pass takes a timestamp and finds
 * which ledge, slope, pipe or wall the point (S_x, S_y) lies on, then advances position and
 * velocity by the time since the previous pass. GetArea maps the point to an area number, snaps
 * the ball onto that surface and updates the Open29, open291, close30, open41, from32 and from33
 * gates that decide which overlapping surfaces count. Action turns the number into a RunChange
 * call with a motion mode and the surface's end points. All motion state lives in the shared
 * GameLevel6 object: Start_X/Start_Y and StartV_x/StartV_y are the base of a step, and S_x/S_y and
 * V_x/V_y are its result. Most steps copy the result back into the Start fields, so the next pass
 * continues from there. While Constants.getShuiPao is set, the surface logic is skipped and the
 * ball drifts upward for a counted number of passes.
 */
package com.rennolix.game.level6;

import android.view.KeyEvent;

import com.rennolix.game.Constants;

public class MoveThread extends Thread {  
	/**
	 * Besides being the sleep time in milliseconds, span is also added to shuipaoTime once per
	 * bubble pass, so that counter measures passes rather than wall-clock time.
	 */
	public int span = 20; // 动画帧的时间间隔  
	/**
	 * Added to the y velocity in free fall, so positive y is the falling direction and 1280 acts
	 * as the lowest floor.
	 */
	public float gy = 700;  // 重力加速度  
	/**
	 * Horizontal acceleration or braking used by the flat modes (1 and 89). A held key adds it,
	 * and it slows the ball when no key is held.
	 */
	public float gx = 300;  
	/**
	 * 0 means no key, 1 means right, 2 means left. run sets it before each Action call and
	 * RunChange reads it; Action case 36 overrides it with 2.
	 */
	private int Keydirection;  
	/**
	 * Shared scratch value: modes 2 and 4 overwrite it with the along-slope gravity component, and
	 * mode 89 reads whatever value the last such call left.
	 */
	public float gf = -300; // 斜面上加速度  
	/**
	 * Nanosecond timestamp for this pass. Each step measures elapsed time as currTime minus
	 * gl6.Time, divided by 10^9.
	 */
	double currTime; 
	/**
	 * Grows by span on each bubble pass; at 11000 with span 20 that is 550 passes, however long
	 * each pass really takes.
	 */
	public int shuipaoTime ;
	public boolean flag = true;  
	GameLevel6 gl6;  
	
	 /**
	  * These gates are written only by GetArea branches (areas 14, 15, 19, 291, 32, 33, 34, 35,
	  * 40) and read by its later box tests and by mode 3.
	  */
	 public boolean Open29; //为true时3580-3865的板子(29)可用
     public boolean open291 ; //为true时3865-4020的板子(291)可用
     public boolean from32 ; //是否从板子32下来。
     public boolean close30 ; //为true时板子30不可用
     public boolean from33 ; //是否是从板子33上跳下来
     public boolean open41;  //为true时板子41可用
	  
	    public MoveThread( GameLevel6 gl6){    
	    	this.gl6 = gl6;  
	    }  
	    /**
	     * Each pass has four steps: take a timestamp, then either step the surface physics or the
	     * bubble drift, then store the pass end in gl6.Time, then sleep span milliseconds.
	     */
	    public void run(){  
	    	while(flag){  
	    		// While a dialog is drawn, currTime equals gl6.Time, so every elapsed term below
	    		// is zero and the time-based steps move nothing.
	    		if(gl6.activity.drawdialog){
	    			currTime = gl6.Time;
	    		}else{
	    			currTime = System.nanoTime(); // 获取系统时间(单位：纳秒)  
	    		}
	    		 
	    	// Normal mode: locate the surface first so that Action can step the motion for that
	    	// area.
	    	if(!Constants.getShuiPao){
	    			
	    	// GetArea also snaps S_x/S_y and flips gates, so it must run before Action reads the
	    	// positions.
	    	int S_Area = GetArea(gl6.S_x,gl6.S_y);
	    	if(gl6.activity.updown == 2){
				Keydirection = 0;
			}
	    	// A direction counts only while updown is 1; any other updown value, including 2,
	    	// leaves Keydirection at 0.
	    	if((gl6.activity.keycode == KeyEvent.KEYCODE_DPAD_RIGHT) && gl6.activity.updown == 1){
				Keydirection = 1;
				Action(S_Area);
			}else if((gl6.activity.keycode == KeyEvent.KEYCODE_DPAD_LEFT) && gl6.activity.updown == 1){
				Keydirection = 2;
				Action(S_Area);
			}else {
				Keydirection = 0;
				Action(S_Area);
			}
	    		
	    	}else{
	    		// Bubble mode skips GetArea, so no surface can stop the ball; only the x limits
	    		// below apply.
	    		shuipaoTime +=span;
	    		 gl6.Start_X = gl6.S_x;  
	    		 gl6.Start_Y = gl6.S_y;  
	    		// Holding right gives a fixed 100 per second, with x capped at 4550; nothing is
	    		// added on top of the earlier speed.
	    		if(gl6.activity.keycode == KeyEvent.KEYCODE_DPAD_RIGHT && gl6.activity.updown == 1){
	    			gl6.V_x = 100;
	    			gl6.StartV_x = 100;
					 // Elapsed nanoseconds become seconds, so 20 ms of elapsed time moves the ball
					 // 100 * 0.02 = 2 units to the right.
					 gl6.S_x = (float)(gl6.Start_X + gl6.V_x *(currTime - gl6.Time)/1000/1000/1000);
					if(gl6.S_x > 4550){
						gl6.S_x = 4550;
					}
				}else if(gl6.activity.keycode == KeyEvent.KEYCODE_DPAD_LEFT&& gl6.activity.updown == 1){
					gl6.V_x = -100;
					gl6.StartV_x = -100;
					 gl6.S_x = (float)(gl6.Start_X + gl6.V_x *(currTime - gl6.Time)/1000/1000/1000);
					// The left limit of 4100 is applied only while left is held, just as the 4550
					// limit applies only while right is held.
					if(gl6.S_x < 4100){
						gl6.S_x = 4100;
					}
				}else{
					gl6.V_x = 0;
					gl6.StartV_x = 0;
					 gl6.S_x = (float)(gl6.Start_X + gl6.V_x *(currTime - gl6.Time)/1000/1000/1000);
				}
	    		 // A negative y velocity means rising: at -50 and 0.02 s per pass the ball climbs
	    		 // 1 unit per pass, about 550 units over the whole drift.
	    		 gl6.V_y = -50;
	    		 gl6.StartV_y = -50;  
	    	    	gl6.S_y =(float)( gl6.Start_Y + gl6.V_y *(currTime - gl6.Time)/1000/1000/1000);  
	    	    	// After the counted passes the bubble ends and the horizontal speed is zeroed.
	    	    	// The Start values are set so that the next normal pass begins free fall from
	    	    	// the current spot.
	    	    	if(shuipaoTime>=11000){
	    	    		Constants.getShuiPao = false;
	    	    		 gl6.V_x = 0;
				    		gl6.StartV_x =0;
	    	    		gl6.Start_X = gl6.S_x;  
		    		    gl6.Start_Y = gl6.S_y;    
	    	    shuipaoTime =0;
	    		}
	    	}
	    		  
	    	// Taken after the step, so the next pass's elapsed time covers this pass's sleep plus
	    	// its own work. Every step measures its elapsed time from this value.
	    	gl6.Time = System.nanoTime();  		
	    		
	  // An interrupt only prints and the loop goes on. Only setFlag(false) ends it, after the
	  // current pass.
	  try {  
	    	sleep(span);  
		} catch (InterruptedException e) {  
	  	e.printStackTrace();  
			}  
	    }  
}  
	    
	  
	    /**
	     * Setting false ends run after the pass in progress, because the loop checks flag only at
	     * the top.
	     */
	    public void setFlag(boolean flag){  
	    	this.flag = flag;  
	    }  
  
	  //获取所在区域编号  
  private int GetArea(float x ,float y){  
  	    // Returns the number of the area under (x, y), or 0 for free fall. Branches are tested in
  	    // order and the first box that contains the point wins. If that box's CompDistance test
  	    // fails, the method returns 0 without trying any later box. Slope areas move S_x and
  	    // Start_X onto their line, flat areas fix S_y, and walls fix S_x. Open29, open291, close30
  	    // and open41 decide whether areas 29, 291, 30 and 41 can match, and several areas change
  	    // those flags.
  	    if(x>=240&&x<300&&y>=750&&y<=930){                      //1  
  	    	// Slopes must pass the within-20-units-of-the-line test on top of the box test. The
  	    	// ball's x is then moved onto the line at its current y.
  	    	if(CompDistance(240, 750, 300, 930, x, y)){  
  	    		float[] area = getArr(240, 750, 300, 930);  
  	    		// Solves y = k*x + b for x: for area 1, getArr gives k = 3 and b = 30, so y = 840
  	    		// yields x = (840 - 30) / 3 = 270.
  	    		float s_x=(y-area[1])/area[0];  
  	    		gl6.S_x = gl6.Start_X = s_x;   
	  	      // The low limit at 240 matches the left edge that free fall also enforces, and it
	  	      // also stops the horizontal motion.
	  	      if(gl6.S_x<240){  
				gl6.S_x = 240;   
				gl6.V_x = 0;  
				gl6.StartV_x = 0;  
  	    		} 
  	    		gl6.left =false;
  	    		gl6.up = false;    
  	            return 1;  
  	    	 }  
  	    }else if(x>=300&&x<380&&y>=930&&y<=955){          //2  
    		if(CompDistance(300, 930, 380, 955, x, y)){  
	    		float[] area = getArr(300, 930, 380, 955);  
	    		 float s_x= (y-area[1])/area[0];  
	    		 gl6.S_x = gl6.Start_X = s_x;  
	    		     gl6.left =false;
	         		gl6.up = false;   
	    		return 2;  
	    	}  
  	    }else if(x>=380&&x<=450&&y>=955&&y<=965){         //3  
  	    	// Flat areas need no distance test: being inside the thin box is enough, and y is
  	    	// fixed to the ledge height.
  	    	gl6.S_y = 960;  
  	    	gl6.Start_Y = 960;  
  	    	gl6.left =false;
    		gl6.up = false;  
  	    	return 3;  
  	    }else if(x>450&&x<1100&&y>=965&&y<=1280){       //4  
  	    	if(CompDistance(450, 965, 1100, 1280, x, y)){  
  	    		float[] area = getArr(450, 965, 1100, 1280);  
  	    		float s_x=(y-area[1])/area[0];  
  	    		gl6.S_x = gl6.Start_X = s_x;  
	  	    	gl6.left =false;
	      		gl6.up = false;  
	  	        return 4;  
  	    	}  
  	    }else if(x>=1100&&x<=1400&&y==1280){            //5  
  	    	gl6.S_y = 1280;  
  	    	gl6.Start_Y = 1280;  
  	       gl6.left =false;
    		gl6.up = false;
  	    	return 5;  
  	    }else if(x>1400&&x<=1560&&y>=1195&&y<=1280){  //6  
  	    	// The end points are given right-high to left-low here. getArr and CompDistance give
  	    	// the same line either way, so the order does not change the snap.
  	    	if(CompDistance(1400, 1280, 1560, 1195, x, y)){  
  	    		float[] area = getArr(1400, 1280, 1560, 1195);  
  	    		float s_x= (y-area[1])/area[0];  
  	    		gl6.S_x = gl6.Start_X = s_x;   
  	    		gl6.left =false;
  	    		gl6.up = false;  
  	    		return 6;  
  	    	}  
  	    }else if(x>1560&&x<1740&&y>=1195&&y<=1280){   //7  
  	    	if(CompDistance(1560, 1195, 1740, 1280, x, y)){  
	    		float[] area = getArr(1560,1195,1740,1280);  
	    		float s_x = (y-area[1])/area[0];   
	    		gl6.S_x = gl6.Start_X = s_x;      
	    		gl6.left =false;
	    		gl6.up = false;   
	    		return 7;  
	    	}  
  	    }else if(x>=1740&&x<=1880&&y==1280){              //8  
  	    	gl6.S_y = 1280;  
  	    	gl6.Start_Y = 1280;  
  	    	gl6.left =false;
    		gl6.up = false;  
  	    	return 8;  
  	    }else if(x>1880&&x<2030&&y>=1195&&y<=1280){    //9  
  	    	if(CompDistance(1880, 1280, 2030, 1195, x, y)){  
	    		float[] area = getArr(1880, 1280, 2030, 1195);  
	    		float s_x=(y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;   
	    		return 9;  
	    	}     
  	    }else if(x>=2030&&x<2220&&y>=1195&&y<=1280){    //10  
  	    	if(CompDistance(2030, 1195, 2220, 1280, x, y)){  
	    		float[] area = getArr(2030, 1195, 2220, 1280);  
	    		float s_x=(y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;   
	    		return 10;  
	    	}     
  	    }else if(x>=2220&&x<=2400&&y==1280){                //11  
  	    	gl6.S_y = 1280;  
  	    	gl6.Start_Y = 1280;  
  	    	gl6.left =false;
    		gl6.up = false;  
  	    	return 11; 
  	    }else if(x>2400&&x<2870&&y>=1055&&y<=1280){   //12  
  	    	if(CompDistance(2400, 1280, 2870, 1055, x, y)){  
	    		float[] area = getArr(2400, 1280, 2870, 1055);  
	    		float s_x=(y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;  
	    		return 12;  
	    	}     
  	    }else if(x>=2870&&x<3350&&y>=1055&&y<=1280){   //13  
  	    	if(CompDistance(2870,1055,3350,1280,x,y)){  
	    		float[] area = getArr(2870,1055,3350,1280);  
	    		float s_x=(y-area[1])/area[0];  
	    		gl6.S_x =gl6.Start_X = s_x;  
	    		gl6.left =false;
				  gl6.up = false;  
	    		return 13;  
	    	}  
  	    }else if(x>=3350&x<=3580&&y==1280){               //14  
  	    	gl6.S_y = 1280;  
  	    	gl6.Start_Y = 1280;  
  	    	gl6.left =false;
    		gl6.up = false;  
  	    	// Landing on area 14 opens the slopes 29 and 291 and clears the open41 and from33
  	    	// gates.
  	    	Open29 = true;
  	    	open291 = true;
  	    	open41 = false;
  	    	from33 = false;
  	    	return 14; 
  	    }else if(x>=4000&&x<=4220&&y==1280){               //15  
  	    	gl6.S_y = 1280;  
  	    	gl6.Start_Y = 1280;  
  	    	gl6.left =false;
    		gl6.up = false;  
    		// Area 15 resets every gate except from32: slopes 29 and 291 close again and slope 30
    		// becomes usable.
    		open41 =false;
    		Open29 = false;
    		open291 = false;
    		close30 = false;
    		from33 = false;
  	    	return 15; 
  	    }else if(x>=4780&&x<=5050&&y>=1000&&y<=1010){               //17  
  	    	gl6.S_y = gl6.Start_Y = 1000;  
  	    	gl6.left =false;
    		gl6.up = false;  
  	    	return 17;  
  	    }else if(x>5050&&x<=5110&&y>=970&&y<=1010){      //18  
  	    	if(CompDistance(5050, 1010, 5110, 970, x, y)){  
	    		float[] area = getArr(5050, 1010, 5110, 970);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;   
	    		gl6.left =false;
	    		gl6.up = false;    
	    		return 18;  
	    	}  
  	    }else if(x>5110&&x<=5210&&y>=960&&y<=970){          //19  
  	    	if(CompDistance(5110, 970, 5210, 960, x, y)){  
	    		float[] area = getArr(5110, 970, 5210, 960);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;   
	    		// Reaching area 19 clears from32, which area 32 sets while the ball is in the
	    		// pipe.
	    		from32 = false;
	    		return 19;  
	    	}  
  	    }else if(x>5210&&x<=5270&&y>=860&&y<=960){          //191  
  	    	if(CompDistance(5210, 960, 5270, 860, x, y)){  
	    		float[] area = getArr(5210, 960, 5270, 860);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;  
	    		return 191;  
	    	}  
  	    }else if(x>=5270&&y>670&&y<860){                //20  
  	    	gl6.S_x = gl6.Start_X = 5270;  
  	    	gl6.left =false;
    		gl6.up = false;   
  	    	return 20;  
  	    }else if(x>5210&&x<=5270&&y>=600&&y<=670){          //201  
  	    	if(CompDistance(5270, 670, 5210, 600, x, y)){  
	    		float[] area = getArr(5270, 670, 5210, 600);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;  
	    		return 201;  
	    	}  
  	    }else if(x>=5160&&x<=5210&&y>=580&&y<=600){           //21  
  	    	if(CompDistance(5210, 600, 5160, 580, x, y)){  
	    		float[] area = getArr(5210, 600, 5160, 580);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;  
	    		return 21;  
	    	}  
  	    }else if(x>=4840&&x<=5160&&y>=795&&y<=805){         //23  
  	    	gl6.S_y = gl6.Start_Y = 800;  
  	    	gl6.left =false;
    		gl6.up = false;   
  	    	return 23;  
  	    }else if(x>=4600&&x<4840&&y>=670&&y<=805){           //24  
  	    	if(CompDistance(4600, 670, 4840, 795, x, y)){  
	    		float[] area = getArr(4600, 670, 4840, 795);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;  
	    		return 24;  
	    	}  
  	    }else if(x>4170&&x<4360&&y>=1080&&y<=1090){    //25  
  	    	gl6.S_y = gl6.Start_Y = 1085;  
  	    	gl6.left =false;
    		gl6.up = false;  
    		close30 = false;
    		// Setting the bubble flag makes the next pass of run enter the upward drift instead of
    		// calling GetArea.
    		if(x>=4270&&x<=4330&&y>=1070&&y<=1080){
    			Constants.getShuiPao = true;
    		}
  	    	return 25;
  	    }else if(x>4220&&x<4780&&y>=1000&&y<=1280){  //16  
  	    	if(CompDistance(4220, 1280, 4780, 1000, x, y)){  
	    		float[] area = getArr(4220, 1280, 4780, 1000);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;  
	    		return 16;  
	    	}  
  	    }else if(x>4230&&x<=4410&&y>=890&&y<=900){     //26  
  	    	gl6.S_y = gl6.Start_Y = 895;     
  	    	gl6.left =false;
    		gl6.up = false;   
  	    	return 26;  
  	    }else if(x>4280&&x<=4450&&y>=735&&y<=755){     //27  
  	    	gl6.S_y = gl6.Start_Y = 745;  
  	    	gl6.left =false;
    		gl6.up = false;   
  	    	return 27;  
  	    }else if(x>4201&&x<=4350&&y>=590&&y<=600){      //28  
  	    	gl6.S_y = gl6.Start_Y = 590;  
  	    	gl6.left =false;
    		gl6.up = false;  
  	    	return 28;  
  	    }else if(x>3580&&x<=3865&&y>=1160&&y<=1280&&Open29){  //29  
  	    	if(CompDistance(3580, 1280, 3865, 1160, x, y)){  
	    		float[] area = getArr(3580, 1280, 3865, 1160);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;  
	    		return 29;  
	    	}  
  	    }else if(x>3865&&x<=4020&&y<=1160&y>=1030&&open291){            //291  
  	    	if(CompDistance(3865, 1160, 4020, 1030, x, y)){  
	    		float[] area = getArr(3865, 1160, 4020, 1030);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;  
	    		from33 = false;
	    		return 291;  
	    	}  
  	    }else if(x>=3700&x<4000&&y>=1160&&y<=1280&&!close30){           //30  
  	    	if(CompDistance(3700, 1160, 4000, 1280, x, y)){  
	    		float[] area = getArr(3700, 1160, 4000, 1280);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;  
	    		return 30;  
	    	}  
  	    }else if(x>4020&&x<=4030&&y>=960&&y<=1030){            //31  
  	    	// Unless the ball comes from area 33 or moves leftward or quickly upward, this short
  	    	// piece returns 0, so Action treats it as free fall.
  	    	if(gl6.V_y>-360&&gl6.V_x>0&&!from33){  
  	    		return 0;  
  	    	}else{  
  	    		if(CompDistance(4020, 1030, 4030, 960, x, y)){  
		    		float[] area = getArr(4020, 1030, 4030, 960);  
		    		float s_x = (y-area[1])/area[0];  
		    		gl6.S_x = gl6.Start_X = s_x;    
		    		gl6.left =false;
		    		gl6.up = false;  
		    		return 31;  
		    	}    
  	    	}  
  	    }else if(x>4030&&x<4040&&y>=800&&y<=960){           //32     
  	    		// Area 32 pins x instead of using a line: 4030 after coming off area 33, 4035
  	    		// otherwise; mode 6 then moves the ball vertically.
  	    		if(from33){
  	    			gl6.S_x = gl6.Start_X = 4030;
  	    		}else{
  	    			gl6.S_x = gl6.Start_X = 4035;
  	    		}
		    gl6.left =false;
	    	gl6.up = false; 
	    	from32 = true;
	    	close30 = false;
	    	// Moving downward in area 32 closes slope 30 and opens 29 and 291, changing which
	    	// surface catches the ball below.
	    	if(gl6.V_y>0){
	    		close30 = true;
	    		open291 = true;
	    		Open29 = true;
	    	}
	    	
	    	return 32;  
	    }else if(x>=3990&&x<=4040&&y>=730&&y<=800){          //33  
  	    	if(CompDistance(3990, 730, 4040, 800, x, y)){  
	    		float[] area = getArr(3990, 730, 4040, 800);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;    
	    		// from33 is set only while the ball moves downward on this piece; mode 3 and area
	    		// 31 read it later.
	    		if(gl6.V_y>0){
	    			from33 = true;
	    		}
	    		return 33;  
	    	}  
  	    }else if(x>3960&&x<=3990&&y>=700&&y<=730){           //34  
  	    	if(CompDistance(3960, 700, 3990, 730, x, y)){  
	    		float[] area = getArr(3960, 700, 3990, 730);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;   
	    		// Reaching area 34 opens slope 291.
	    		open291 = true;
	    		return 34;  
	    	}  
  	    }else if(x>3700&x<=3960&&y>=700&&y<=710){            //35  
  	    	gl6.S_y = gl6.Start_Y = 705; 
  	    	gl6.left =false;
    		gl6.up = false;  
    		// The direction of travel on this ledge sets the gates: moving right opens 29 and 291
    		// and closes 30; otherwise all three flip the other way.
    		if(gl6.V_x>0){
    			open291 = true;
    			Open29 = true;
    			close30 = true;
    		}else{
    			open291 = false;
    			Open29 = false;
    			close30 = false;
    		}
  	       
    		return 35;  
  	    }else if(x>3650&&x<=3700&&y>=710&&y<=730){            //36  
  	    	if(CompDistance(3650, 730, 3700, 710, x, y)){  
	    		float[] area = getArr(3650, 730, 3700, 710);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;      
	    		gl6.left =false;
	    		gl6.up = false; 
	    		return 36;  
	    	}  
  	    }else if(x>3550&&x<=3650&&y>=730&&y<=800){          //37  
  	    	if(CompDistance(3650, 730, 3550, 800, x, y)){  
	    		float[] area = getArr(3650, 730, 3550, 800);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;      
	    		gl6.left =false;
	    		gl6.up = false;   
	    		return 37;  
	    	}  
  	    }else if(x>=3550&&x<3560&&y>=800&&y<=960){             //38  
  	    	// A vertical wall at x 3555; mode 88 then sets the vertical motion.
  	    	gl6.S_x = gl6.Start_X = 3555;  
  	    	gl6.left =false;
    		gl6.up = false;   
  	       return 38;  
  	    }else if(x>=3560&&x<3600&&y>=960&&y<=1030){  //39  
  	    	if(CompDistance(3560, 960, 3600, 1030, x, y)){  
	    		float[] area = getArr(3560, 960, 3600, 1030);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;   
	    		return 39;  
	    	}  
  	    }else if(x>=3600&&x<3700&&y>=1030&&y<=1160){  //40  
  	    	if(CompDistance(3600, 1030, 3700, 1160, x, y)){  
	    		float[] area = getArr(3600, 1030, 3700, 1160);  
	    		float s_x = (y-area[1])/area[0];  
	    		gl6.S_x = gl6.Start_X = s_x;    
	    		gl6.left =false;
	    		gl6.up = false;     
	    		// Leaving through slope 40 closes slope 29 again.
	    		Open29 = false;
	    		return 40;  
	    	}  
  	    }else if(x>3580&&x<4000&&y>=1270&&y<=1280&&open41){    //41  
  	    	gl6.S_y = gl6.Start_Y = 1280;  
  	    	gl6.left =false;
    		gl6.up = false;  
  	    	return 41;  
  	    } 
  	    // Reached when no box matches, or when a matched slope fails the distance test; Action
  	    // then runs free fall.
  	    return 0;  
  
  	  }  
    	    
  	  /**
  	   * Each case turns the elapsed nanoseconds into seconds and then calls RunChange with the
  	   * mode and end points of the same surface GetArea used. Case 0 handles free fall directly.
  	   */
  	  private void Action(int i){  
  	  	switch(i){  
  		case 0:
  			double nowTime = (currTime - gl6.Time)/1000/1000/1000;
  			gl6.S_x = (float)(gl6.Start_X + gl6.V_x * nowTime);
  			//-----------------------匀加速----------------------------------//
  			gl6.S_y =(float)( gl6.Start_Y + gl6.StartV_y * nowTime + gy * nowTime * nowTime/2 );  
			// Example: starting at rest with 0.02 s elapsed, y grows by 700 * 0.0004 / 2 = 0.14
			// and V_y becomes 14. Position uses the uncapped formula, and only the new velocity is
			// capped below.
			gl6.V_y = (float)(gl6.StartV_y + gy * nowTime);
  			// Limiting V_y to 220 limits the StartV_y of the next pass; from rest this limit is
  			// reached after about 220 / 700 = 0.31 s of falling.
  			if(Math.abs(gl6.V_y) > 220){
  				if(gl6.V_y>=0){
  					gl6.V_y = 220;
	  	  		}else{
	  	  			gl6.V_y = -220;
	  	  		}
  			}
  			if(Math.abs(gl6.V_x) > 300){
  				if(gl6.V_x>=0){
  					gl6.V_x = 300;
	  	  		}else{
	  	  			gl6.V_x = -300;
	  	  		}
  			}
  			//---------------------------------------------------------------//
  			if(gl6.S_x < 240){
  				gl6.S_x = 240;
  				gl6.V_x = 0;
  				gl6.StartV_x = 0;
  			}
			 // The floor at 1280 zeroes the vertical speed, which lets the exact y == 1280 tests
			 // in GetArea match on the next pass.
			 if(gl6.S_y > 1280){
	    		  gl6.Start_Y = gl6.S_y = 1280;
	    		  gl6.StartV_y = gl6.V_y = 0;
	    	  }
	    	  // Copying the result into the Start fields makes the next pass integrate from here,
	    	  // measured from the new gl6.Time.
	    	  gl6.StartV_y = gl6.V_y;  
			  gl6.Start_X = gl6.S_x;  
	    	  gl6.Start_Y = gl6.S_y;  
			break;
  		case 1:  
  		   
  			// Each case recomputes the same elapsed seconds from currTime and gl6.Time before
  			// calling RunChange.
  			double  nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		    RunChange(2,240, 750, 300, 930,nowtime);  
  			break;  
  		case 2: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		    RunChange(2,300, 930, 380, 955,nowtime);  
  			break; 
  		case 3:  
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		    RunChange(1,380, 955, 450, 965,nowtime);  
  			break;  
  		case 4:
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		    RunChange(2,450, 965, 1100, 1280,nowtime);  
  			break;  
  		case 5:
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  			RunChange(1,1100, 1280, 1400, 1280,nowtime); 
  			break; 
  		case 6: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  			RunChange(3,1400, 1280, 1560, 1195,nowtime); 
  			break; 
  		case 7: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  			RunChange(2,1560, 1195, 1740, 1280,nowtime); 
  			break; 
  		case 8: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  			RunChange(1,1740, 1280, 1880, 1280,nowtime); 
  			break; 
  		case 9: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  			RunChange(3,1880, 1280, 2030, 1195,nowtime); 
  			break; 
  		case 10: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		    RunChange(2,2030, 1195, 2220, 1280,nowtime); 
  			break; 
  		case 11: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  			RunChange(1,2220, 1280, 2400, 1280,nowtime); 
  			break; 
  		case 12: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		    RunChange(3,2400, 1280, 2870, 1055,nowtime); 
  			break; 
  		case 13: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		    RunChange(2,2870, 1055, 3350, 1280,nowtime); 
  			break; 
  		case 14: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		    RunChange(1,3350, 1280, 3580, 1280,nowtime); 
  			break;  
  		case 15: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		    RunChange(1,4000, 1280, 4220, 1280,nowtime); 
  			break; 
  		case 16: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		   RunChange(3,4220, 1280, 4780, 1000,nowtime); 
  			break; 
  		case 17: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		    RunChange(1,4780, 1000, 5050, 1010,nowtime); 
  			break; 
  		case 18: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		    RunChange(3,5050, 1010, 5110, 970,nowtime); 
  			break; 
  		case 19: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		    RunChange(3,5110, 970, 5210, 960,nowtime); 
  			break; 
  		case 191: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		    RunChange(3,5210, 960, 5270, 860,nowtime); 
  			break; 
  		case 20: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		// Areas 20 and 32 are vertical pieces and use mode 6, which turns the ball's speed into
  		// vertical speed.
  		RunChange(6,5270, 860, 5270, 670,nowtime); 
  			break; 
  		case 201: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		// Areas 201 and 21 force a leftward speed of 300 before mode 4. Area 21 also zeros the
  		// vertical speed, so mode 4 starts from a purely horizontal velocity.
  		gl6.V_x = -300;
  		gl6.StartV_x = -300;
  		    RunChange(4,5210, 600, 5270, 670,nowtime); 
  			break; 
  		case 21: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		gl6.V_x = -300;
  		gl6.StartV_x = -300;
  		gl6.V_y = 0;
  		gl6.StartV_y = 0;
  		    RunChange(4,5160, 580, 5210, 600,nowtime); 
  			break;   
  		case 23: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(1,4840, 795, 5160, 805,nowtime); 
  			break; 
  		case 24: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(2,4600,670,4840,795,nowtime); 
  			break; 
  		case 25: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(1,4170, 1080, 4360, 1090,nowtime); 
  			break; 
  		case 26: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(1,4230, 890, 4410, 900,nowtime); 
  			break; 
  		case 27: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(1,4280, 735, 4450, 755,nowtime); 
  			break; 
  		case 28: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(1,4201, 590, 4350, 600,nowtime); 
  			break; 
  		case 29: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(3,3580, 1280, 3865, 1160,nowtime); 
  			break; 
  		case 291: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(3,3865, 1160, 4020, 1030,nowtime); 
  		// After the step on slope 291, both the horizontal speed and its step base are capped at
  		// 580.
  		if(gl6.StartV_x > 580||gl6.V_x>580){
  			gl6.V_x = gl6.StartV_x = 580;
  		}
  			break; 
  		case 30: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(2,3700,1160,4000,1280,nowtime); 
  			break; 
  		case 31: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(3,4020, 1030, 4030, 960,nowtime); 
  			break; 
  		case 32: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(6,4030, 960, 4040, 800,nowtime); 
  			break; 
  		case 33: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(4,3990, 730, 4040, 800,nowtime); 
  			break; 
  		case 34: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(4,3960, 700, 3990, 730,nowtime); 
  			break; 
  		case 35: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		 // Mode 89 is used only for ledge 35; its y1 of 710 replaces the 705 that GetArea wrote.
  		 RunChange(89,3700, 710, 3960, 700,nowtime); 
  			break;  	
  		case 36: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		 // On slope 36 the key input is ignored: Keydirection is forced to 2 (left) before the
  		 // step.
  		 Keydirection = 2;
  		RunChange(3,3650, 730, 3700, 710,nowtime); 
  			break; 
  		case 37: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(3,3550,800,3650,730,nowtime); 
  			break; 
  		case 38: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		 // Mode 88 is used only by the wall at area 38; the segment arguments are not read by that
  		 // mode.
  		 RunChange(88,3560, 960, 3550, 800,nowtime); 
  			break;  
  		case 39: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(2,3560, 960, 3600, 1030,nowtime); 
  			break; 
  		case 40: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(2,3600, 1030, 3700, 1160,nowtime); 
  			break; 
  		case 41: 
  			nowtime = (currTime - gl6.Time)/1000/1000/1000;;
  		RunChange(1,3580, 1280, 4000, 1280,nowtime); 
  			break; 
  		// All numbers GetArea can return have a case, so this branch does nothing for the values
  		// shown here.
  		default:break;  
  		}  
  	}    
  	   
  	//返回点(x2,y2)到经过前两点的直线的距离是否不超过20  
  public boolean CompDistance(float x0,float y0,float x1,float y1,float x2,float y2){  
  float a = (float)Math.sqrt((x0-x1)*(x0-x1)+(y0-y1)*(y0-y1));  
  float b = (float)Math.sqrt((x0-x2)*(x0-x2)+(y0-y2)*(y0-y2));  
  float c = (float)Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));  
  float p = (a+b+c)/2;  
  // For a point on the line, rounding can make the product slightly negative. Math.sqrt then
  // returns NaN, and casting NaN to int gives 0, so the test still passes.
  float s = (float)Math.sqrt(p*(p-a)*(p-b)*(p-c));  
  // The distance is cut down to an int, so anything below 21 counts, for example 20.9.
  int d = (int) (2*s/a);  
  if(d<=20){  
  	return true;  
                }  
  return false;  
}    
    	  
//工具方法， 返回直线方程(返回float[2],      
//f[0]为关于x的系数 y=f[0]x +f[1])   
public float[] getArr(float x0,float y0,float x1,float y1){ //一条直线穿过(x0,y0)(x1,y1)  
// Example for area 1: the points (240,750) and (300,930) give k = 180 / 60 = 3 and b = 750 - 3*240
// = 30. The two points must have different x values, and every call here passes distinct x values.
float k = (float) ((y1-y0)/(x1-x0));  
float b = y0-k*x0;  
float f[] = {k,b};  
return f;  
}        
    	
//实时改变小球位置的工具方法、 1为平面模式 2为斜坡模式 3为球沿管道行为 4左右行的斜坡 6表示掉落进管道 89第一个升管道 88 第二个进入管道  
    public void RunChange(int flag,float x1,float y1,float x2,float y2,double nanosecspan){   
    	// Advances one step along the segment (x1,y1)-(x2,y2); flag picks the mode listed above.
    	// nanosecspan holds seconds, since Action divides the nanosecond difference by 10^9.
    	// Branches write the new position into both S and Start and the new velocity into both V
    	// and StartV.
    	switch(flag){  
    	// Mode 1 is a flat ledge at height y1: vertical motion is cancelled and only x changes,
    	// with gx used to speed up or brake.
    	case 1:  
   		 if(gl6.V_y != 0 ||gl6.StartV_y != 0){
   			 
				 gl6.V_y = gl6.StartV_y = 0;
   		 }
    	  gl6.Start_Y = gl6.S_y = y1; 
    	  // Branches on the sign of the step's starting speed. A rightward speed of X_ZERO or less
    	  // with no key held is left as it is.
    	  if(gl6.StartV_x>=0){  
    		  if(Keydirection == 0){	
    		      if(gl6.StartV_x > gl6.X_ZERO){
	    		      float realAccel = (float)0-gx;  
	    			  // Example: StartV_x = 200, no key and 0.02 s elapsed give x += 200*0.02 -
	    			  // 300*0.0004/2 = 3.94 and a new speed of 200 - 6 = 194.
	    			  gl6.S_x = (float) (gl6.Start_X + gl6.StartV_x * nanosecspan +realAccel * nanosecspan * nanosecspan/2 );   
	    		      // Overshooting places the ball at x2 + 1, just outside every flat box in
	    		      // GetArea, so the next pass picks the neighbouring surface or free fall.
	    		      if(gl6.S_x > x2){
	    		    	  gl6.S_x = x2+1;
	    			  }
	    		      gl6.Start_X = gl6.S_x;  	
	  	    		  gl6.V_x = (float)(gl6.StartV_x + realAccel*nanosecspan);  
	  	    		  if(Math.abs(gl6.V_x)<= gl6.X_ZERO){
	  	    			   gl6.V_x = 0;
	  	    		  }
	  	    		  gl6.StartV_x = gl6.V_x;  
    		      }
    		  }else if(Keydirection == 1){
    			 
	    			  gl6.S_x = (float) (gl6.Start_X + gl6.StartV_x * nanosecspan +gx * nanosecspan * nanosecspan/2 );  
	  	    		  gl6.V_x = (float)(gl6.StartV_x + gx*nanosecspan);  
	    		      if(gl6.S_x > x2){
			    		  gl6.S_x = x2+1;
					  }
			    	  gl6.Start_X = gl6.S_x;  
	    		      gl6.StartV_x = gl6.V_x;
			}else if(Keydirection == 2){ 
				// Pressing left while moving right sets the speed just past -X_ZERO, so the next
				// pass takes the leftward branch below.
				gl6.V_x = -gl6.X_ZERO-1;
				gl6.StartV_x = gl6.V_x;
			}
    	  }else{  
    		  // Leftward speeds between -X_ZERO and 0 are left unchanged, so the ball neither
    		  // moves nor stops in that range.
    		  if(gl6.StartV_x <=-gl6.X_ZERO){
	    		  if(Keydirection == 0){
		    		  float realAccel =  gx;   
		    	      // Unlike the rightward case this starts from V_x, not StartV_x, and the
		    	      // positive gx slows the leftward motion until |V_x| reaches X_ZERO and
		    	      // becomes 0.
		    	      gl6.S_x = (float) (gl6.Start_X + gl6.V_x * nanosecspan +realAccel * nanosecspan * nanosecspan/2 );  
		    	      if(gl6.S_x < x1){
		    			  gl6.S_x = x1-1; 
			    	  }
		    	      gl6.Start_X = gl6.S_x; 
		    	      gl6.V_x = (float)(gl6.StartV_x + realAccel*nanosecspan);  
		    	      if(Math.abs(gl6.V_x)<= gl6.X_ZERO){
		    	    	   gl6.V_x = gl6.StartV_x = 0;   
		    		  }else{
		    			  gl6.StartV_x = gl6.V_x;    
		    		  }  
	    		  }else if(Keydirection == 1){
	    			  // Pressing right while moving left stops the horizontal motion at once.
	    			  gl6.V_x = gl6.StartV_x=0;    
	    		  }else{
	    			  float realAccel = (float)0-gx;  
		    		  gl6.S_x = (float)(gl6.Start_X + gl6.V_x * nanosecspan +realAccel * nanosecspan * nanosecspan/2 );  
		    	      if(gl6.S_x < x1){
				    	  gl6.S_x = x1-1;
					  }
		    	      gl6.Start_X = gl6.S_x;   
		    	      gl6.V_x = (float)(gl6.StartV_x + realAccel*nanosecspan);  
		    	      gl6.StartV_x = gl6.V_x;
	    		  }  
	    	  } 
    	  } 
    	  // Only V_x is capped at 400; StartV_x keeps the value assigned above.
    	  if(gl6.V_x > 400){
    		  gl6.V_x = 400;
    	  }
    	  if(gl6.V_x < -400){
    		  gl6.V_x = -400;
    	  }
    	break;
    	// Mode 2 is a slope that descends to the right (y2 > y1). Motion is worked out along the
    	// slope and then split into x and y with the slope's sine.
    	case 2:  
    		 // A leftward start with a downward vertical part loses the vertical part, so the
    		 // speed along the slope comes from x alone.
    		 if(gl6.StartV_x < 0&&gl6.StartV_y >0){
    			 gl6.StartV_y = gl6.V_y = 0;  
    		 }
    		 if(gl6.StartV_x>=0){  
	    		 if(Keydirection == 1||Keydirection == 0){
	    		  // s_a is positive here because y2 > y1, so gf speeds the ball up while it moves
	    		  // toward (x2, y2).
	    		  float len =(float)Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));// 所在斜坡长度  
	    	      float s_a = (y2-y1)/len;//s_a = sina  
	    	      gf = gy*s_a;  //斜坡下加速度分量
	    	      float V0 = (float)Math.sqrt(gl6.StartV_x * gl6.StartV_x + gl6.StartV_y * gl6.StartV_y);//获取V0速度    
    	          // Example for area 4: len is about 722.3, s_a about 0.436 and gf about 305. From
    	          // rest with 0.02 s elapsed, L = 0.061, split into 0.027 down and 0.055 right.
    	          float L= (float)(V0 * nanosecspan + gf * nanosecspan*nanosecspan /2);  
    	          float y_L = s_a*L;
    	          float x_L = (float)Math.sqrt(L*L - y_L*y_L);   
    	          gl6.S_x = gl6.Start_X + x_L;  
    	          gl6.S_y = gl6.Start_Y + y_L;  
    	          // Passing the low end snaps the ball to (x2, y2). The leftward branches below
    	          // have no such end clamp, and the next GetArea call decides the new area.
    	          if(gl6.S_y > y2){
    	        	  gl6.S_y = y2;
    	        	  gl6.S_x = x2;
    	          }
    	          gl6.Start_X = gl6.S_x;  
    	          gl6.Start_Y = gl6.S_y;   
    	           
    	          // Vx is the new speed along the slope, not the x part. The components come from
    	          // the sine and cosine of the slope.
    	          float  Vx = (float)(V0 + gf*nanosecspan);
    	          gl6.V_y = Vx*s_a;
    	          gl6.V_x = (float)Math.sqrt(Vx*Vx - gl6.V_y*gl6.V_y);
    	          gl6.StartV_x = gl6.V_x;
    	          gl6.StartV_y = gl6.V_y;
	    		  }else if(Keydirection == 2){
		    		  float len =(float)Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));// 所在斜坡长度  
		    	      float s_a = (y2-y1)/len;//s_a = sina  
		    	      gf = (float)0-gy*s_a;  //斜坡下加速度分量
		    	      float V0 = (float)Math.sqrt(gl6.StartV_x * gl6.StartV_x + gl6.StartV_y * gl6.StartV_y);//获取V0速度    
	    	          float L= (float)(V0 * nanosecspan + gf * nanosecspan*nanosecspan /2);  
	    	          float y_L = L*s_a;
	    	          float x_L = (float)Math.sqrt(L*L - y_L*y_L);   
	    	          if(y_L<0){
	    	        	  x_L = 0-x_L;
	    	          }
	    	          gl6.S_x = gl6.Start_X + x_L;  
	    	          gl6.S_y = gl6.Start_Y + y_L;  
	    	          if(gl6.S_y > y2){
	    	        	  gl6.S_y = y2;
	    	        	  gl6.S_x = x2;
	    	          }
	    	          gl6.Start_X = gl6.S_x;  
	    	          gl6.Start_Y = gl6.S_y;   
	    	           
	    	          float  Vx = (float)(V0 + gf*nanosecspan);
	    	          // Below a speed of 67 the velocity is set just past -X_ZERO and -Y_ZERO,
	    	          // which sends the next pass into the leftward branch.
	    	          if(Math.abs(Vx)<67){
	    	    			   gl6.StartV_x =gl6.V_x = 0-gl6.X_ZERO-10;   
	    	    			   gl6.StartV_y =gl6.V_y = 0-gl6.Y_ZERO-10;  
	    		        }else{
	    	    			  gl6.V_y = Vx*s_a;
	    	    			  gl6.V_x = (float)Math.sqrt(Vx*Vx - gl6.V_y*gl6.V_y);
	    	    			  gl6.StartV_x = gl6.V_x;
	    	    			  gl6.StartV_y = gl6.V_y;
	    	    		  }
		    	  }
    		 }else if(gl6.StartV_x<0){
	    		  if(Keydirection==1){
	    			  gl6.V_x = gl6.V_y = gl6.StartV_x = gl6.StartV_y = 0; 
	    		  }else if(Keydirection == 2){
	    			  float len =(float)Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));// 所在斜坡长度  
		    	      float s_a = (y2-y1)/len;//s_a = sina  
		    	      gf = (float)0-gy*s_a;  //斜坡下加速度分量
		    	      float V0;
    	    		  // Without a vertical part the speed is just |StartV_x|, taken as negative
    	    		  // for leftward motion.
    	    		  if(gl6.StartV_y==0){
    	    			  V0 = 0-Math.abs(gl6.StartV_x);
    	    		  }else{
    	    			  V0 = 0-(float)Math.sqrt(gl6.StartV_x * gl6.StartV_x + gl6.StartV_y * gl6.StartV_y);//获取V0速度    
    	    		  }
	    	          float L= (float)(V0 * nanosecspan + gf * nanosecspan*nanosecspan /2);  
	    	          float y_L = s_a*L;
	    	          // x_L is always negated in the leftward branches, so x never increases
	    	          // there, whatever the sign of L.
	    	          float x_L = 0-(float)Math.sqrt(L*L - y_L*y_L);   
	    	          gl6.S_x = gl6.Start_X + x_L;  
	    	          gl6.S_y = gl6.Start_Y + y_L;  
	    	          gl6.Start_X = gl6.S_x;  
	    	          gl6.Start_Y = gl6.S_y;   
	    	           
	    	          float  Vx = (float)(V0 + gf*nanosecspan);
	    	          gl6.V_y = Vx*s_a;
	    	          gl6.V_x = 0-(float)Math.sqrt(Vx*Vx - gl6.V_y*gl6.V_y);
	    	          gl6.StartV_x = gl6.V_x;
	    	          gl6.StartV_y = gl6.V_y;
	    		  }else if(Keydirection == 0){
		    		  float len =(float)Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));// 所在斜坡长度  
			    	  float s_a = (y2-y1)/len;//s_a = sina   
			    	  // With no key, gravity works against the negative V0, slowing the ball; a
			    	  // speed below 67 stops it completely.
			    	  gf = gy*s_a;  //斜坡下加速度分量    
			    	  float V0;
			    	  if(gl6.StartV_y==0){
		    			  V0 = 0-Math.abs(gl6.StartV_x);
		    		  }else{
			    	      V0 = 0-(float)Math.sqrt(gl6.StartV_x * gl6.StartV_x + gl6.StartV_y * gl6.StartV_y);//获取V0速度 
		    		  }
	    	          float L= (float)(V0 * nanosecspan + gf * nanosecspan*nanosecspan /2);  
	    	          float y_L = s_a*L; 
	    	          float x_L = 0 - (float)Math.sqrt(L*L - y_L*y_L);   
	    	          gl6.S_x = gl6.Start_X + x_L;  
	    	          gl6.S_y = gl6.Start_Y + y_L;  
	    	          gl6.Start_X = gl6.S_x;  
	    	          gl6.Start_Y = gl6.S_y;   
	    	           
	    	          float  Vx = (float)(V0 + gf*nanosecspan);   
	    	          if(Math.abs(Vx)<67){
	    	        	  gl6.V_y = gl6.StartV_x = gl6.V_x = gl6.StartV_y = 0;
	    	          }else{
	    	        	  gl6.V_y = Vx*s_a;
	    	        	  gl6.V_x = 0-(float)Math.sqrt(Vx*Vx - gl6.V_y*gl6.V_y);
	    	        	  gl6.StartV_x = gl6.V_x;   
	    	        	  gl6.StartV_y = gl6.V_y;  
	    	          }
		    	  }
	    	  }
	    	
    	break;
    	// Mode 3 is a slope that rises to the right (y1 > y2), so s_a is positive and a negative L
    	// means moving up.
    	case 3:  
    		float len =(float)Math.sqrt((x2-x1)*(x2-x1)+(y1-y2)*(y1-y2));// 所在斜坡长度  
	    	float s_a = (y1-y2)/len;//s_a = sina  
	    	// A rightward start with a downward vertical part loses that part, as in mode 2.
	    	if(gl6.StartV_x > 0&&gl6.StartV_y > 0){ 
	    		gl6.StartV_y = gl6.V_y = 0; 
	    	}
    		if(gl6.StartV_x>=0){ 
    			if(Keydirection == 0||Keydirection == 2){
	   		 	    float one_slopeAccel = gy*s_a;  
		    	    float V0 ;
		    	    // The sign of V0 depends on from33. Without it, V0 is negative, so the ball
		    	    // first climbs while moving right and gravity wears the climb down.
		    	    if(from33){
		    	    	 V0 = (float)Math.sqrt(gl6.StartV_x * gl6.StartV_x + gl6.StartV_y * gl6.StartV_y);//获取V0速度 
		    	    }else{
		    	    	 V0 = 0-(float)Math.sqrt(gl6.StartV_x * gl6.StartV_x + gl6.StartV_y * gl6.StartV_y);//获取V0速度 
		    	    }
		    	   
    	            // Example for area 6 with speed 200, no from33 and 0.02 s: s_a is about 0.469,
    	            // accel about 328 and L about -3.93. The ball moves 1.85 up and 3.47 right,
    	            // and its new speed is -193.4, giving V_x about 170.8.
    	            float L= (float)(V0 * nanosecspan + one_slopeAccel * nanosecspan* nanosecspan / 2);  
    	            float y_L =L*s_a;  
		    	  
    	            float x_L = (float)Math.sqrt(L*L - y_L*y_L);  
    	            // Once L turns positive the ball moves down, and x_L is negated so that it
    	            // rolls back to the left.
    	            if(y_L>0){
    	            	 x_L = 0-x_L;
    	            }
    	            gl6.S_x = gl6.Start_X + x_L;  
    	            gl6.S_y = gl6.Start_Y + y_L;  
    	            gl6.Start_X = gl6.S_x;  
    	            gl6.Start_Y = gl6.S_y;  
    	              
    	            float  V = (float)(V0 + one_slopeAccel * nanosecspan); 
    	            // At a speed of 67 or less the step leaves V_x just past -X_ZERO, so the next
    	            // pass takes the leftward branches.
    	            if(Math.abs(V)<=67){
    	            	 gl6.V_x = 0-gl6.X_ZERO-1; 
        	    		 gl6.V_y = gl6.Y_ZERO;    
    	            }else{
    	            	gl6.V_y = V * s_a;   
        	    		if(from33){
        	    			gl6.V_x = 0-(float)Math.sqrt(V*V - gl6.V_y *gl6.V_y); 
        	    		}else{
        	    			gl6.V_x =(float)Math.sqrt(V*V - gl6.V_y *gl6.V_y);   
        	    		}
    	            }
	    	        gl6.StartV_x = gl6.V_x;   
	    		    gl6.StartV_y = gl6.V_y;  
	    		}else if(Keydirection == 1){ 
	    			float one_slopeAccel;
	    			if(from33){
	    				one_slopeAccel =  gy*s_a;
	    			}else{
	    				one_slopeAccel = 0-gy*s_a;
	    			}
	    			
	    			float V0 = 0-(float)Math.sqrt(gl6.StartV_x * gl6.StartV_x + gl6.StartV_y * gl6.StartV_y);//获取V0速度   
		    		float L = (float)(V0*nanosecspan + one_slopeAccel*nanosecspan* nanosecspan/2);  
		    		float y_L = L*s_a;    
		    		float x_L = (float)Math.sqrt(L*L - y_L*y_L);                 
		    		
		    	    gl6.S_x = gl6.Start_X + x_L;    
				    gl6.S_y = gl6.Start_Y + y_L;  
				    gl6.Start_X = gl6.S_x;
				    gl6.Start_Y = gl6.S_y;
			        float V = (float)(V0 + one_slopeAccel *nanosecspan);  
		    		gl6.V_y = V *s_a;   
		    		if(from33){
		    			gl6.V_x = 0-(float)Math.sqrt(V*V - gl6.V_y*  gl6.V_y);   
		    		}else{
		    			gl6.V_x = (float)Math.sqrt(V*V - gl6.V_y*  gl6.V_y);   
		    		}
		    		gl6.StartV_x = gl6.V_x;   
		    		gl6.StartV_y = gl6.V_y;    
	    		}
    		}else if(Keydirection == 1){
    			float one_slopeAccel =  gy*s_a;
    			float V0 = 0-(float)Math.sqrt(gl6.StartV_x * gl6.StartV_x + gl6.StartV_y * gl6.StartV_y);//获取V0速度   
	    		float L = (float)(V0*nanosecspan + one_slopeAccel*nanosecspan* nanosecspan/2);  
	    		float y_L = L*s_a;    
	    		float x_L = (float)Math.sqrt(L*L - y_L*y_L);                 
	    		
	    	    gl6.S_y = gl6.Start_Y + y_L;  
			    gl6.S_x = gl6.Start_X - x_L;    
			    // Passing below the low end y1 snaps the ball to (x1, y1), the bottom of the
			    // slope.
			    if(gl6.S_y > y1){
			    	gl6.S_y = y1;
			    	gl6.S_x = x1;
			    }
			    gl6.Start_X = gl6.S_x;
			    gl6.Start_Y = gl6.S_y;
		         float V = (float)(V0 + one_slopeAccel *nanosecspan);  
		         if(Math.abs(V)<=67) {
		    		   gl6.V_y = 0;  
		    		   gl6.V_x =0; 
		    	    }else{ 
		    		  gl6.V_y =  V *s_a;   
		    		  gl6.V_x = 0-(float)Math.sqrt(V*V - gl6.V_y*  gl6.V_y);   
		    	 }  
		         // Leftward speed on this branch is floored at -120 after the stop test.
		         if(gl6.V_x < -120){
		        	 gl6.V_x = -120;
		         }
	    		gl6.StartV_x = gl6.V_x;   
	    		gl6.StartV_y = gl6.V_y;    
    		}else if(Keydirection == 2||Keydirection == 0){
    			float one_slopeAccel =  gy*s_a;  
    			float V0 = (float)Math.sqrt(gl6.StartV_x * gl6.StartV_x + gl6.StartV_y * gl6.StartV_y);//获取V0速度
    			float L = (float)(V0*nanosecspan + one_slopeAccel*nanosecspan* nanosecspan/2);  
    			float y_L = L*s_a;    
    			float x_L = (float)Math.sqrt(L*L - y_L*y_L);               
    			
    		     gl6.S_y = gl6.Start_Y + y_L;  
			     gl6.S_x = gl6.Start_X - x_L;    
			     if(gl6.S_y > y1){
			    	 gl6.S_y = y1;
			    	 gl6.S_x = x1;
			     }
			     gl6.Start_X = gl6.S_x;
			     gl6.Start_Y = gl6.S_y;
		    	float V = (float)(V0 + one_slopeAccel *nanosecspan);  
	    		gl6.V_y = V *s_a;   
	    		gl6.V_x = 0-(float)Math.sqrt(V*V - gl6.V_y*  gl6.V_y);  
	    		gl6.StartV_x = gl6.V_x;   
	    		gl6.StartV_y = gl6.V_y; 
    		}
    		break;
    	// Mode 4 is used by areas 201, 21, 33 and 34. Leftward motion is stepped with gravity in
    	// the braking direction, and rightward motion with gravity helping.
    	case 4:
    		if(gl6.StartV_x< 0&&gl6.StartV_y > 0){
    			gl6.V_y =gl6.StartV_y = 0;     
    		}
   		 	if(gl6.StartV_x<=0){   
	    		  float len2 =(float)Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));// 所在斜坡长度  
		    	  float s_a2 = (y2-y1)/len2;//s_a = sina  
		    	  gf =  0-gy*s_a2;  //斜坡下加速度分量
		    	  float V0;
		    	  if(gl6.StartV_y==0){
		    		  V0 = 0-Math.abs(gl6.StartV_x);
		    	  }else{
		    		  V0 = 0-(float)Math.sqrt(gl6.StartV_x * gl6.StartV_x + gl6.StartV_y * gl6.StartV_y);//获取V0速度
		    	  }
    	          // Example for area 21 after Action forces V_x = -300 and V_y = 0: s_a2 is about
    	          // 0.371 and gf about -260. L = -6.05 moves the ball 2.25 up and 5.62 left,
    	          // ending with V_x about -283.
    	          float L= (float)(V0 * nanosecspan + gf * nanosecspan*nanosecspan /2);  
    	          float y_L = s_a2*L;    
    	          float x_L = 0-(float)Math.sqrt(L*L - y_L*y_L);
    	         
    	          gl6.S_x = gl6.Start_X + x_L;  
    	          gl6.S_y = gl6.Start_Y + y_L;  
    	          gl6.Start_X = gl6.S_x;  
    	          gl6.Start_Y = gl6.S_y;   
	    	           
	    	      float  Vx = (float)(V0 + gf*nanosecspan);
	    	  
	    		  gl6.V_y = Vx *s_a2;  
	    		  gl6.V_x = 0-(float)Math.sqrt(Vx*Vx - gl6.V_y*gl6.V_y);    
	    		  gl6.StartV_x = gl6.V_x;   
	    		  gl6.StartV_y = gl6.V_y;  
		    }else {
		    	float  len2 = (float) Math.sqrt((x2-x1)*(x2-x1) + (y2-y1)*(y2-y1));// 所在斜坡长度    
		    	float  s_a2 = (y2-y1)/len2;//s_a = sina  
		    	gf =  gy*s_a2;  //斜坡下加速度分量    
		    	float V0;
		    	if(gl6.StartV_y==0){
		    		V0 = Math.abs(gl6.StartV_x);
		    	}else{
		    		V0 = (float)Math.sqrt(gl6.StartV_x * gl6.StartV_x + gl6.StartV_y * gl6.StartV_y);//获取V0速度 
		    	}
		    	float L = (float)(V0*nanosecspan + gf*nanosecspan* nanosecspan/2);  
		    	float y_L =  s_a2*L;    
		    	float x_L = (float)Math.sqrt(L*L - y_L*y_L); 
		    	
		    	gl6.S_x = gl6.Start_X + x_L;  
		    	//当从管件跳下跳到水管  强制修改坐标
		    	if(gl6.S_x>4035){
		    		gl6.S_x = 4035;
		    	}
		    	gl6.S_y = gl6.Start_Y + y_L;   
		    	gl6.Start_X = gl6.S_x;  
		    	gl6.Start_Y = gl6.S_y;   
			    float  Vx = (float)(V0 + gf*nanosecspan);  
			    gl6.V_y = Vx *s_a2;    
			    gl6.V_x = (float)Math.sqrt(Vx*Vx - gl6.V_y*gl6.V_y);    
				gl6.StartV_x = gl6.V_x;   
		  		gl6.StartV_y = gl6.V_y;  
		    } 
    		break;   
    	// Mode 6 moves the ball along a vertical pipe: the full speed becomes vertical speed and
    	// the horizontal speed is zeroed.
    	case 6:
    		float V0 = (float)Math.sqrt(gl6.StartV_x * gl6.StartV_x + gl6.StartV_y * gl6.StartV_y);//获取V0速度    
    		gl6.V_x = gl6.StartV_x = 0;
    		// The vertical direction is kept from StartV_y. Example: StartV_x = 30 and StartV_y =
    		// 40 give V0 = 50 downward, and -40 would give -50.
    		if(gl6.StartV_y<0){
    			V0 = 0-V0;
    		}
    		gl6.V_y = gl6.StartV_y = V0; 
    		// With left held, V_x is stored as -200 but x is not moved in this step. Only y
    		// advances under gravity.
    		if(Keydirection == 2){
    			gl6.StartV_x = gl6.V_x = -200;
    			gl6.S_y = (float)(gl6.Start_Y + gl6.StartV_y *nanosecspan + gy * nanosecspan * nanosecspan/2 ); 
    	        if(gl6.S_x>=3560&&gl6.S_x<=3600&&gl6.S_y >= 960&&gl6.S_y<=1030){
    	        	gl6.S_y = gl6.Start_Y =  3747 - 0 * gl6.S_x;  
    	        }
    	    	gl6.Start_Y = gl6.S_y;  
    			gl6.V_y = (float) (gl6.StartV_y + gy*nanosecspan); 
    			gl6.StartV_y =  gl6.V_y; 
    		}else if(Keydirection == 1||Keydirection== 0){
    			double realsec = (currTime - gl6.Time)/1000/1000/1000;
    			// The acceleration takes the sign of StartV_y, so the speed grows both upward and
    			// downward.
    			if(gl6.StartV_y<0){
    				float realAccel = -gy;
    				gl6.S_y = (float) (gl6.Start_Y + gl6.StartV_y * realsec +realAccel * realsec * realsec/2 );   
    		    	gl6.V_y = (float) (gl6.StartV_y + realAccel * realsec);    
    			}else{
    				float realAccel = gy;
   		    		gl6.S_y = (float) (gl6.Start_Y + gl6.StartV_y * realsec +realAccel * realsec * realsec/2 );   
   		    		gl6.V_y = (float) (gl6.StartV_y + realAccel * realsec);    
    			}
    			// V_x was zeroed above, so x stays at Start_X and the pipe's pinned x holds.
    			gl6.S_x =(float)( gl6.Start_X + gl6.V_x *realsec); 
  			    gl6.StartV_y = gl6.V_y;	
  	    	    gl6.Start_X = gl6.S_x;  
  	   		    gl6.Start_Y = gl6.S_y; 
    		}
    		break;
    	// Mode 88 runs at the wall of area 38: speed is turned vertical as in mode 6, but the
    	// horizontal speed is then set to 300.
    	case 88:
  			 float V1 = (float)Math.sqrt(gl6.StartV_x * gl6.StartV_x + gl6.StartV_y * gl6.StartV_y);//获取V0速度   
  			 gl6.V_x = gl6.StartV_x = 0;
    		if(gl6.StartV_y<0){
    			V1 = 0-V1;
    		}
    		gl6.V_y = gl6.StartV_y = V1;   
 			 if(Keydirection == 0||Keydirection == 2){
 				// With no key or left held, only y advances; the 300 is stored for the next pass.
 				gl6.StartV_x = gl6.V_x = 300;
 	    		gl6.S_y = (float)(gl6.Start_Y + gl6.StartV_y *nanosecspan + gy * nanosecspan * nanosecspan/2 ); 
 	    	    if(gl6.S_x>=3560&&gl6.S_x<=3600&&gl6.S_y >= 960&&gl6.S_y<=1030){
 	    	    	gl6.S_y = gl6.Start_Y =  3747 - 0 * gl6.S_x;  
 	    	    }
 	    	   gl6.Start_Y = gl6.S_y;  
 				gl6.V_y = (float) (gl6.StartV_y + gy*nanosecspan); 
 				gl6.StartV_y =  gl6.V_y;  
 			}else if(Keydirection == 1){
 				// With right held, the ball moves right at 300 and falls under gravity, with the
 				// same speed caps and clamps as free fall in Action case 0.
 				gl6.V_x = gl6.StartV_x = 300;
 			 	 double realsec = (currTime - gl6.Time)/1000/1000/1000;
 				 gl6.S_x = (float)(gl6.Start_X + gl6.V_x *realsec);  
 				 gl6.S_y =(float)( gl6.Start_Y + gl6.StartV_y *realsec + gy * realsec * realsec/2 );  
     			 gl6.V_y = (float) (gl6.StartV_y + gy*realsec);     
     			 
     			 if(Math.abs(gl6.V_y) > 220){
     				if(gl6.V_y>=0){
     					gl6.V_y = 220;
     	  	  		}else{
     	  	  			gl6.V_y = -220;
     	  	  		}
     			}
     			 
     			if(Math.abs(gl6.V_x) > 300){
       				if(gl6.V_x>=0){
       					gl6.V_x = 300;
       	  	  		}else{
       	  	  			gl6.V_x = -300;
       	  	  		}
       			}
     			if(gl6.S_x < 240){
     				gl6.S_x = 240;
     				gl6.V_x = 0;
     				gl6.StartV_x = 0;
     			}
     			if(gl6.S_y > 1280){
     	    		  gl6.Start_Y = gl6.S_y = 1280;
     	    		  gl6.StartV_y = gl6.V_y = 0;
     	    	  }
     				gl6.StartV_y = gl6.V_y;  
 	    			gl6.Start_X = gl6.S_x;  
 	    			gl6.Start_Y = gl6.S_y;  
 			}
    		break;
    	// Mode 89 handles ledge 35: vertical speed is cleared and y is set to y1 first, then each
    	// key choice changes only x or starts a fall.
    	case 89:
    		 if(gl6.V_y != 0 ||gl6.StartV_y != 0){
    			 gl6.V_y = gl6.StartV_y = 0;
    		 }
    	  gl6.Start_Y = gl6.S_y = y1; 
    	  if(gl6.StartV_x>=0){  
    		  if(Keydirection == 0){	
    			  // With no key held, horizontal speed is zeroed and gravity starts from y1, so
    			  // the ball drops off the ledge.
    			  double realtime = (currTime - gl6.Time)/1000/1000/1000;
    			  gl6.V_x = gl6.StartV_x = 0;
    			  gl6.S_x = (float) (gl6.Start_X + gl6.V_x * realtime );   
    			  gl6.S_y = (float) (gl6.Start_Y + gl6.StartV_y *realtime + gy * realtime * realtime/2 );  
    			  gl6.V_y = (float) (gl6.StartV_y + gy * realtime);     
    			  if(Math.abs(gl6.V_y) > 220){
    				if(gl6.V_y>=0){
    					gl6.V_y = 220;
    	  	  		}else{
    	  	  			gl6.V_y = -220;
    	  	  		}
    			}
    			 
    			if(Math.abs(gl6.V_x) > 300){
      				if(gl6.V_x>=0){
      					gl6.V_x = 300;
      	  	  		}else{
      	  	  			gl6.V_x = -300;
      	  	  		}
      			}
    			gl6.StartV_y = gl6.V_y;  
	    		gl6.Start_X = gl6.S_x;  
	    		gl6.Start_Y = gl6.S_y;  
    		  }else if(Keydirection == 1){
    			  
    			  //匀减速
    			    float realAccel = (float)0-gf;  
    			    gl6.V_x = (float)(gl6.StartV_x + realAccel*nanosecspan);   
	    		    gl6.StartV_x = gl6.V_x; 
    			    gl6.S_x = (float) (gl6.Start_X + gl6.V_x * nanosecspan +realAccel * nanosecspan * nanosecspan/2 );  
	  	    	    // The x1 - 1 clamp puts the ball just left of the ledge box, which starts at x
	  	    	    // > 3700.
	  	    	    if(gl6.S_x < x1){
	  	    	    	  gl6.S_x = x1-1;
	  	    	    }
	    	        gl6.Start_X = gl6.S_x; 
    		  }else if(Keydirection == 2){
    			  // Left held while moving right: the speed is set to -250, but the clamp checks
    			  // only the x2 end.
    			  gl6.StartV_x = gl6.V_x = -250;
    			  float realAccel = gx;
    			  gl6.S_x = (float) (gl6.Start_X + gl6.StartV_x * nanosecspan +realAccel * nanosecspan * nanosecspan/2 );   
	  	    	  if(gl6.S_x > x2){
			    		  gl6.S_x = x2+1;
	    		  }
			      gl6.Start_X = gl6.S_x;  
    		  }
    	  }else{
    		  	
		    	// Only negative speeds reach this point, since zero and above took the branch
		    	// above.
		    	if(gl6.StartV_x<0){
			    	    if(Keydirection == 0){
				    	  	  double realtime = (currTime - gl6.Time)/1000/1000/1000;
			    			  gl6.V_x = gl6.StartV_x = 0;
			    			  gl6.S_x = (float) (gl6.Start_X + gl6.V_x * realtime );   
			    			  gl6.S_y = (float) (gl6.Start_Y + gl6.StartV_y *realtime + gy * realtime * realtime/2 );  
			    			  gl6.V_y = (float) (gl6.StartV_y + gy * realtime);     
			    			  if(Math.abs(gl6.V_y) > 220){
			    				if(gl6.V_y>=0){
			    					gl6.V_y = 220;
			    	  	  		}else{
			    	  	  			gl6.V_y = -220;
			    	  	  		}
			    			}
			    			 
			    			if(Math.abs(gl6.V_x) > 300){
			      				if(gl6.V_x>=0){
			      					gl6.V_x = 300;
			      	  	  		}else{
			      	  	  			gl6.V_x = -300;
			      	  	  		}
			      			}
			    			gl6.StartV_y = gl6.V_y;  
				    		gl6.Start_X = gl6.S_x;  
				    		gl6.Start_Y = gl6.S_y; 
			    	   }else if(Keydirection == 1){
			    		   // Right held while moving left: the speed becomes +250 and gx adds to
			    		   // it, and the x2 + 1 clamp stops the ball just past the right end.
			    		   gl6.StartV_x = gl6.V_x = 250; 
			    		   float realAccel = gx;      
			    		   gl6.S_x = (float)(gl6.Start_X + gl6.StartV_x *nanosecspan +realAccel * nanosecspan*nanosecspan/2    );   
				    	   if(gl6.S_x > x2){
					    	    gl6.S_x = x2+1;
			    		   }
				    	    gl6.Start_X = gl6.S_x; 
			    	   } else{
			    		    // Left held while moving left: -gx speeds the leftward motion, and the
			    		    // x1 - 1 clamp releases the ball past the left end.
			    		    float realAccel = (float)0-gx;  
			    		    gl6.V_x = (float)(gl6.StartV_x + realAccel*nanosecspan);
			    		    gl6.StartV_x = gl6.V_x;   
			    		    gl6.S_x =(float)(gl6.Start_X + gl6.V_x * nanosecspan +realAccel * nanosecspan*nanosecspan/2    );   
				    	    if(gl6.S_x < x1){
				    	    	 gl6.S_x = x1-1;
			    		    }
					        gl6.Start_X = gl6.S_x;  
			    	   }
		    	} 
    	  } 
    	break;
    	}
    }
}
