/*
 * Moves a ball through a fixed terrain of flat pieces, slopes and one vertical wall, writing its
 * position and speed into fields shared with GameLevel10. Each active pass of run asks GetArea
 * which piece the ball touches, and GetArea may snap the ball onto that piece's line. Action then
 * advances the ball for the real time since the last pass, choosing the physics by area code. Most
 * codes go through RunChange, which has one kind for flat pieces and one for each slope direction.
 * Every step starts from the saved Start_ position and speeds and writes them back, and Control_V
 * or per-area caps keep the speeds in range afterwards.
 */
package com.rennolix.game.LevelTenth;

import android.view.KeyEvent;

public class MoveThread extends Thread{
	/**
	 * Direction pushed by the player: 0 none, 1 right, 2 left. run sets it after GetArea, so
	 * GetArea sees the previous pass's value; Action cases 14 and 27 also overwrite it.
	 */
	private int Keydirection; //小球方向
	/**
	 * Milliseconds slept after each pass. The physics does not depend on it, because Action
	 * measures the real gap with System.nanoTime.
	 */
	public int span=20;  //线程睡眠时间
    /**
     * Acceleration in world units per second squared. S_y grows under it, so a larger y is further
     * down, and RunChange projects it onto slopes by each slope's sine.
     */
    public float gy=700;  //重力加速度
    /**
     * Acceleration along flat pieces in RunChange sort 1: it speeds the ball up when the key
     * points the way the ball moves and brakes it when no key is held.
     */
    public float gx=400;   //重力加速度水平分力
    /**
     * RunChange sort 2 assigns this before every use, so the starting value is never read.
     */
    public float gf=-200; //重力加速度斜力
    /**
     * volatile, so a setFlag call from another thread is seen by run; the loop ends at its next
     * check, after the current sleep.
     */
    public volatile boolean flag=true;
    /**
     * While true, GetArea returns 9 whatever the position, keeping the ball in Action case 9 until
     * one of that case's exits clears it.
     */
    private boolean nine=false; //第九个角图片顺时针旋转的标志
    int area=0;
    /**
     * Start of the current pass in nanoseconds; Action subtracts gL10.Time, which was stamped at
     * the end of the previous pass.
     */
    double currTime;
    GameLevel10 gL10;
    public MoveThread(GameLevel10 gL10) {
    	this.gL10=gL10;
    	
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    public void run(){
    	while(flag){
    		// While a dialog is shown or the activity is stopped, no physics runs, but the
    		// timestamp below is still refreshed and the thread still sleeps.
    		if(!gL10.activity.drawdialog&&!gL10.activity.stop){
    		currTime=System.nanoTime(); //当前时间
    		int currArea=0;  //当前所在的地形编号
    		// GetArea may move the ball onto the surface it touches, writing S_x or S_y and the
    		// matching Start_ value, before Action integrates from there.
    		currArea=GetArea(gL10.S_x,gL10.S_y);  //获得当前地型
    		if(gL10.activity.updown==2){   //按键松开的琴况下，小球无左右方向力
    			Keydirection=0;
    		}
    		// updown 1 means a key is held; only the two horizontal D-pad keys give a direction,
    		// and all three branches end in Action.
    		if((gL10.activity.keycode==KeyEvent.KEYCODE_DPAD_RIGHT)&&gL10.activity.updown==1){
    			//向右按  
    			Keydirection=1;
    			
    			Action(currArea);   //根据地型进行运动操作
    		}
    		else if((gL10.activity.keycode==KeyEvent.KEYCODE_DPAD_LEFT)&&gL10.activity.updown==1){
    			//向左按
    			Keydirection=2;
    			
    			Action(currArea);   //根据地型进行运动操作
    		}
    		else{
    			Keydirection=0;
    			Action(currArea);   //根据地型进行运动操作
    		}}
    		// This is stamped outside the pause check and after Action returns. After a pause, or
    		// after one of Action's own sleeps, the next timeSpan therefore covers about one span
    		// and not the whole gap.
    		gL10.Time=System.nanoTime();
    		try {
				sleep(span);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    	}
    }
    /****
     * 根据当前小球的坐标判断所处的地型
     ***/
    private int GetArea(float x,float y){   //当前位置所在的地型编号
    	// 0 means free flight. It is kept when no box matches, or when the ball is more than 20
    	// units from a slope's line; the boxes are tried in order and the first match decides.
    	int result=0;
    	float[] arr;
    	if(nine) result=9;
    	else if(x>=3670&&y>820&&gL10.V_y>0){
    		// A ball right of x 3670, below y 820 and moving down is put back onto the line of the
    		// slope ending at (3670,750). That line is y = -0.298x + 1843.2, so at y 830 the ball
    		// lands near x 3401.
    		result=16;
    		arr=this.getArr(3435,820,3670,750);
    		gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0];//根据线性方程得到坐标
    	}
    	else if(x>=580&&x<705&&y>=1290&&y<=1445){   //1
    		// Inside the box but too far from the line, the result stays 0 and the ball keeps
    		// flying.
    		if(CompDistance(580,1290,705,1445,x,y)){ //点到底部直线的距离
    			result=1;
    			// getArr gives slope 155/125 = 1.24 and intercept 1290 - 1.24*580 = 570.8. At y
    			// 1370 the ball is set to x (1370-570.8)/1.24, about 644.5.
    			arr= this.getArr(580, 1290, 705, 1445); //根据两点坐标得到方程系数
    	       	gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0]; //根据线性方程得到坐标
    	    }
    	}
        else if(x>=705&&x<860&&y>=1445&&y<=1529){   //2
    		if(CompDistance(705,1445,860,1529,x,y)){
    			result=2;
    			arr= this.getArr(705, 1445, 860, 1529); 
    	       	gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0];
    	    }
    	}
    	else if(x>=860&&x<=1030&&y>=1529){  //3
    		result=3;
    		gL10.S_y=gL10.Start_Y=1529;
    	}
    	else if(x>=1030&&x<1195&&y>=1450&&y<=1529){  //4
    		if(CompDistance(1030,1529,1195,1450,x,y)){
    			result=4;
    			arr= this.getArr(1030, 1529, 1195, 1450); 
    	       	gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0];
    	    }
    	}
    	else if(x>=1195&&x<1360&&y>=1450&&y<=1529){  //5
    		if(CompDistance(1195,1450,1360,1529,x,y)){
    			result=5;
    			arr= this.getArr(1195, 1450, 1360, 1529); 
    	       	gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0];
    	    }
    	}
    	else if(x>=1360&&x<=3570&&y>=1529){   //6
    		result=6;
    		gL10.S_y=gL10.Start_Y=1529;
    	}
        else if(x>=1385&&x<1450&&y>=1395&&y<=1425){  //7：箱子 ;2
        	result=7;
        	gL10.S_y=gL10.Start_Y=1410;
        }
        else if(x>=1450&&x<1740&&y>=1132&&y<=1410){   //8
        	// Unlike the other slopes, area 8 is reported even when the ball is off its line; only
        	// the snap depends on the distance test.
        	if(CompDistance(1450,1410,1605,1250,x,y)){
        		arr= this.getArr(1450, 1410, 1605, 1250); 
        		gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0];
        	}
    		result=8;
    	}
    	else if(x>=1740&&x<2125&&y>=1395&&y<=1425){   //9 :箱子 ；1 
    		result=10;
    		gL10.S_y=gL10.Start_Y=1410;
    	}
    	else if(x>=1740&&x<=2240&&y>=1117&&y<=1147){   //10
    		result=11;
    		gL10.S_y=gL10.Start_Y=1132;
    	}
    	else if(x>=3570&&x<=3640&&y>=1445&&y<=1529){   //11
    		if(CompDistance(3570,1529,3640,1445,x,y)){
    			result=13;
    			arr= this.getArr(3570,1529,3640,1445); 
	        	gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0];
    	    }
    	}
    	else if(x>=2240&&x<2292&&y>=1080&&y<=1132){   //12
    		if(CompDistance(2240,1132,2292,1080,x,y)){
    			result=12;
    			arr= this.getArr(2240,1132,2292,1080); 
	        	gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0];
    	    }
    	}
    	else if(x>=2415&&x<2710&&y>=820&&y<=995){   //13
    		if(CompDistance(2415,995,2710,820,x,y)){
    			result=14;
    			arr= this.getArr(2415,995,2710,820); 
	        	gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0];
    	    }
    	}
    	else if(x>=2720&&x<=3435&&y>=800&&y<=855){   //14
    		result=15;
    		gL10.S_y=gL10.Start_Y=820;
    	}
    	else if(x>=3435&&x<3670&&y>=750&&y<=820){   // 15
    		if(CompDistance(3435,820,3670,750,x,y)){
    			result=16;
    			arr= this.getArr(3435,820,3670,750); 
	        	gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0];
    	    }
    	}
    	else if(x>=3670&&y>=450&&y<=750){   //16
    		// Top of the wall: with the ball at y 450 to 452 and Keydirection (still last pass's
    		// value) not 2, it is lifted to 449 and sent left at -300. Its upward speed is limited
    		// to 10, and it is returned as 0 so it flies off the top.
    		if(gL10.S_y>=450&&gL10.S_y<=452&&Keydirection!=2){ //在顶层 //便于调试小球正在上升不改变小球方向
    			gL10.S_y=449;
    			gL10.Start_Y=449;
    			gL10.V_x=gL10.StartV_x=-300;
    			if(gL10.V_y<-10){
    			  gL10.V_y=gL10.StartV_y=-10;
    			}
    			result=0;
    		}
    		else{
    		// Otherwise the ball is held against the wall at x 3670, and Action case 17 climbs or
    		// drops it.
    		result=17;
    		gL10.S_x=gL10.Start_X=3670;
    		}
    	}
    	else if(x>=2635&&x<=3430&&y>=650&&y<=680){  //17 ;3
    		result=19;
    		gL10.S_y=gL10.Start_Y=640+25;
    	}
    	else if(x>=2530&&x<2635&&y>=569&&y<=665){  //18
    		if(CompDistance(2530,569,2635,665,x,y)){
    		    result=20;
    			arr= this.getArr(2530, 569, 2635, 665);
    		    gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0];
    		    // With visible set the result stays 20; otherwise the ball is still snapped onto
    		    // the line but returned as 0, so Action flies it from the snapped point.
    		    if(gL10.visible){
    		    	//可见时在底穿过
    		    }
    		    else{
    		    	result=0;  //作为普通的器接触面
    		    }
    	    }
    	}       
    	else if(x>=2000&&x<=2310&&y>=810&&y<=840){   //19
    		result=21;
    		gL10.S_y=gL10.Start_Y=825;
    	}
    	else if(x>=2310&&x<2400&&y>=765&&y<=825){   //20
    		if(CompDistance(2310,825,2400,765,x,y)){
    		    result=22;
    			arr= this.getArr(2310,825,2400,765);
    		    gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0];
    		    // Same rule as area 20, using visible2.
    		    if(gL10.visible2){
    		    	//可见时在底穿过
    		    }
    		    else{
    		    	result=0;   //作为普通的器接触面
    		    }
    	    }
    	}    
    	else if(x>=2065&&x<=2380&&y>=480&&y<=510){   //21
    		result=23;
    		gL10.S_y=gL10.Start_Y=495;
    	}
    	else if(x>=1975&&x<2065&&y>=450&&y<=495){   //22
    		if(CompDistance(1975,450,2065,495,x,y)){
    		    result=24;
    			arr= this.getArr(1975, 450, 2065, 495);
    			gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0];
    		}
    	}
    	else if(x>=1400&&x<=1600&&y>=700&&y<=730){   //23
    		result=25;
    		gL10.S_y=gL10.Start_Y=715;
    	}
    	else if(x>=1430&&x<=1760&&y>=335&&y<=365){   //24
    		result=26;
    		gL10.S_y=gL10.Start_Y=350;
    	}
    	else if(x>=1040&&x<=1315&&y>=740&&y<=885){   //25
    		if(CompDistance(1040,885,1315,740,x,y)){
    		    result=27;
    			arr= this.getArr(1040,885,1315,740);
    			gL10.S_x=gL10.Start_X=(y-arr[1])/arr[0];
    	    }
    	}

    	return result;
    }
    /****
     * 利用坐标来计算小球的位置和速度
     ***/
    private void Action(int area){   //依据位置进行运行
    	
    	// Nanoseconds to seconds: a 20 ms gap gives 20,000,000 / 1e9 = 0.02 s. Every integration
    	// below restarts from the saved Start_ and StartV_ values, so timeSpan is only the time
    	// since the previous step.
    	double timeSpan=(currTime-gL10.Time)/1000/1000/1000;//秒为单位
    	// Codes with no case, such as 18, leave the ball unchanged for this pass.
    	switch(area){
    	case 0:
    		//在空中
    		//水平方向☆☆
    			gL10.S_x=(float) (gL10.Start_X+gL10.V_x*timeSpan);
    			
    		//竖直方向☆☆☆
    			gL10.S_y=(float) (gL10.Start_Y+gL10.StartV_y*timeSpan+gy*timeSpan*timeSpan/2);
    			gL10.V_y=(float) (gL10.StartV_y+gy*timeSpan);
    		//第一个边界☆☆☆☆
    		if(gL10.S_x>3640&&gL10.S_y>=930){
    			gL10.S_x=3640;
    			gL10.V_x=gL10.StartV_x=-1;
    		}
			if(gL10.S_x<580){
				gL10.S_x=580;
				gL10.StartV_x=0;
				gL10.V_x=0;
			}
			// y is capped at 1529, the lowest surface; V_y is left as it is.
			if(gL10.S_y>1529){ //落入第二个小洞 得考虑移动平台的速度值
				gL10.S_y=1529;
				gL10.Start_Y=1529;
			}
    		if(gL10.S_y<820&&gL10.S_x>3670){
    			gL10.S_x=3670;
    		}
    		//打板时速度不要太快
    		 if(gL10.S_y<450&&gL10.S_x>3300){
    			if(gL10.V_y<-20){
    				gL10.V_y=-20;
    			}
    		}
			
    		// Without these three writes the next pass would integrate again from the old start
    		// point.
    		gL10.StartV_y=gL10.V_y;
    		gL10.Start_X=gL10.S_x;
    		gL10.Start_Y=gL10.S_y;
    		break;
    	case 1:
    		// Sort 2 handles slopes whose right end is lower, sort 3 slopes whose right end is
    		// higher, and sort 1 flat pieces; Control_V then limits each speed to 600.
    		RunChange(2, 580, 1290, 705, 1445, timeSpan);
    		Control_V();
    		break;
    	case 2:
    		RunChange(2, 705, 1445, 860, 1529, timeSpan);
    		Control_V();
    		break;
    	case 3:
    		RunChange(1, 860, 1529, 1030, 1529, timeSpan);
    		// Only leftward speed is capped here, at -300.
    		if(gL10.V_x<0){
    			if(gL10.V_x<-300)gL10.V_x=gL10.StartV_x=-300;
    		}
    		break;
    	case 4:
    		RunChange(3, 1030, 1529, 1195, 1450, timeSpan);
    		Control_V();
    		break;
    	case 5:
    		RunChange(2, 1195, 1450, 1360, 1529, timeSpan);
    		// Area 5 uses a tighter ±300 cap on both components instead of Control_V.
    		if(gL10.V_y>0){
    			if(gL10.V_y>300){
    			   gL10.StartV_y=gL10.V_y=300;
    		      }
    		}
    		if(gL10.V_y<0){
    			if(gL10.V_y<-300){
    				gL10.StartV_y=gL10.V_y=-300;
    			}
    		}
    		if(gL10.V_x>0){
    			if(gL10.V_x>300){
    			   gL10.StartV_x=gL10.V_x=300;
    		      }
    		}
    		if(gL10.V_x<0){
    			if(gL10.V_x<-300){
    				gL10.StartV_x=gL10.V_x=-300;
    			}
    		}
    		break;
    	case 6:
    		RunChange(1, 1360, 1529, 3570, 1529, timeSpan);
    		Control_V();
    		break;
    	case 7:
    		RunChange(1, 1385, 1410, 1450, 1410, timeSpan);
    		Control_V();
    		break;
    	case 8:
    		RunChange(3, 1450, 1410, 1605, 1250, timeSpan);
    		// On the upper part of this slope (y above 1150 and up to 1250), a ball rising with
    		// right held at an upward speed under 500 switches to area 9. nine forces that code
    		// from the next GetArea, and rotateR is set while rotateL is cleared.
    		if(gL10.S_y<=1250&&gL10.S_y>1150&&gL10.V_y<0&&Keydirection==1)
    		{
    			if(Math.abs(gL10.V_y)<500){
    				gL10.rotateR=true;
    				gL10.rotateL=false;nine=true;
    				// The thread pauses one second with the ball frozen. Because gL10.Time is
    				// stamped only after Action returns, the pause is not fed into the next step.
    				try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} /////调整距离
    			   
    			}
    		}
    		// A leftward ball at exactly 1450 is moved to 1448, outside area 8's range of x >=
    		// 1450, so the next GetArea picks another piece.
    		if(gL10.S_x==1450&&gL10.V_x<0){
    			gL10.S_x=gL10.Start_X=gL10.S_x-2;
    		}
    		// At or above y 1132, upward speed is removed.
    		if(gL10.S_y<=1132&&gL10.V_y<0){
    			gL10.StartV_y=gL10.V_y=0;
    		}
    		break;
    	case 9:
    		// Area 9 is chosen by nine, not by position, so after RunChange the ball is forced
    		// back onto the line through (1605,1250) and (1785,1410), whose slope is 160/180,
    		// about 0.889.
    		RunChange(2, 1605, 1250, 1785, 1410, timeSpan);
    		///获得地形几何关系
    		float[] arr= this.getArr(1605, 1250, 1785, 1410); /// y=kx+b
    		gL10.Start_X=gL10.S_x=(gL10.S_y-arr[1])/arr[0];
    		// Three exits clear nine and set rotateL. They are: reaching x 1785 moving right (300
    		// ms pause); rising above y 1260 moving right with left held (1 s pause); or rising
    		// above y 1140 moving left, where both speeds are capped at -100.
    		if(gL10.S_x>=1785&&gL10.V_x>=0){//竖直方向
    			nine=false;
    			gL10.rotateL=true;
    			gL10.rotateR=false;
    		    try {
					sleep(300);//调整距离
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}
    		if(gL10.S_y<1260&&gL10.V_x>0&&Keydirection==2){
    			nine=false;
    			gL10.rotateL=true;
    			gL10.rotateR=false;
    			try {
					sleep(1000);//调整距离
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}
    		if(gL10.S_y<1140&&gL10.V_x<0){//横向方向！！
    			nine=false;
    			gL10.rotateL=true;
    			gL10.rotateR=false;
    			if(gL10.V_x<-100){
    				gL10.StartV_x=gL10.V_x=-100;
    			}
    			if(gL10.V_y<-100){
    				gL10.StartV_y=gL10.V_y=-100;
    			}
    		}
    		Control_V();
    		break;
    	case 10:
    		RunChange(1, 1740, 1410, 2125, 1410, timeSpan);
    		// Keeps the ball at x 1741 or more, inside area 10's box, which starts at 1740.
    		if(gL10.S_x<=1740){
    			gL10.S_x=gL10.Start_X=1741;
    		}
    		Control_V();
    		break;
    	case 11:
    		RunChange(1, 1740, 1132, 2240, 1132, timeSpan);
    		break;
    	case 12:
    		RunChange(3, 2240, 1132, 2292, 1080, timeSpan);
    		break;
    	case 13:
    		RunChange(3, 3570, 1529, 3640, 1445, timeSpan);
    		Control_V();
    		break;
    	case 14:
    		// While gL10.run is set, the ball is pushed left at -200 with no vertical speed and
    		// the key is ignored, before the slope step.
    		if(gL10.run){
    		 gL10.V_x=gL10.StartV_x=-200;
    		 gL10.V_y=gL10.StartV_y=0;
    		 Keydirection=0;
    		}
    		RunChange(3, 2415, 995, 2710, 820, timeSpan);
    		// A ball falling at or below the slope's lower end y 995 is shifted 30 units left of
    		// the point RunChange just stored.
    		if(gL10.S_y>=995&&gL10.V_y>0){
    			gL10.S_x=gL10.Start_X=gL10.Start_X-30;
    		}
    		break;
    	case 15:
    		RunChange(1, 2720, 820, 3435, 820, timeSpan);
    		break;
    	case 16:
    		RunChange(3, 3435, 820, 3670, 750, timeSpan);
    		if(gL10.S_x>3670){
    		   gL10.S_x=gL10.Start_X=3670;
    		} 
    		break;
    	case 17:
    		// Wall at x 3670. With left held, the ball is pushed off at -250 and falls under
    		// normal gravity, with upward speed capped at 300 above y 524.
    		if(Keydirection==2){
				if(gL10.S_y<524&&gL10.V_y<-300){
					gL10.StartV_y=gL10.V_y=-300;
				}
				gL10.V_x=gL10.StartV_x=-250;
				gL10.S_x=gL10.Start_X+(float) (gL10.StartV_x*timeSpan);
				gL10.Start_X=gL10.S_x;
	    		gL10.S_y=(float) (gL10.Start_Y+gL10.StartV_y*timeSpan+gy*timeSpan*timeSpan/2);
	    		gL10.V_y=(float) (gL10.StartV_y+gy*timeSpan);
	    		gL10.StartV_y=gL10.V_y;
				gL10.Start_Y=gL10.S_y;
			}
			else if(Keydirection==1){
				// With right held there is no sideways motion and gravity is reversed, so the ball
				// climbs. From rest with t 0.02, V_y becomes -14 and y rises 0.14.
				gL10.V_x=gL10.StartV_x=0;
				gL10.S_x=gL10.Start_X+(float) (gL10.StartV_x*timeSpan);
				gL10.Start_X=gL10.S_x;
	    		gL10.S_y=(float) (gL10.Start_Y+gL10.StartV_y*timeSpan-gy*timeSpan*timeSpan/2);
	    		gL10.V_y=(float) (gL10.StartV_y-gy*timeSpan);
	    		gL10.StartV_y=gL10.V_y;
				gL10.Start_Y=gL10.S_y;
			}
			else if(Keydirection==0){
				// With no key, the ball slides straight down the wall under normal gravity.
				gL10.V_x=gL10.StartV_x=0;
				gL10.S_x=gL10.Start_X+(float) (gL10.StartV_x*timeSpan);
				gL10.Start_X=gL10.S_x;
	    		gL10.S_y=(float) (gL10.Start_Y+gL10.StartV_y*timeSpan+gy*timeSpan*timeSpan/2);
	    		gL10.V_y=(float) (gL10.StartV_y+gy*timeSpan);
	    		gL10.StartV_y=gL10.V_y;
				gL10.Start_Y=gL10.S_y;
			}
    		//边界
			if((gL10.S_y<=450&&Keydirection==1||gL10.S_y<=450&&Keydirection==0)&&Math.abs(gL10.V_y)<400){
				// At the top of the wall (y <= 450) with right or no key the ball stops, unless it
				// arrives at 400 or faster. The two checks after this launch it left at -300 when
				// left is pressed or at that speed.
				gL10.V_x=gL10.StartV_x=0;
				gL10.V_y=gL10.StartV_y=0;
			}
			// With left held at the top, the ball leaves the wall at -300 with a downward speed of
			// 10.
			if(gL10.S_y<=450&&Keydirection==2){
				gL10.V_x=gL10.StartV_x=-300;
				gL10.V_y=gL10.StartV_y=10;
			}
			if(gL10.S_y<=450&&Math.abs(gL10.V_y)>=400){
				gL10.V_x=gL10.StartV_x=-300;
				gL10.V_y=gL10.StartV_y=10;
			}
			// Falling at or below y 740, the ball gets horizontal speed -X_ZERO.
			if(gL10.S_y>=740&&gL10.V_y>0){
    			gL10.V_x=gL10.StartV_x=0-gL10.X_ZERO;
    		}
    		break;
    	case 19:
    		RunChange(1, 2635, 665, 3430, 665, timeSpan);
			break;
    	case 20:
    		RunChange(2, 2530, 569, 2635, 665, timeSpan);
    		// Area 20 caps both components at ±330 instead of Control_V.
    		if(gL10.V_y>0){
    			if(gL10.V_y>330){
    			  gL10.V_y=gL10.StartV_y=330;
    		     }
    		}
    		if(gL10.V_y<0){
    			if(gL10.V_y<-330){//***当输入速度太大时***
    				gL10.V_y=gL10.StartV_y=-330;
    			}
    		}
    		if(gL10.V_x>0){
    			if(gL10.V_x>330){
    			   gL10.V_x=gL10.StartV_x=330;
    		      }
    		}
    		if(gL10.V_x<0){
    			if(gL10.V_x<-330){
    			gL10.V_x=gL10.StartV_x=-330;
    			}
    		}
    		break;
    	case 21:
    		RunChange(1, 2000, 825, 2310, 825, timeSpan);
    		Control_V();
			break;
    	case 22:
    		RunChange(3, 2310, 825, 2400, 765, timeSpan);
    		// Area 22 caps both components at ±300.
    		if(gL10.V_y>0){
    			if(gL10.V_y>300){
    			  gL10.V_y=gL10.StartV_y=300;
    		     }
    		}
    		if(gL10.V_y<0){
    			if(gL10.V_y<-300){//***当输入速度太大时***
    				gL10.V_y=gL10.StartV_y=-300;
    			}
    		}
    		if(gL10.V_x>0){
    			if(gL10.V_x>300){
    			   gL10.V_x=gL10.StartV_x=300;
    		      }
    		}
    		if(gL10.V_x<0){
    			if(gL10.V_x<-300){
    			gL10.V_x=gL10.StartV_x=-300;
    			}
    		}
			break;
    	case 23:
    		RunChange(1, 2065, 495, 2380, 495, timeSpan);
			break;
    	case 24:
    		RunChange(2, 1975, 450, 2065, 495, timeSpan);
			// Reaching y 450 while rising, the ball's vertical speed is made 100 more negative,
			// e.g. -200 becomes -300.
			if(gL10.S_y<=450&&gL10.V_y<0){
				gL10.V_y=gL10.StartV_y=gL10.StartV_y-100; //原始速度效果不是太理想
			}
			break;
    	case 25:
    		RunChange(1, 1400, 715, 1600, 715, timeSpan);
    		Control_V();
			break;
    	case 26:
    		RunChange(1, 1430, 350, 1760, 350, timeSpan);
    		Control_V();
			break;
    	case 27:
    		// Here the speeds are capped at ±330 before the step, not after it.
    		if(gL10.V_y>0){
    			if(gL10.V_y>330){
    			  gL10.V_y=gL10.StartV_y=330;
    		     }
    		}
    		if(gL10.V_y<0){
    			if(gL10.V_y<-330){
    				gL10.V_y=gL10.StartV_y=-330;
    			}
    		}
    		if(gL10.V_x>0){
    			if(gL10.V_x>330){
    			   gL10.V_x=gL10.StartV_x=330;
    		      }
    		}
    		if(gL10.V_x<0){
    			if(gL10.V_x<-330){
    			gL10.V_x=gL10.StartV_x=-330;
    			}
    		}
			//小球进入后水平匀速右移，
			Keydirection=1;
			// With the key forced to right just before the step, sort 3 takes its right-key
			// branches; the forced value stays until run sets the key again.
			RunChange(3, 1040, 885, 1315, 740, timeSpan);
			if(gL10.S_y<=740){//斜面最上方会出现超出边界的情况
				// At or above the top y 740, V_y becomes -300, so the ball leaves upward.
				gL10.StartV_y=gL10.V_y=-300;
			}
			break;
    	}
    	
    }
    //判断点到直线的距离来判明接触位置
    public boolean CompDistance(float x1,float y1,float x2,float y2,float x3,float y3){
    	// Distance from (x3,y3) to the line through the first two points, by Heron's formula: a, b
    	// and c are the triangle's sides, and height = 2*area/a. For line (0,0)-(100,0) and point
    	// (50,15), a = 100, b = c ≈ 52.2, area ≈ 750 and height ≈ 15, so the result is true.
    	float a=(float)Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
    	float b=(float)Math.sqrt((x1-x3)*(x1-x3)+(y1-y3)*(y1-y3));
    	float c=(float)Math.sqrt((x2-x3)*(x2-x3)+(y2-y3)*(y2-y3));
    	float area_2=(float)((a+b+c)/2);
        float area=(float)Math.sqrt(area_2*(area_2-a)*(area_2-b)*(area_2-c));
        // Truncation to int lets distances below 21 pass. If rounding makes the product under the
        // root negative, sqrt gives NaN and (int)NaN is 0, so the check passes.
        int high=(int)(2*area/a);
        if(high<=20){
        	return true;
        }
    	return false;
    }
    public float[] getArr(float x1,float y1,float x2,float y2){//根据两点坐标得到系数
    	float a=0,b=0;
    	// Slope a and intercept b of y = a*x + b. Callers solve x = (y-b)/a, and every call here
    	// passes two points with different x and different y.
    	a=(float)(y2-y1)/(float)(x2-x1);
    	b=y1-a*x1;
    	float[] arry={a,b};
    	return arry;
    }
    /***接触面更新函数***
     * sort：1 水平面，2、3 斜面，6 竖直下落
     ***/
    public void RunChange(int sort,float x1,float y1,float x2,float y2,double TimeSpan){
    	
    	// Moves the ball along one piece from (x1,y1) to (x2,y2) for TimeSpan seconds. The sign of
    	// StartV_x picks the moving-right or moving-left half, and Keydirection picks push, brake
    	// or stop; each branch writes both current and Start_ values.
    	float V0;
    	float v;
    	float ratio;
    	float spanx;
    	float spany;
    	switch(sort){
    	case 1:
    		// Flat ground: vertical speed is dropped and y is pinned to the surface.
    		if(gL10.V_y!=0||gL10.StartV_y!=0){
    			gL10.StartV_y=gL10.V_y=0;
    		}
    		gL10.S_y=y1;
    		gL10.Start_Y=y1;
    		// A speed of exactly 0 takes this moving-right half.
    		if(gL10.StartV_x>=0){
    			if(Keydirection==0){
    				// With no key, gx brakes the ball only while its speed is above X_ZERO; at or
    				// below that, nothing moves.
    				if(gL10.StartV_x>gL10.X_ZERO){
	    				float g=0-gx;
	    				gL10.S_x=(float)(gL10.Start_X+gL10.StartV_x*TimeSpan+g*TimeSpan*TimeSpan/2);    //xx按0.02s算
	    				// Past the right end, the ball is placed one unit beyond x2.
	    				if(gL10.S_x>x2){
	    					gL10.S_x=1+x2;
	    				}
	    				gL10.Start_X=gL10.S_x;
	    				gL10.V_x=(float)(gL10.StartV_x+g*TimeSpan);
	    				if(Math.abs(gL10.V_x)<=gL10.X_ZERO){
	    					gL10.V_x=0;
	    				}
	    			    gL10.StartV_x=gL10.V_x;
    				}
    			}
    			else if(Keydirection==1){
    				// With right held, gx accelerates the ball. From rest with t 0.02, x moves
    				// 0.08 and V_x becomes 8.
    				gL10.S_x=(float)(gL10.Start_X+gL10.StartV_x*TimeSpan+gx*TimeSpan*TimeSpan/2);    //xx按0.02s算
    				gL10.V_x=(float)(gL10.StartV_x+gx*TimeSpan);
    				
    				if(gL10.S_x>x2){
    					gL10.S_x=1+x2;
    				}
    				gL10.Start_X=gL10.S_x;
    				gL10.StartV_x=gL10.V_x;
    			}
    			else if(Keydirection==2){//用钝角
    				// With left held while moving right, the speed jumps to -X_ZERO-1, just past
    				// the stop threshold, so the next pass runs the moving-left half.
    				gL10.V_x=gL10.StartV_x=-gL10.X_ZERO-1;
    			}
    		}
    		else if(gL10.StartV_x<=0){
    			// With no key while moving left, +gx brakes the ball; within X_ZERO of zero it
    			// stops.
    			if(Keydirection==0){
    				float g=gx;
    				gL10.S_x=(float)(gL10.Start_X+gL10.V_x*TimeSpan+g*TimeSpan*TimeSpan/2);    //xx按0.02s算
    				if(gL10.S_x<x1){
    					gL10.S_x=x1-1;
    				}
    				gL10.Start_X=gL10.S_x;
    				gL10.V_x=(float) (gL10.StartV_x+g*TimeSpan);    	 				
    				if(Math.abs(gL10.V_x)<=gL10.X_ZERO)
    				{
    					gL10.StartV_x=gL10.V_x=0;
    				}
    				else{
    					gL10.StartV_x=gL10.V_x;
    				}
    			}
    			else if(Keydirection==1){
    				// With right held while moving left, the ball stops at once.
    				gL10.StartV_x=gL10.V_x=0;
    			}
    			else{
    				float g=0-gx;
    				gL10.S_x=(float)(gL10.Start_X+gL10.V_x*TimeSpan+g*TimeSpan*TimeSpan/2);    //xx按0.02s算
    				if(gL10.S_x<x1){
    					gL10.S_x=x1-1;
    				}
    				gL10.Start_X=gL10.S_x;
    				gL10.V_x=(float)(gL10.StartV_x+g*TimeSpan);
    			    gL10.StartV_x=gL10.V_x;
    			}
    		}
    		
    	 	break;
    	case 2:
    		// Slopes falling to the right. A ball moving left while still going down loses its
    		// downward speed first.
    		if(gL10.StartV_x<0&&gL10.StartV_y>0)
    		{
    			gL10.StartV_y=gL10.V_y=0;
    		}
    		if(gL10.StartV_x>=0){
    			 if(Keydirection==1||Keydirection==0){
	    			// ratio is the slope's sine. For area 1, dx 125 and dy 155 give length ≈
	    			// 199.1, ratio ≈ 0.778 and along-slope gravity ≈ 545. From rest with t 0.02
	    			// the ball rolls s ≈ 0.109 (0.085 down, 0.068 right) and reaches speed 10.9.
	    			ratio=(y2-y1)/(float)Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
	    			gf=1.0f*gy*ratio;
	    			V0=(float)Math.sqrt(gL10.StartV_x*gL10.StartV_x+gL10.StartV_y*gL10.StartV_y);
	    			float s=(float)(V0*TimeSpan+gf*TimeSpan*TimeSpan/2);    //xx按0.02s算
	    			spany=ratio*s;
	    			spanx=(float)Math.sqrt(s*s-spany*spany);
	    			gL10.S_x=gL10.Start_X+spanx;
	    			gL10.S_y=gL10.Start_Y+spany;
	    			if(gL10.S_y>y2){
	    				gL10.S_y=y2;
	    				gL10.S_x=x2;
	    			}
	    			gL10.Start_X=gL10.S_x;
	    			gL10.Start_Y=gL10.S_y;
	    			v=(float) (V0+gf*TimeSpan);
    				gL10.V_y=(float) (v*ratio);    		
    				gL10.V_x=(float)Math.sqrt(v*v-gL10.V_y*gL10.V_y);
    				gL10.StartV_x=gL10.V_x;
    				gL10.StartV_y=gL10.V_y;
    			}
    			else if(Keydirection==2){
    				// With left held while moving right, gravity along the slope becomes braking;
    				// if s turns negative, spanx is negated and the ball moves back up-left.
    				ratio=(y2-y1)/(float)Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
        			gf=-1.0f*gy*ratio;
        			V0=(float)Math.sqrt(gL10.StartV_x*gL10.StartV_x+gL10.StartV_y*gL10.StartV_y);
        			float s=(float)(V0*TimeSpan+gf*TimeSpan*TimeSpan/2);    //xx按0.02s算
        			spany=ratio*s;
        			spanx=(float)Math.sqrt(s*s-spany*spany);
        			if(spany<0){
        				spanx=0-spanx;
        			}
        			gL10.S_x=gL10.Start_X+spanx;
        			gL10.S_y=gL10.Start_Y+spany;
        			if(gL10.S_y>y2){
        				gL10.S_y=y2;
        				gL10.S_x=x2;
        			}
        			gL10.Start_X=gL10.S_x;
    				gL10.Start_Y=gL10.S_y;
    				v=(float) (V0+gf*TimeSpan);
        			// Below speed 67 the ball gets small negative speeds, so the next pass runs
        			// the moving-left half.
        			if(Math.abs(v)<67){
   				        gL10.StartV_x=gL10.V_x=0-gL10.X_ZERO-10;
   				        gL10.StartV_y=gL10.V_y=0-gL10.Y_ZERO-10;
        			}
        			else{
        				gL10.V_y=(float) (v*ratio);
        				gL10.V_x=(float)Math.sqrt(v*v-gL10.V_y*gL10.V_y);    		
        				gL10.StartV_x=gL10.V_x;
        				gL10.StartV_y=gL10.V_y;
        			}
    			}
    		}
    		else if(gL10.StartV_x<0){
    			// With right held while moving left, the ball stops.
    			if(Keydirection==1){
    				
	    			gL10.StartV_x=gL10.V_x=0;
	    			gL10.StartV_y=gL10.V_y=0;
    			}
    			else if(Keydirection==2){
    				// With left held, V0 and gf are both negative, so s and spany are negative:
    				// the ball moves up-left and v grows in size each step.
    				ratio=(y2-y1)/(float)Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
        			gf=-1.0f*gy*ratio;
        			if(gL10.StartV_y==0){
        				V0=0-(float)Math.abs(gL10.StartV_x);
        			}
        			else{
        				V0=0-(float)Math.sqrt(gL10.StartV_x*gL10.StartV_x+gL10.StartV_y*gL10.StartV_y);
        			}
        			float s=(float)(V0*TimeSpan+gf*TimeSpan*TimeSpan/2);    //xx按0.02s算
        			spany=ratio*s;
        			spanx=0-(float)Math.sqrt(s*s-spany*spany);
        			gL10.S_x=gL10.Start_X+spanx;
        			gL10.S_y=gL10.Start_Y+spany;
        			gL10.Start_X=gL10.S_x;
    				gL10.Start_Y=gL10.S_y;
    				v=(float) (V0+gf*TimeSpan);
    				gL10.V_y=(float) (v*ratio);
    				gL10.V_x=0-(float)Math.sqrt(v*v-gL10.V_y*gL10.V_y);    		
    				gL10.StartV_x=gL10.V_x;
    				gL10.StartV_y=gL10.V_y;
    			}
    			else if(Keydirection==0){
    				// With no key, a positive gf brakes the leftward motion; below speed 67 the
    				// ball stops.
    				ratio=(y2-y1)/(float)Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
        			gf=1.0f*gy*ratio;
        			
        			if(gL10.StartV_y==0){
        				V0=0-(float)Math.abs(gL10.StartV_x);
        			}
        			else{
        				V0=0-(float)Math.sqrt(gL10.StartV_x*gL10.StartV_x+gL10.StartV_y*gL10.StartV_y);
        			} 
        			float s=(float)(V0*TimeSpan+gf*TimeSpan*TimeSpan/2);    //xx按0.02s算
        			spany=ratio*s;
        			spanx=0-(float)Math.sqrt(s*s-spany*spany);
        			gL10.S_x=gL10.Start_X+spanx;
        			gL10.S_y=gL10.Start_Y+spany;
        			gL10.Start_X=gL10.S_x;
    				gL10.Start_Y=gL10.S_y;
    				v=(float) (V0+gf*TimeSpan);
    				if(Math.abs(v)<67){
      				        gL10.V_x=gL10.StartV_x=0;
      				        gL10.StartV_y=gL10.V_y=0;
           			}
    				else{
    				    gL10.V_y=(float) (v*ratio);
    				    gL10.V_x=0-(float)Math.sqrt(v*v-gL10.V_y*gL10.V_y);    		
    				    gL10.StartV_x=gL10.V_x;
    				    gL10.StartV_y=gL10.V_y;
    				}	
    			}
    		}
    	 	break;
    	// Slopes rising to the right; ratio is (y1-y2)/length and is positive. A ball moving right
    	// while going down loses its downward speed first.
    	case 3:
    		//关左右键 且 斜根
    		ratio=(y1-y2)/(float)Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
			//最高点直接滚
    		if(gL10.StartV_x>0&&gL10.StartV_y>0){
    			gL10.StartV_y=gL10.V_y=0;
    		}
    		if(gL10.StartV_x>=0){
	    		if(Keydirection==0||Keydirection==2){
	    			float g=1.0f*gy*ratio;
	    			// Speed is stored as a negative V0, so while climbing s is negative, spany
	    			// moves the ball up and spanx moves it right, and a positive g shrinks the
	    			// speed. If s turns positive, spanx is negated and the ball rolls back
	    			// down-left.
	    			V0=0-(float)Math.sqrt(gL10.StartV_x*gL10.StartV_x+gL10.StartV_y*gL10.StartV_y);
	    			float s=(float)(V0*TimeSpan+g*TimeSpan*TimeSpan/2);    //xx按0.02s算
	    			spany=ratio*s;
	    			spanx=(float)Math.sqrt(s*s-spany*spany);
	    			if(spany>0){
	    				spanx=0-spanx;
	    			}
	    			gL10.S_x=gL10.Start_X+spanx;
	    			gL10.S_y=gL10.Start_Y+spany;
	    			gL10.Start_X=gL10.S_x;
	    			gL10.Start_Y=gL10.S_y;
	    			v=(float) (V0+g*TimeSpan);
	    			// At speed 67 or less the ball gets -X_ZERO-1 and Y_ZERO, so the next pass
	    			// runs the moving-left half.
	    			if(Math.abs(v)<=67){
	    				   gL10.V_x=gL10.StartV_x=0-gL10.X_ZERO-1;
	    				   gL10.V_y=gL10.StartV_y=gL10.Y_ZERO;
	    			}
	    			else{
			    		gL10.V_y=(float) (v*ratio);
			    		gL10.V_x=(float)Math.sqrt(v*v-gL10.V_y*gL10.V_y);
	    			}
	    			gL10.StartV_x=gL10.V_x;
	    			gL10.StartV_y=gL10.V_y;
	    		}
	    		else if(Keydirection==1){
	    			// With right held, a negative g makes v more negative, so the climb speeds up.
	    			float g=-1.0f*gy*ratio;
	    			V0=0-(float)Math.sqrt(gL10.StartV_x*gL10.StartV_x+gL10.StartV_y*gL10.StartV_y);
	    			float s=(float)(V0*TimeSpan+g*TimeSpan*TimeSpan/2);    //xx按0.02s算
	    			spany=ratio*s;
	    			spanx=(float)Math.sqrt(s*s-spany*spany);
	    			gL10.S_x=gL10.Start_X+spanx;
	    			gL10.S_y=gL10.Start_Y+spany;
	    			gL10.Start_X=gL10.S_x;
	    			gL10.Start_Y=gL10.S_y;
	    			v=(float) (V0+g*TimeSpan);
		    		gL10.V_y=(float) (v*ratio);
		    		gL10.V_x=(float)Math.sqrt(v*v-gL10.V_y*gL10.V_y);
	    			gL10.StartV_x=gL10.V_x;
	    			gL10.StartV_y=gL10.V_y;
	    		}
    		}
    		else if(gL10.StartV_x<0){
				// Moving left with right held, a positive g raises v toward zero. V_y becomes
				// -(v*ratio), x moves left, and the ball is held at or above the lower end
				// (x1,y1).
				if(Keydirection==1){
					float g=1.0f*gy*ratio;
	    			V0=0-(float)Math.sqrt(gL10.StartV_x*gL10.StartV_x+gL10.StartV_y*gL10.StartV_y);
	    			float s=(float)(V0*TimeSpan+g*TimeSpan*TimeSpan/2);    //xx按0.02s算
	    			spany=ratio*s;
	    			spanx=(float)Math.sqrt(s*s-spany*spany);
	    			gL10.S_y=gL10.Start_Y+spany;
	    			gL10.S_x=gL10.Start_X-spanx;
	    			if(gL10.S_y>y1){
        				gL10.S_y=y1;
        				gL10.S_x=x1;
        			}
	    			gL10.Start_X=gL10.S_x;
	    			gL10.Start_Y=gL10.S_y;
	    			v=(float) (V0+g*TimeSpan);
	    			if(Math.abs(v)<=67){
	    				   gL10.V_y=0;
	    				   gL10.V_x=0;
	    			}
	    			else{
	    				// Above the top end y2, the ball is placed one unit past x2 with rightward
	    				// speed.
	    				if(gL10.S_y<y2){//只有当第一阶段运动出现问题的时候 才跳入下一个面
	    					gL10.S_x=x2+1;
	    					gL10.Start_X=gL10.S_x;
	    					gL10.V_y=0-(float) (v*ratio);
					    	gL10.V_x=(float)Math.sqrt(v*v-gL10.V_y*gL10.V_y);
	    			    }
	    			   		
	    				else{
			    		gL10.V_y=0-(float) (v*ratio);
			    		gL10.V_x=0-(float)Math.sqrt(v*v-gL10.V_y*gL10.V_y);
	    				}
	    			}
	    			gL10.StartV_x=gL10.V_x;
	    			gL10.StartV_y=gL10.V_y;
    			}
				else if(Keydirection==2||Keydirection==0){
					// With left or no key while moving left, a positive V0 and g make s positive,
					// so the ball rolls down-left faster and stops at (x1,y1).
					float g=1.0f*gy*ratio;
	    			V0=(float)Math.sqrt(gL10.StartV_x*gL10.StartV_x+gL10.StartV_y*gL10.StartV_y);
	    			float s=(float)(V0*TimeSpan+g*TimeSpan*TimeSpan/2);    //xx按0.02s算
	    			spany=ratio*s;
	    			spanx=(float)Math.sqrt(s*s-spany*spany);
	    			gL10.S_y=gL10.Start_Y+spany;
	    			gL10.S_x=gL10.Start_X-spanx;
	    			if(gL10.S_y>y1){
        				gL10.S_y=y1;
        				gL10.S_x=x1;
        			}
	    			gL10.Start_X=gL10.S_x;
    				gL10.Start_Y=gL10.S_y;
	    			v=(float) (V0+g*TimeSpan);
	    			 gL10.V_y=(float) (v*ratio);
					 gL10.V_x=0-(float)Math.sqrt(v*v-gL10.V_y*gL10.V_y);
	    			 gL10.StartV_x=gL10.V_x;
	    			 gL10.StartV_y=gL10.V_y;
				}
    		}
    		
    	 	break;
    	case 6:
        	// Straight vertical fall with no sideways speed, using the same formulas as Action
        	// case 0.
        	gL10.V_x=gL10.StartV_x=0;
			float spany1=(float)(gL10.StartV_y*TimeSpan+gy*TimeSpan*TimeSpan/2);
			gL10.S_y=gL10.Start_Y+spany1;
			gL10.Start_Y=gL10.S_y;
			gL10.V_y=(float)(gL10.StartV_y+gy*TimeSpan);
			gL10.StartV_y=gL10.V_y;
    		break;
    	}
  }
    //在执行完动作后，对速度进行限制 //不能加关，因为与有力输入case冲突
    public void Control_V(){
			// Clamps each component to ±600, writing the Start values too so the next step begins
			// from the capped speed.
			if(gL10.V_y>0){
				if(gL10.V_y>600){
				  gL10.V_y=gL10.StartV_y=600;
			     }
			}
			if(gL10.V_y<0){
				if(gL10.V_y<-600){
					gL10.V_y=gL10.StartV_y=-600;
				}
			}
			if(gL10.V_x>0){
				if(gL10.V_x>600){
				   gL10.V_x=gL10.StartV_x=600;
			      }
			}
			if(gL10.V_x<0){
				if(gL10.V_x<-600){//******当板边界坐标有误差时 应该考虑无虚度时的初速度限制
				   gL10.V_x=gL10.StartV_x=-600;;
				}
			}
    }
}
