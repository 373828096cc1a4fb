/*
 * Runs the level's ball physics on its own thread. Each tick, run reads the ball position from the
 * shared GameLevel5 object, and GetArea maps it to a track piece id (0 for open air), snapping the
 * position onto that piece in many cases. The key state becomes Keydirection, and Action then
 * integrates one time step for that piece: straight pieces go through RunChange, the three bumps
 * through CircularMotion, and every piece except open air ends with Control_V. Apart from
 * Keydirection and currTime, all motion state lives in gL5, including positions, velocities, start
 * state, the X_ZERO and Y_ZERO thresholds and the last tick stamp. The order GetArea, then Action,
 * then stamping gL5.Time matters, because Action's step length is the gap between currTime and the
 * previous stamp.
 */
package com.rennolix.game.LevelFifth;

import android.util.Log;
import android.view.KeyEvent;

/**
 * Physics loop for level 5. Every span milliseconds it sorts the ball position into a numbered
 * surface area with GetArea and advances position and velocity with Action. y grows downward: gy
 * is added to V_y, and 2475 is the floor. Start_X/Start_Y and StartV_x/StartV_y are the start
 * state of the next step and are rewritten after every step.
 */
public class MoveThread extends Thread	
{
	/**
	 * Rewritten on every active tick before Action runs; the straight-piece and arc branches
	 * choose their formulas by this value, so a held arrow changes the physics only while updown
	 * stays 1.
	 */
	private int Keydirection;//用户点击键值1为右，2为左，0为空
	/**
	 * Nanosecond stamp taken at the start of an active tick; Action subtracts the previous
	 * gL5.Time from it to get the step length in seconds.
	 */
	double currTime;
	/**
	 * Sleep between ticks in milliseconds. With 20 and little work per tick, Action sees a
	 * TimeSpan of about 0.02 s.
	 */
	public int span=20;
	/**
	 * gy is the downward acceleration added to vertical speed in open air and projected along
	 * slopes and arcs; gx is the horizontal acceleration used on flat pieces, both for a held key
	 * and as friction. RunChange overwrites gf with the slope's share of gravity before each use,
	 * so its start value is not read in this class. Example with gx 400 and a 0.02 s step: speed
	 * on a flat changes by 8 per tick.
	 */
	public float gy=700,gx=400,gf=-200;
	/**
	 * run loops while this is true; clearing it through setFlag ends the thread once the current
	 * tick and its sleep finish.
	 */
	public boolean flag=true;//线程启动标记
	int area=0;
	/**
	 * Shared game object; every read and write of position, velocity and start state in this class
	 * goes through it, as do the pause flags and key state on its activity.
	 */
	GameLevel5 gL5;
	
	//构造器
	public MoveThread(GameLevel5 gL5) {
		this.gL5=gL5;
	}
	
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	//线程的run方法，每经过span便循环一次更新小球位置
	public void run() {
		while(flag) {
		     // While a dialog is up or the game is stopped no physics runs, but gL5.Time is still
		     // stamped below on each pass, so on resume the first step covers only about one sleep
		     // rather than the whole pause.
		     if (!gL5.activity.drawdialog&&!gL5.activity.stop)
		       {    
			     currTime = System.nanoTime();//获取当前系统时间
			     // GetArea is called before the key state is read, and it has side effects. For
			     // most surfaces it snaps S_x, S_y, Start_X or Start_Y onto the surface, and at
			     // 244 it also zeroes vertical speed.
			     int currArea=this.GetArea(gL5.S_x,gL5.S_y);
			     if(gL5.activity.updown==2){//手指离开屏幕
			    	 Keydirection=0;
			     }
			     // An arrow counts only while updown is 1; any other key or state falls to the
			     // last branch as no key. All three branches call Action with the same area and
			     // differ only in Keydirection.
			     if(gL5.activity.keycode==KeyEvent.KEYCODE_DPAD_RIGHT&&gL5.activity.updown==1){
			    	 Keydirection=1;//方向键向右
			    	 Action(currArea);
			     }else if(gL5.activity.keycode==KeyEvent.KEYCODE_DPAD_LEFT&&gL5.activity.updown==1){
			    	 Keydirection=2;//方向键向左
			    	 Action(currArea);
			     }else{
			    	 Keydirection=0;
			    	 Action(currArea);
			     }
		       }
		     // Stamped after Action and before the sleep, so the next TimeSpan measures roughly
		     // one sleep plus loop overhead, not the time Action itself took.
		     gL5.Time=System.nanoTime();
		     // An interrupt is only printed; the loop goes on, and only flag stops it.
		     try {
				sleep(span);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Tests rectangular boxes in a fixed order and returns the first piece whose box contains the
	 * point and whose inner test passes (distance to a line, direction of travel, or ring around a
	 * bump centre). The tests form four separate if/else-if chains, so a point whose box matches
	 * in one chain but fails the inner test skips the rest of that chain and goes on to the next
	 * chain. Returns 0 when nothing matches.
	 */
	public int GetArea(float x,float y)//获得小球的位置
	{
		// Start strip at the left wall, x from 415 to just under 485 and y from 2400 down to the
		// floor; no snapping here.
		if((x>=415)&&(x<485)&&(y>=2400)&&(y<=2475)){//水平面
			return 1;
		}else if((x>=485)&&(x<=575)&&(y>=2475)){//转折点1
			gL5.S_y=gL5.Start_Y=2475;
			return 2;
		}else if((x>=575)&&(x<2230)&&(y>=2260)&&(y<=2475)){//曲线面
			if(CompDistance(575, 2475, 1035, 2260 , x, y)){//判断点在线上
				// Only velocities that run along this rising line match: right and up (V_y ≤ 0,
				// since y grows downward) or left and down. A ball crossing the line any other way
				// falls through to the later chains.
				if((gL5.V_x>=0&&gL5.V_y<=0)||(gL5.V_x<0&&gL5.V_y>0)){//判断是否可以改变运动轨迹	
					float ary[]={};
					ary=getArr(575, 2475, 1035, 2260 );					
					// getArr gives {slope, intercept}; solving y = k·x + b for x slides the ball
					// sideways onto the line at its current y. Here k = -215/460 ≈ -0.467 and b ≈
					// 2743.75, so y 2400 gives x ≈ 735.5.
					gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
					return 3;
				}
			}	
		}else if((x>=515)&&(x<=1290)&&(y>=1545)&&(y<=2260)){//凸起圆弧面1
			// Ring test around (905,1895): a squared distance of 105600..157400 means a radius of
			// about 325 to 397. No snapping happens here; CircularMotion later rebuilds x from y
			// on the radius it is given.
			if(((x-905)*(x-905)+(y-1895)*(y-1895))>=105600&&((x-905)*(x-905)+(y-1895)*(y-1895))<=157400){
				return 4;
			} 	
		}
		// Second chain, reached whenever the first chain returned nothing. Falling line
		// (750,2260)→(1200,2475), matched only for right-and-down or left-and-up motion (V_x ≤ 0,
		// V_y ≤ 0).
		if((x>=750)&&(x<1200)&&(y>=2260)&&(y<=2475)){//向下斜面
			if(CompDistance(750, 2260, 1200, 2475,x, y)){
				if((gL5.V_x>0&&gL5.V_y>0)||(gL5.V_x<=0&&gL5.V_y<=0)){//判断是否可以改变运动轨迹		
					float []ary={};
					ary=getArr(750, 2260, 1200, 2475);
					gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];					
					return 5;
					}
			}
		}else if((x>=1200)&&(x<=1355)&&(y>=2475)){//转折点2
			gL5.S_y=gL5.Start_Y=2475;
			return 6;
		}else if((x>=1355)&&(x<1520)&&(y>=2400)&&(y<=2475)){//斜面1
			if(CompDistance(1355, 2475, 1520, 2400,x, y)){	
				float []ary={};
				ary=getArr(1355, 2475, 1520, 2400);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];				
				return 7;
			}
		}else if((x>=1520)&&(x<1690)&&(y>=2400)&&(y<=2475)){//斜面2
			if(CompDistance(1520, 2400, 1690, 2475,x, y)){	
				float []ary={};
				ary=getArr(1520, 2400, 1690, 2475);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				return 8;
			}
		}else if((x>=1690)&&(x<=1755)&&(y>=2475)){//转折点3
			gL5.S_y=gL5.Start_Y=2475;
			return 9;
		}else if((x>=1755)&&(x<2255)&&(y>=2240)&&(y<=2475)){//曲线面
			float a,b,c,s,g;
			// 305225 = 500² + 235², the squared length of the line (1755,2475)→(2255,2240), so a ≈
			// 552.5 is the triangle's base, as in CompDistance.
			a=(float)Math.sqrt(305225);
			b=(float)Math.sqrt((1755-x)*(1755-x)+(2475-y)*(2475-y));
			c=(float)Math.sqrt((2255-x)*(2255-x)+(2240-y)*(2240-y));
			s=(a+b+c)/2;
			g=(float)Math.sqrt(s*(s-a)*(s-b)*(s-c));
			// Heron's formula gives the triangle's area g; 2g/a is its height over base a, which
			// is the point's distance from the line. It is truncated to int and accepted up to 50,
			// looser than CompDistance's 20.
			if((int)(2*g/a)<=50){//判断点在线上
				// Same along-the-line direction rule as the first rising line, except that V_x = 0
				// matches both ways here.
				if((gL5.V_x>=0&&gL5.V_y<=0)||(gL5.V_x<=0&&gL5.V_y>=0)) {//判断是否可以改变运动轨迹
					float[] ary={};
					ary=getArr(1755, 2475, 2255, 2240);
					gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];					
					return 10;
				}
			}	
			
		}else if((x>=1720)&&(x<=2455)&&(y>=1530)&&(y<=2240)){//凸起圆弧面2
			// Ring around (2090,1885) with a radius of about 325 to 398.5.
			if(((x-2090)*(x-2090)+(y-1885)*(y-1885))>=105600
				&&((x-2090)*(x-2090)+(y-1885)*(y-1885))<=158800){
				return 11;
			} 
			
		}
		// Third chain: falling line (1910,2240)→(2360,2460), where 250900 is 450² + 220².
		// Right-and-down or resting motion gets the inline test with a 61 px limit, other motion
		// with V_x ≤ 0 gets CompDistance's 20 px, and right-and-up motion matches neither.
		if((x>=1910)&&(x<2360)&&(y>=2240)&&(y<=2460)){//曲线面
			float a,b,c,s,g;	
			if(gL5.V_x>=0&&gL5.V_y>=0){		
				a=(float)Math.sqrt(250900);
				b=(float)Math.sqrt((1910-x)*(1910-x)+(2240-y)*(2240-y));
				c=(float)Math.sqrt((2360-x)*(2360-x)+(2460-y)*(2460-y));
				s=(a+b+c)/2;
				g=(float)Math.sqrt(s*(s-a)*(s-b)*(s-c));
				if((int)(2*g/a)<=61){//判断点在线上			
					float[] ary={};
					ary=getArr(1910, 2240, 2360, 2460);
					gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];				
					return 12;
				}
			}else if((gL5.V_x<=0&&gL5.V_y<=0)||(gL5.V_x<0&&gL5.V_y>=0)){	
				if(CompDistance(1910, 2240, 2360, 2460,x, y)){//判断点在线上		
					float[] ary={};
					ary=getArr(1910, 2240, 2360, 2460);
					gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
					return 12;
				}
			}			
		}else if((x>=2360)&&(x<2575)&&(y>=2395)&&(y<=2460)){//斜面3
			if(CompDistance(2360, 2460, 2575, 2395,x, y)){		
				float[] ary={};
				ary=getArr(2360, 2460, 2575, 2395);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				if((Math.abs(x-2360)<=1)&&(gL5.V_x<0&&gL5.V_y>0)){//点刚好在转折点附近时转折
					return 12;
				}
				return 13;
			}
			
		}else if((x>2575)&&(x<2620)&&(y>=2320)&&(y<=2395)){//斜面4
			if(CompDistance(2575, 2395, 2620, 2320, x, y)){	
				float[] ary={};
				ary=getArr(2575, 2395, 2620, 2320);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				return 14;
			}
		}else if((x>=2620)&&(x<2665)&&(y>2230)&&(y<2320)){//转折点4
			gL5.S_x=gL5.Start_X=2620;
			return 15;
		}else if((x>=2620)&&(x<2665)&&(y>=2155)&&(y<=2230)){//斜面5
			if(CompDistance(2620, 2230, 2665, 2155,x, y)){		
				float[] ary={};
				ary=getArr(2620, 2230, 2665, 2155);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				return 16;
			}
		}else if((x>=2665)&&(x<=2705)&&(y>=2155)&&(y<=2230)){//斜面6
			if(CompDistance(2665, 2155, 2705, 2230,x, y)){		
				float[] ary={};
				ary=getArr(2665, 2155, 2705, 2230);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				if(gL5.S_x==2705&&gL5.S_y==2230&&gL5.V_x>0&&gL5.V_y>0) {
					return 18;
				}
				return 17;
			}
			
		}else if((x>2665)&&(x<2705)&&(y>=2230)&&(y<=2320)){//转折点5
			gL5.S_x=gL5.Start_X=2705;
			return 18;
		}else if((x>=2705)&&(x<2760)&&(y>=2320)&&(y<=2400)){//斜面7
			if(CompDistance(2705, 2320, 2760, 2400,x, y)){			
				float []ary={};
				ary=getArr(2705, 2320,2760, 2400);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				return 19;
			}		
		}else if((x>=2760)&&(x<=3000)&&(y>=2400)&&(y<=2475)){//斜面8
			if(CompDistance(2760, 2400, 3000, 2475,x, y)){		
				float []ary={};
				ary=getArr(2760, 2400, 3000, 2475);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				return 20;
			}
		}else if((x>3000)&&(x<3570)&&(y>=2185)&&(y<=2475)){//曲线面
			if(CompDistance(3000, 2475, 3570, 2185,x, y)){	//判断点在线上	
				if((gL5.V_x>=0&&gL5.V_y<=0)||(gL5.V_x<=0&&gL5.V_y>=0)){//判断是否可以改变该点的运动状态
					float []ary={};
					ary=getArr(3000, 2475, 3570, 2185);
					gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
					return 21;
				}
			}
				
		}else if((x>=2960)&&(x<=3705)&&(y>=1525)&&(y<=2185)){//凸起圆弧面3
			// Ring around (3330,1855) with a radius of about 325 to 417.6.
			if(((x-3330)*(x-3330)+(y-1855)*(y-1855))>=105600
				&&((x-3330)*(x-3330)+(y-1855)*(y-1855))<=174400){
				return 22;
			} 			
		}
		// Fourth chain: falling line (3085,2185)→(3615,2455), where 353800 is 530² + 270².
		// Right-and-down motion accepts a distance up to 650, and left-and-up motion uses
		// CompDistance. Because this box opens the last chain, a point inside it that fails the
		// inner test skips every later piece and returns 0.
		if((x>=3085)&&(x<3615)&&(y>=2185)&&(y<=2455)){//曲线面
			float a,b,c,s,g;
			if(gL5.V_x>=0&&gL5.V_y>=0){		
				a=(float)Math.sqrt(353800);
				b=(float)Math.sqrt((3085-x)*(3085-x)+(2185-y)*(2185-y));
				c=(float)Math.sqrt((3615-x)*(3615-x)+(2455-y)*(2455-y));
				s=(a+b+c)/2;
				g=(float)Math.sqrt(s*(s-a)*(s-b)*(s-c));
				if((int)(2*g/a)<=650){//判断点在线上			
					float[] ary={};
					ary=getArr(3085, 2185, 3615, 2455);
					gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
					return 23;
				}
			}else if((gL5.V_x<=0&&gL5.V_y<=0)){				
				if(CompDistance(3085, 2185, 3615, 2455,x, y)){	//判断点在线上	
					float[] ary={};
					ary=getArr(3085, 2185, 3615, 2455);
					gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];	
					return 23;
				}
			}			
		}else if((x>=3615)&&(x<=3770)&&(y>=2415)&&(y<=2455)){//斜面9
			// A ball resting exactly at the corner (3615,2455) and moving left has its vertical
			// speed zeroed and is handed to the falling line on its left.
			if(gL5.Start_X==3615&&gL5.Start_Y==2455&&gL5.V_x<0) {
				gL5.V_y=gL5.StartV_y=0;
			  return 23;
			}
			if(CompDistance(3615, 2455, 3770, 2415,x, y)){		
				float[] ary={};
				ary=getArr(3615, 2455, 3770, 2415);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				return 24;
			}
		}else if((x>=3770)&&(x<3860)&&(y>=2340)&&(y<=2415)){//斜面10
			if(CompDistance(3770, 2415, 3860, 2340,x, y)){		
				float []ary={};
				ary=getArr(3770, 2415, 3860, 2340);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				return 25;
			}
		}else if((x>=3860)&&(x<=3885)&&(y>=2260)&&(y<=2340)){//斜面11
			if(CompDistance(3860, 2340, 3885, 2260,x, y)){		
				float [] ary={};
				ary=getArr(3860, 2340, 3885, 2260);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				return 26;
			}
		}else if((x>=3885)&&(x<=3915)&&(y>=2140)&&(y<=2260)){//斜面12
			if(CompDistance(3885, 2260, 3915, 2140,x, y)){		
				float [] ary={};
				ary=getArr(3885, 2260, 3915, 2140);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				return 27;
			}
		}else if((x>=3915)&&(x<4000)&&(y>=2020)&&(y<=2140)){//斜面13
			if(CompDistance(3915, 2140, 4000, 2020,x, y)){		
				float [] ary={};
				ary=getArr(3915, 2140, 4000, 2020);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];	
				return 28;
			}
		}else if((x>4715)&&(x<4780)&&(y>=2410)&&(y<=2475)){//斜面14
			// Rising piece at the far right end, from the floor at 4715 up to (4780,2410); 4780 is
			// also the right limit that free flight and piece 29 enforce.
			if(CompDistance(4715, 2475, 4780, 2410,x, y)){			
				float [] ary={};
				ary=getArr(4715, 2475, 4780, 2410);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				return 29;
			}
		}else if((x>=4140)&&(x<=4580)&&(y>=1835)&&(y<=1865)){//水平面2
			// Raised platform: a y within 15 of 1850 with x in 4140..4580 is snapped onto y 1850.
			gL5.S_y=gL5.Start_Y=1850;
			return 30;
		}else if((x>=4000)&&(x<4130)&&(y>=2020)&&(y<=2170)){//斜面14
			// Falling pieces descend from the top corner (4000,2020) down to the floor at
			// (4410,2475).
			if(CompDistance(4000, 2020, 4130, 2170,x, y)){				
				float [] ary={};
				ary=getArr(4000, 2020, 4130, 2170);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				return 31;
			}
		}else if((x>4130)&&(x<4180)&&(y>=2170)&&(y<=2350)){//斜面15
			if(CompDistance(4130, 2170, 4180, 2350,x, y)){		
				float [] ary={};
				ary=getArr(4130, 2170, 4180, 2350);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];	
				return 32;
			}
		}else if((x>=4180)&&(x<4410)&&(y>=2350)&&(y<=2475)){//斜面16
			if(CompDistance(4180, 2350, 4410, 2475,x, y)){		
				float [] ary={};
				ary=getArr(4180, 2350, 4410, 2475);
				gL5.S_x=gL5.Start_X=(y-ary[1])/ary[0];
				return 33;
			}
		}else if((x>=4410)&&(x<=4715)&&(y>=2475)){//转折点6
			// Floor between the descent and the right-end ramp, snapped onto y 2475.
			gL5.S_y=gL5.Start_Y=2475;
			return 34;
		}else if((x>=765)&&(x<=1045)&&(y>=1870)&&(y<=1900)){//水平面3
			// Flat tops at y 1885 over the three bumps; a 30 px band is snapped onto the line.
			// They are reached only after every box above has failed, for example for a point
			// inside a bump's box but within its ring's inner radius: (905,1885) is a squared
			// distance of 100 from the first centre and fails that ring.
			gL5.S_y=gL5.Start_Y=1885;
			return 35;
		}else if((x>=1960)&&(x<=2210)&&(y>=1870)&&(y<=1900)){//水平面4
			gL5.S_y=gL5.Start_Y=1885;
			return 36;
		}else if((x>=3140)&&(x<=3440)&&(y>=1870)&&(y<=1900)){//水平面5
			gL5.S_y=gL5.Start_Y=1885;
			return 37;
		}
		// No piece matched, and Action treats 0 as open air.
		return 0;
	}
	/**
	 * Each surface case calls RunChange or CircularMotion with the surface end points, then
	 * Control_V to cap speeds.
	 */
	public void Action(int area)//根据所在区域采取的动作
	{
		double TimeSpan;		
		// currTime and gL5.Time are both System.nanoTime stamps, so dividing by 1000 three times
		// gives seconds; a 20 ms gap gives 0.02.
		TimeSpan=((currTime-gL5.Time)/1000d)/1000d/1000d;	//纳秒转换为秒			
		switch(area)
        {
            case 0:
            {                	
            	// Open-air step: x moves at the current V_x with no horizontal force, and y
            	// follows constant gravity from StartV_y. With StartV_y -300 and a 0.02 s step, y
            	// moves by -6 + 0.14 = -5.86 and V_y becomes -286.
            	gL5.S_x=(float)(gL5.Start_X+gL5.V_x*TimeSpan);
            	gL5.S_y=(float)(gL5.Start_Y+gL5.StartV_y*TimeSpan+(gy*TimeSpan*TimeSpan)/2);
            	gL5.V_y=(float)(gL5.StartV_y+gy*TimeSpan);        	
            	
            	// Right boundary: the ball is pinned at 4780 and given a small leftward speed so
            	// it heads back.
            	if(gL5.S_x>4780) {//小球运动超出相应范围
            		gL5.S_x=4780;
            		gL5.V_x=gL5.StartV_x=-1;                    		
            	}  
            	// Floor: y is pinned at 2475 but V_y is left as it is; on the next pass GetArea
            	// picks up the floor piece where one lies under x.
            	if(gL5.S_y>2475) {//小球运动超出相应范围
            		gL5.S_y=2475;          		
            	}
            	// Left wall: the ball is pinned at 415 and its horizontal motion is stopped.
            	if(gL5.S_x<415) {//小球运动超出相应范围
            		gL5.S_x=415;
            		gL5.V_x=0;
            		gL5.StartV_x=0;
            	}
            	if((gL5.S_y<200)&&gL5.S_x>3705&&gL5.S_x<400&&gL5.V_x<0&&gL5.V_y<0){
            		gL5.StartV_x=gL5.V_x=0;
            	}
            	// Same ±600 cap as Control_V. V_y alone is capped here because 367 copies it into
            	// StartV_y.
            	if(gL5.V_y>0&&gL5.V_y>600) { //小球速度越界
                    gL5.V_y=600; 
                }
            	if((gL5.V_y<0&&gL5.V_y<-600)) { //小球速度越界
                    gL5.V_y=-600; 
                }
            	if((gL5.V_x>0&&gL5.V_x>600)) { //小球速度越界
            		gL5.V_x=gL5.StartV_x=600; 
                }
            	if((gL5.V_x<0&&gL5.V_x<-600)) { //小球速度越界
            		gL5.V_x=gL5.StartV_x=-600; 
                }
               // The ending state becomes the next step's start state; V_y has already been capped
               // above.
               gL5.StartV_y=gL5.V_y;                   		
               gL5.Start_X=gL5.S_x;
               gL5.Start_Y=gL5.S_y;         		
            }
            break;     
            
            case 1:
            { 
            	// The start strip runs as a falling line from (415,2400) to (485,2475) and is then
            	// kept off the left wall.
            	RunChange(2,415,2400,485,2475,TimeSpan);
            	if(gL5.S_x<415) {
            		gL5.S_x=gL5.Start_X=415;               		
            	}           		
            	this.Control_V();                	
            }
            break; 
            case 2:
            {          		
            	// Floor pieces use the flat mode at y 2475.
            	RunChange(1,485,2475,575,2475,TimeSpan);              		
            	this.Control_V(); 
            }
            break; 
            case 3:
            {                  		
            	// Rising line, with the same end points as GetArea's line test for piece 3.
            	RunChange(3,575,2475,1035,2260,TimeSpan);
            	if(gL5.S_y<570) {
            		gL5.S_x=gL5.S_x-30;
            	}
            	this.Control_V();              		
            }
            break; 
            case 4:
            {			
            	// First bump: centre (905,1895), arc radius 371, top point (905,1545), gap 1, the
            	// only gap value CircularMotion checks.
            	CircularMotion(905, 1895, 371, 905, 1545, TimeSpan, 1);		
            	this.Control_V();
            }
            break; 
            case 5:
            {			
            	RunChange(2,750,2260,1200,2475,TimeSpan);
            	this.Control_V();                	
            }
            break; 
            case 6:
            {
            	RunChange(1,1200,2475,1355,2475,TimeSpan);        		
            	this.Control_V(); 
            }
            break; 
            
            case 7:
            {                    		
            	RunChange(3,1355,2475,1520,2400,TimeSpan);
            	// An upward overshoot past y 2400 is pinned to (1520,2400), which GetArea's next
            	// pass places in the falling piece's box (x ≥ 1520).
            	if(gL5.S_y<2400) {
            		gL5.S_y=gL5.Start_Y=2400;
            		gL5.S_x=gL5.Start_X=1520;   
            	}
            	this.Control_V();              		
            }
            break;          
            
            case 8:
            {			
            	RunChange(2,1520,2400,1690,2475,TimeSpan);                		
            	// An upward overshoot on the far side is pinned at x 1519, one pixel inside the
            	// rising piece's box (x < 1520), so a ball rolling left crosses the peak.
            	if(gL5.S_y<2400) {
            		gL5.S_y=gL5.Start_Y=2400;
            		gL5.S_x=gL5.Start_X=1519;   
            	}
            	this.Control_V();               		
            }
            break; 
            
            case 9:
            {			  		
            	RunChange(1,1690,2475,1755,2475,TimeSpan);           		
            	this.Control_V();    
            }
            break;
            
            case 10:
            {                    		
            	// Rising approach to the second bump, handled the same way as piece 3.
            	RunChange(3,1755,2475,2255,2240,TimeSpan);             		
            	this.Control_V();
            }
            break;
            
            case 11:
            {			
            	// Second bump: centre (2090,1885), radius 361, gap 2.
            	CircularMotion(2090, 1885, 361, 2090, 1530, TimeSpan, 2);		
            	this.Control_V();
            }
            break; 
            
            case 12:
            {			  		
            	// Falling line down the second bump's right side.
            	RunChange(2,1910,2240,2360,2460,TimeSpan);              		
            	this.Control_V();  
            }
            break;
            
            case 13:
            {			
            	RunChange(3,2360,2460,2575,2395,TimeSpan);            		
            	this.Control_V();
            }
            break; 
            
            case 14:
            {			
            	RunChange(3,2575,2395,2620,2320,TimeSpan);                		
            	this.Control_V();               		
            }
            break; 
                	       
            case 15:
            {
            	// Vertical mode at the x 2620 face: y1 2320 is the lower end and y2 2230 the upper
            	// end.
            	RunChange(6,2620,2320,2620,2230,TimeSpan);        		
            	this.Control_V(); 
            }
            break; 
            
            case 16:
            {			  		
            	RunChange(3,2620,2230,2665,2155,TimeSpan);                		
            	// With no key held on this short rise, horizontal speed is zeroed after each step,
            	// so the next step starts with StartV_x 0 and RunChange mode 3 runs the remaining
            	// speed downhill.
            	if(Keydirection==0) {         		
            		gL5.V_x=gL5.StartV_x=0;             		
            	}                	
            	this.Control_V();         		
            }
            break;
            
            case 17:
            {                   		
            	// A ball stopped horizontally on the falling side of the peak is given V_x -1 and
            	// a V_y just beyond -Y_ZERO, so RunChange mode 2 runs its leftward branch this
            	// tick.
            	if(gL5.V_x==0) {
            		gL5.V_x=gL5.StartV_x=-1;//移动斜面时，使进行区域转换  		
            		gL5.V_y=gL5.StartV_y=0-gL5.Y_ZERO-1;
            	}
            	RunChange(2,2665,2155,2705,2230,TimeSpan);              		
            	this.Control_V();
            }
            break;
            
            case 18:
            {			
            	// Vertical mode at the x 2705 face, with lower end 2320 and upper end 2230.
            	RunChange(6,2705,2320,2705,2230,TimeSpan);                		
            	this.Control_V();                		
            }
            break; 
            
            case 19:
            {			  		
            	RunChange(2,2705,2320,2760,2400,TimeSpan);                    	    		
            	this.Control_V();                		
            }
            break;
            
            case 20:
            {			
            	RunChange(2,2760,2400,3000,2475,TimeSpan);                	                		
            	// At or past the piece's lower end at x 3000 vertical speed is cleared, and a
            	// rightward ball is pushed one more pixel, because the next box in GetArea starts
            	// at x > 3000.
            	if(gL5.Start_X>=3000) {
            		gL5.StartV_y=gL5.V_y=0; 
            	}
            	if(gL5.Start_X>=3000&&gL5.V_x>0) {
            		gL5.S_x=gL5.Start_X+=1;            		
            	}
            	this.Control_V();
            }
            break;   
            
            case 21:
            {			  		
            	RunChange(3,3000,2475,3570,2185,TimeSpan);              		
            	this.Control_V();
            }
            break;
            
            case 22:
            {			
            	// Third bump: centre (3330,1855), radius 350, gap 3.
            	CircularMotion(3330, 1855, 350, 3330, 1525, TimeSpan, 3);       		
            	this.Control_V();
            }
            break; 
            
            case 23:
            {			  		
            	// Falling line down the third bump's right side.
            	RunChange(2,3085,2185,3615,2455,TimeSpan);                		
            	this.Control_V();
            }
            break;
            
            case 24:
            {			
            	RunChange(3,3615,2455,3770,2415,TimeSpan);                		
            	this.Control_V();               		
            }
            break; 
            
            case 25:
            {			  		
            	RunChange(3,3770,2415,3860,2340,TimeSpan);                		
            	this.Control_V();
            }
            break;
            
            case 26:
            {			
            	RunChange(3,3860,2340,3885,2260,TimeSpan);                		
            	this.Control_V();               		
            }
            break; 
            
            case 27:
            {			  		
            	RunChange(3,3885,2260,3915,2140,TimeSpan);                		
            	this.Control_V(); 
            }
            break;
            
            case 28:
            {			
            	// Last rise up to the top corner at (4000,2020).
            	RunChange(3,3915,2140,4000,2020,TimeSpan);                		
            	if(gL5.V_x>0&&gL5.V_y<0&&gL5.S_x>=3990&&gL5.V_y<-600) {
        			gL5.V_y=gL5.StartV_y=-600;            		
        		}
            	this.Control_V();                		
            }
            break;
            
            case 29:
            {			  		
            	// Right-end rise, with x kept at or below 4780.
            	RunChange(3,4715,2475,4780,2410,TimeSpan);            		
        		if(gL5.S_x>4780) {
        			gL5.Start_X=gL5.S_x=4780;            		
        		}
            	this.Control_V();                		
            }
            break; 
            case 30:
            {			  		
            	// Raised platform at y 1850.
            	RunChange(1,4140,1850,4580,1850,TimeSpan);            		
        		this.Control_V();                		
            }
            break; 
            case 31:
            {			  		
            	RunChange(2,4000,2020,4130,2170,TimeSpan);  
            	// A ball climbing back up and left within 15 px of the top corner at x 4000 gets
            	// velocities of -X_ZERO and -Y_ZERO, a small up-left push past the corner.
            	if(gL5.V_x<0&&gL5.V_y<0&&gL5.S_x<=4000+15){	//移动跳出转折点	            		
            		gL5.V_x=gL5.StartV_x=0-gL5.X_ZERO;
            		gL5.V_y=gL5.StartV_y=0-gL5.Y_ZERO;            		
            	}
        		this.Control_V();                		
            }
            break; 
            case 32:
            {			  		
            	RunChange(2,4130,2170,4180,2350,TimeSpan);            		               		
        		this.Control_V();              		
            }
            break; 
            case 33:
            {			  		
            	RunChange(2,4180,2350,4410,2475,TimeSpan);            		               		
        		this.Control_V();              		
            }
            break; 
            case 34:
            {			  		
            	RunChange(1,4410,2475,4715,2475,TimeSpan);            		               		
        		this.Control_V();                		
            }
            break;
            case 35:
            {			  		
            	// Flat tops over the three bumps at y 1885.
            	RunChange(1,765,1885,1045,1885,TimeSpan);            		               		
        		this.Control_V();                		
            }
            break; 
            case 36:
            {			  		
            	RunChange(1,1960,1885,2210,1885,TimeSpan);            		               		
        		this.Control_V();                	
            }
            break; 
            case 37:
            {			  		
            	RunChange(1,3140,1885,3440,1885,TimeSpan);            		               		
        		this.Control_V();            		
            }
        }
	}
	/**
	 * Uses Heron's formula on the triangle formed by the two end points and the point: a is the
	 * segment length, b and c are the distances to each end, g is the area, and 2g/a is the height
	 * over a, which is the point's distance from the infinite line through the ends. The int cast
	 * truncates, so anything under 21 px passes. Example: line (0,0)→(100,0) and point (50,15)
	 * give b = c ≈ 52.2, g ≈ 750 and 2g/a ≈ 15, so the result is true.
	 */
	public boolean CompDistance(float x1,float y1,float x2,float y2, float x3,float y3) {//判断点在线上
		float a,b,c,s,g;
		a=(float)Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
		b=(float)Math.sqrt((x1-x3)*(x1-x3)+(y1-y3)*(y1-y3));
		c=(float)Math.sqrt((x2-x3)*(x2-x3)+(y2-y3)*(y2-y3));
		s=(a+b+c)/2;
		g=(float)Math.sqrt(s*(s-a)*(s-b)*(s-c));
		// If float rounding makes the product under the root negative for a point almost on the
		// line, Math.sqrt returns NaN and (int) of NaN is 0, so the point still counts as on the
		// line.
		if((int)(2*g/a)<=20){//判断点在线上
			return true;
		}else {
			return false;
		}
		
	}
	/**
	 * Slope and intercept of y = k·x + b through two points, returned as {k, b}. Every caller here
	 * passes end points with different x, so k is finite. Example: (1355,2475) and (1520,2400)
	 * give k ≈ -0.4545 and b ≈ 3090.9.
	 */
	public float[] getArr(float x1,float y1,float x2,float y2) {//计算函数斜率截距
		float k,b;
		k=(y2-y1)/(x2-x1);
		b=y1-k*x1;
		float []arr={k,b};
		return arr;
	}
	/**
	 * Advances the ball one step along a straight piece from (x1,y1) to (x2,y2) and writes the new
	 * position and velocity into both the current and start fields of gL5. sort picks the shape: 1
	 * is flat at height y1, 2 is falling (y grows with x), 3 is rising, and 6 is vertical with y1
	 * the lower end. Sloped modes take the slope's sine c, advance a distance l = v·t + g·t²/2
	 * along it, and split l into a vertical part c·l and a horizontal part √(l² − (c·l)²) whose
	 * sign each branch sets.
	 */
	public void RunChange(int sort,float x1,float y1,float x2,float y2,double TimeSpan)
	{
		double TimeSpan2;
		TimeSpan2=(double)TimeSpan;
        float a,b,c,l,v,g;//中间变量
        switch(sort)
        {
            //第一类无角型，水平面
            case 1://这里的Y值应该都是一样的，所以有些不同于前后斜面的斜面情况
            {            		
                // Flat mode: vertical speed left over from a slope is dropped, and y is pinned to
                // the piece's height before any horizontal step.
                if ((gL5.V_y != 0) || (gL5.StartV_y != 0))//去除由于斜面运动累积的速度Y项
                {
                	gL5.V_y = gL5.StartV_y = 0;
                }
                gL5.S_y=gL5.Start_Y=y1;//用转折点的Y值更新
                if (gL5.StartV_x >= 0)//临界点的正负方向
                {
	                // Coasting right: friction of gx slows the ball only while its speed exceeds
	                // X_ZERO, and at or below it nothing moves. With StartV_x 200, gx 400 and t
	                // 0.02, x gains 4 − 0.08 = 3.92 and speed falls to 192.
	                if (Keydirection == 0)//用户没有操作，由摩擦力控制
		            {
		            	if (gL5.StartV_x > gL5.X_ZERO)//速度大于限定值
			            {
			                g = 0 - gx;//方向摩擦力
			                gL5.S_x = (float)(gL5.Start_X + gL5.StartV_x * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);//更新X坐标
			                // Overshooting the right end puts the ball one pixel past x2, so
			                // GetArea's next pass finds the neighbouring piece.
			                if (gL5.S_x > x2)//越界
			                    gL5.S_x = x2 + 1;//更新X坐标
			                gL5.Start_X = gL5.S_x;//更新起始X坐标
			                gL5.V_x = (float)(gL5.StartV_x + g * TimeSpan2);//更新X方向速度
			                // Speeds within X_ZERO count as stopped, which also keeps friction
			                // from pushing the ball backwards.
			                if (Math.abs(gL5.V_x) <= gL5.X_ZERO)//小于限定值将为0
			                {
			                	gL5.V_x = 0;
			                }
			                gL5.StartV_x = gL5.V_x;
			            }
		            }
	                else if (Keydirection == 1)//用户向右按动
		            {
	                	// Right held: the ball accelerates by gx, with no friction term.
	                	gL5.S_x = (float)(gL5.Start_X + gL5.StartV_x * TimeSpan2 + (gx * TimeSpan2 * TimeSpan2) / 2);
	                	gL5.V_x = (float)(gL5.StartV_x + gx * TimeSpan2);
		                if (gL5.S_x > x2)//越界
		                   gL5.S_x = x2 + 1;
		                gL5.Start_X = gL5.S_x;
		                gL5.StartV_x = gL5.V_x;	                
		            }
	                else if (Keydirection == 2)//方向键向左按动
		            {		                
	                	// Left pressed while moving right or stopped: the speed is replaced by one
	                	// just beyond -X_ZERO with no movement, so the next tick takes the
	                	// leftward branch.
	                	gL5.StartV_x = gL5.V_x = 0 - gL5.X_ZERO - 1;
		            }
                }
                else if ( gL5.StartV_x <= 0)//临界点的负方向
                {                	
	                if (Keydirection == 0)//用户没有操作，由摩擦力控制
	                {
		            	// Coasting left: +gx acts as friction, and the same X_ZERO snap stops the
		            	// ball; past the left end the ball is put one pixel before x1.
		            	g = gx;//方向摩擦力
		                gL5.S_x = (float)(gL5.Start_X + gL5.V_x * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);//更新X坐标
		                if (gL5.S_x < x1)//越界
		                    gL5.S_x = x1 - 1;//更新X坐标	                   
		                gL5.Start_X = gL5.S_x;		               
		                gL5.V_x = (float)(gL5.StartV_x + g * TimeSpan2);//更新X方向速度
		                if (Math.abs(gL5.V_x) <= gL5.X_ZERO)//小于限定值将为0
		                {
		                	gL5.StartV_x = gL5.V_x = 0;
		                }                             
		                gL5.StartV_x = gL5.V_x;	
	                }
	                else if (Keydirection == 1)//用户向右按动
		            {
		                // Right pressed while moving left stops the ball at once.
		                gL5.V_x = gL5.StartV_x = 0;		                
		            }
	                else//键盘向左按动
	                {
		                // Left held: the ball accelerates leftward by gx, and past the left end it
		                // is put one pixel before x1.
		                g = 0 - gx;
		                gL5.S_x = (float)(gL5.Start_X + gL5.V_x * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);
		                if (gL5.S_x < x1)//越界			                    
		                    gL5.S_x = x1 - 1;//更新X坐标		                   
		                gL5.Start_X = gL5.S_x;		               
		                gL5.V_x = (float)(gL5.StartV_x + g * TimeSpan2);
		                gL5.StartV_x = gL5.V_x;		                
	                }
                }
                break;
            }
            //第二类无角型，向下斜面
            case 2:
            {
                // Falling mode. When the ball moves left with a downward start speed, the vertical
                // part is cleared first.
                if ((gL5.StartV_x < 0) && (gL5.StartV_y > 0))//去除y方向累加速度
                {
                	gL5.V_y = gL5.StartV_y = 0;		                   
                }
                if (gL5.StartV_x >= 0)//X方向正向
                {
	                if (Keydirection == 1||Keydirection == 0)
	                {
		            	a = y2 - y1;
		                b = (float)Math.sqrt((x2 - x1) * (x2 - x1) + a * a);
		                c = (float)a / (float)b;//正弦
		                // Moving right with no key or with right held, gravity's share along the
		                // slope, gy·sin, speeds the ball down. For (750,2260)→(1200,2475) the
		                // length is about 498.7, sin ≈ 0.431 and gf ≈ 301.8.
		                gf = gy * c;//斜面方向加速度
		                // v is the start speed's magnitude, whatever the signs of its two parts.
		                v = (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//初速度		                              
		                l = (float)(v * TimeSpan2 + (gf * TimeSpan2 * TimeSpan2) / 2);//斜坡上走过的距离
		                b = c * l;//Y坐标			               
		                a = (float)Math.sqrt(l * l - b * b);//X坐标			            
		                gL5.S_x = gL5.Start_X + a;
		                gL5.S_y = gL5.Start_Y + b;		                    
		                // Passing the lower end pins the ball to (x2,y2).
		                if (gL5.S_y > y2)//越界处理
		                {
		                	gL5.S_y = y2;
		                	gL5.S_x = x2;		                  
		                }
		                gL5.Start_X = gL5.S_x;
		                gL5.Start_Y = gL5.S_y;
		                // The new speed along the slope is split back into two positive parts,
		                // down and right.
		                v += gf * TimeSpan2;   
		                gL5.V_y = (float)(v * c);
		                gL5.V_x = (float)Math.sqrt(v * v - gL5.V_y * gL5.V_y);
		                gL5.StartV_x = gL5.V_x;
		                gL5.StartV_y = gL5.V_y;
	                }
	                else if (Keydirection == 2)//方向键向左按动
	                {		               
		                a = y2 - y1;
		                b = (float)Math.sqrt((x2 - x1) * (x2 - x1) + a * a);
		                c = (float)a / (float)b;//正弦
		                // Left held while moving right: gf opposes the motion. Once l turns
		                // negative, b is negative and a is negated, so the ball goes back up and
		                // to the left.
		                gf = 0 - gy * c;//斜面方向加速度		                    
		                v = (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//初速度		                                       
		                l = (float)(v* TimeSpan2 + (gf * TimeSpan2 * TimeSpan2) / 2);//斜坡上走过的距离
		                b = c * l;//Y坐标			               
		                a = (float)Math.sqrt(l * l - b * b);//X坐标
		                if (b < 0)
		                	a = 0 - a;
		                gL5.S_x = gL5.Start_X + a;
		                gL5.S_y = gL5.Start_Y + b;
		                if (gL5.S_y > y2)//越界处理
		                {
		                	gL5.S_y = y2;
		                	gL5.S_x = x2;
		                }
		                gL5.Start_X = gL5.S_x;
		                gL5.Start_Y = gL5.S_y;
		                v += gf * TimeSpan2;               		                   
		                // Near a standstill (|v| < 67) the ball gets small up-left speeds just
		                // beyond the X_ZERO and Y_ZERO thresholds, so the next tick runs the
		                // leftward branch.
		                if (Math.abs(v)<67)//判断速度大小，合理后分配
		                {
		                	gL5.V_x = gL5.StartV_x = 0 - gL5.X_ZERO - 10;
		                	gL5.V_y = gL5.StartV_y = 0 - gL5.Y_ZERO - 10;
		                }
		                else
		                {
		                	gL5.V_y = (float)(v * c);
		                	gL5.V_x = (float)Math.sqrt(v * v - gL5.V_y * gL5.V_y);
		                	gL5.StartV_x = gL5.V_x;
		                	gL5.StartV_y = gL5.V_y;
		                }
		                // An exactly zero part after the split also forces small up-left speeds,
		                // for the same reason.
		                if (gL5.V_x == 0)//判断速度，取值，重置
		                {
		                	gL5.StartV_x = gL5.V_x = -10;
		                	gL5.V_y = gL5.StartV_y = -10;
		                }
		                if (gL5.V_y == 0)
		                {
		                	gL5.StartV_x = gL5.V_x = -10;
		                	gL5.V_y = gL5.StartV_y = -10;
		                }
	                }
                }
                else if (gL5.StartV_x < 0)//临界点的负方向
                {
                	// Moving left (up the slope) with right held: the speed is replaced outright
                	// by a small down-right speed of 10 in each part.
                	if (Keydirection == 1)
                	{
                			gL5.V_x = 10;
                			gL5.V_y = 10;
                			gL5.StartV_x = 10;
                			gL5.StartV_y = 10;
	                    }
       	                else if(Keydirection == 2)//键盘向左按动
                        {
       	                    a = y2 - y1;
       	                    b = (float)Math.sqrt((x2 - x1) * (x2 - x1) + a * a);
       	                    c = (float)a / (float)b;//正弦
       	                    // Left held while climbing left: gf = −gy·sin and a negative v both
       	                    // point up the slope, so l is negative, b moves y up and a is negated
       	                    // to move x left, and the speed grows in size.
       	                    gf = 0 - gy * c;//斜面方向加速度		                              
       	                    if (gL5.StartV_y == 0)
       	                        v = 0 - Math.abs(gL5.StartV_x);
       	                    else
       	                        v = 0 - (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//初速度 	                    
       	                    l = (float)(v * TimeSpan2 + (gf * TimeSpan2 * TimeSpan2) / 2);//斜坡上走过的距离
       	                    b = c * l;//Y坐标
       	                    a = (float)Math.sqrt(l * l - b * b);//X坐标
       	                    a = (0-a);
       	                    gL5.S_x = gL5.Start_X + a;
       	                    // Debug log of the new x and the horizontal step.
       	                    Log.i("tag", "sx:"+gL5.S_x+"spanx:"+a);
       	                    gL5.S_y = gL5.Start_Y + b;
       	                    gL5.Start_X = gL5.S_x;
       	                    gL5.Start_Y = gL5.S_y;              
       	                    v += gf * TimeSpan2;//速度		                   
       	                    gL5.V_y = (float)(v * c);
       	                    gL5.V_x = (float)Math.sqrt(v * v - gL5.V_y * gL5.V_y);
       	                    gL5.V_x=(0-gL5.V_x);
       	                    gL5.StartV_x = gL5.V_x;
       	                    gL5.StartV_y = gL5.V_y;	                    
                        }
       	                else if (Keydirection == 0)
	                    {
       	                    a = y2 - y1;
       	                    b = (float)Math.sqrt((x2 - x1) * (x2 - x1) + a * a);
       	                    c = (float)a / (float)b;//正弦
       	                    // Coasting left up the slope: gf = +gy·sin slows the negative v. When
       	                    // |v| falls under 67 all speeds are zeroed, and the zero check below
       	                    // then sets both parts to +10, so the ball starts rolling back down to
       	                    // the right on the next tick.
       	                    gf = gy * c;//斜面方向加速度		                   
       	                    if (gL5.StartV_y == 0)
       	                        v = 0 - Math.abs(gL5.StartV_x);
       	                    else
       	                        v = 0 - (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//初速度		                   
       	                    l = (float)(v * TimeSpan2 + (gf * TimeSpan2 * TimeSpan2) / 2);//斜坡上走过的距离
       	                    b = c * l;//Y坐标
       	                    a =0-(float)Math.sqrt(l * l - b * b);//X坐标		                    
       	                    gL5.S_x = gL5.Start_X + a;
       	                    gL5.S_y = gL5.Start_Y + b;
       	                    gL5.Start_X = gL5.S_x;
       	                    gL5.Start_Y = gL5.S_y;   
       	                    v += gf * TimeSpan2;
       	                    if (Math.abs(v)<67)
       	                    {
       	                    	gL5.V_y = gL5.V_x = gL5.StartV_x = gL5.StartV_y = 0;
       	                    }
       	                    else
       	                    {
       	                    	gL5.V_y = (float)(v * c);
       	                    	gL5.V_x = 0 - (float)Math.sqrt(v * v - gL5.V_y * gL5.V_y);  
       	                    	gL5.StartV_x = gL5.V_x;
       	                    	gL5.StartV_y = gL5.V_y;
       	                    }
       	                    if (gL5.V_x == 0)
       	                    {
       	                    	gL5.StartV_x = gL5.V_x = 10;
       	                    	gL5.StartV_y=gL5.V_y=10;		                       
       	                    }
       	                    if (gL5.V_y == 0)
       	                    {
       	                    	gL5.StartV_x = gL5.V_x = 10;
       	                    	gL5.StartV_y=gL5.V_y=10;
       	                    }
	                    }                                             
                }            
                break;
            }
            //第三类无角型，向上斜面
            case 3:
            {
                // Rising mode: a = y1 − y2 is the climb, positive because y1 is the lower end, and
                // c is its sine.
                a = y1 - y2;
                //Y轴方向变化			
                b = (float)Math.sqrt((x2 - x1) * (x2 - x1) + a * a);
                c = (float)a / (float)b;//正弦
                // When the ball moves right with a downward start speed, the vertical part is
                // cleared first.
                if ((gL5.StartV_x > 0) && (gL5.StartV_y > 0))
                {
	                gL5.V_y = gL5.StartV_y = 0;
                }
                if (gL5.StartV_x >= 0)//向右倾斜
                {
	                if (Keydirection == 0||Keydirection == 2)
	                {
	                	// Moving right (up the rise) with no key or with left held: v is negated
	                	// so the step goes uphill, and g = gy·sin slows it. When StartV_x is
	                	// exactly 0 the sign flips back and the ball runs downhill instead.
	                	g = gy * c;			               
	                	v = 0 - (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//初速度
	                	if (gL5.StartV_x == 0)
	                         v = 0 - v;
		                l = (float)(v * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);//斜坡上走过的距离		                
		                b = c * l;//Y坐标
		                a =(float)(Math.sqrt(l * l - b * b));//X坐标
		                // b > 0 means the step went down the slope, so x moves left; otherwise x
		                // moves right.
		                if (b > 0)
		                	a = 0 - a;
		                gL5.S_x = gL5.Start_X + a;
		                gL5.S_y = gL5.Start_Y + b;
		                gL5.Start_X = gL5.S_x;
		                gL5.Start_Y = gL5.S_y;		                    
		                v += g * TimeSpan2;//速度
		                // At |v| ≤ 67 the ball gets a V_x just beyond −X_ZERO, which steers the
		                // next tick into the leftward branch, and V_y is set to Y_ZERO.
		                if (Math.abs(v)<=67)
		                	{
		                	 	gL5.V_x = 0-gL5.X_ZERO-1;
		                		gL5.V_y = gL5.Y_ZERO;
		                	}
		                else
		                {
		                	gL5.V_y = (float)(v * c);
		                	gL5.V_x = (float)Math.sqrt(v * v - gL5.V_y * gL5.V_y);
		                    if (gL5.StartV_x == 0) 
		                    	gL5.V_x = 0-gL5.V_x;
		                }
		               
		                gL5.StartV_x = gL5.V_x;
		                gL5.StartV_y = gL5.V_y;
	                }
	                else if (Keydirection == 1)
	                {
	                	// Right held uphill: g = −gy·sin has the same sign as v, so the ball
	                	// speeds up along the rise.
	                	g = 0 - gy * c;
	                	v = 0 - (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//初速度
		                l = (float)(v * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);//斜坡上走过的距离
		                b = c * l;//Y坐标
		                a =(float)Math.sqrt(l * l - b * b);//X坐标
		                gL5.S_x = gL5.Start_X + a;
		                gL5.S_y = gL5.Start_Y + b;
		                gL5.Start_X = gL5.S_x;
		                gL5.Start_Y = gL5.S_y;
		                v += g * TimeSpan2;//速度
		                gL5.V_y = (float)(v * c);
		                gL5.V_x = (float)Math.sqrt(v * v - gL5.V_y * gL5.V_y);
		                gL5.StartV_x = gL5.V_x;
		                gL5.StartV_y = gL5.V_y;
	                }
                }
                else//X方向负向
                {
	                if (Keydirection == 1)
	                {
	                	// Moving left (down the rise) with right held: gravity's share is reversed
	                	// so the ball slows, and passing the lower end pins it at (x1,y1).
	                	g = 0 - gy * c;			                    
		                v = (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);
		                l = (float)(v * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);//斜坡上走过的距离		                   
		                b = c * l;//Y坐标
		                a =(float)Math.sqrt(l * l - b * b);//X坐标
		                gL5.S_y = gL5.Start_Y + b;
		                gL5.S_x = gL5.Start_X - a;
		                if (gL5.S_y > y1)//越界后的处理
		                {
		                	gL5.S_y = y1;   
		                	gL5.S_x = x1;
		                }
		                gL5.Start_X = gL5.S_x;
		                gL5.Start_Y = gL5.S_y;
		                v += g * TimeSpan2;		                   
		                // Under 67 the ball stops. Above the upper end (y < y2) it is placed one
		                // pixel right of x2, with V_y opposite in sign to v·c and a positive V_x;
		                // otherwise it keeps moving with a negative V_x.
		                if (Math.abs(v)<=67)//平台处理
	                	{
		                	gL5.V_x = gL5.V_y = 0;
	                	}
		                else if (gL5.S_y < y2)//跳出处理，向下斜坡
	                	{		                    
		                    gL5.S_x = 1 + x2;
		                    gL5.Start_X = gL5.S_x;      
		                    gL5.V_y = 0 - (float)(v * c);
		                    gL5.V_x = (float)Math.sqrt(v * v - gL5.V_y * gL5.V_y);
	                	}
		                else//上坡处理，向上无限制
		                {
		                	gL5.V_y = (float)(v * c);
		                	gL5.V_x = 0 - (float)Math.sqrt(v * v - gL5.V_y * gL5.V_y);
		                }
		                gL5.StartV_x = gL5.V_x;
		                gL5.StartV_y = gL5.V_y;
	                }
	                else if (Keydirection == 2||Keydirection == 0)
	                {
	                	// No key or left held while moving left: g = gy·sin speeds the ball down
	                	// the rise, and the lower end pins it at (x1,y1).
	                	g = gy * c;
		                v = (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);
		                l = (float)(v * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);//斜坡上走过的距离
		                b = c * l;//Y坐标
		                a =(float)Math.sqrt(l * l - b * b);//X坐标
		                gL5.S_y = gL5.Start_Y + b;
		                gL5.S_x = gL5.Start_X - a;
		                if (gL5.S_y > y1)//越界后的处理
		                {
		                	gL5.S_y = y1;
		                	gL5.S_x = x1;
		                }
		                gL5.Start_X = gL5.S_x;
		                gL5.Start_Y = gL5.S_y;
		                v += g * TimeSpan2;
		                gL5.V_y = (float)(v * c);
		                gL5.V_x = 0 - (float)Math.sqrt(v * v - gL5.V_y * gL5.V_y);
		                gL5.StartV_x = gL5.V_x;
		                gL5.StartV_y = gL5.V_y;
	                }
                }           
                break;
            }
            case 6://零角，空中直接下落，不考虑其他的运动
            {
                // Vertical mode: horizontal speed is zeroed and y moves under gy alone.
                g = gy;
                v = gL5.V_y;
                gL5.V_x = gL5.StartV_x = 0;
                b = (float)(gL5.StartV_y * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);
                gL5.S_y = gL5.Start_Y + b;//y坐标
                // Going up past the upper end pins y there with a start speed just beyond −Y_ZERO;
                // V_y is then recomputed from that speed below.
                if (gL5.S_y <= y2 && gL5.V_y <= 0)//到达上端转折点
                {	               
	                gL5.S_y = y2;
	                gL5.V_y = gL5.StartV_y = 0 - gL5.Y_ZERO - 1;                    
                }
                // Falling to or below the lower end nudges y down and x left by one pixel and
                // gives a small leftward speed, so the ball leaves this face.
                if (gL5.S_y >= y1 && gL5.V_y > 0)//到达下端转折点
                {
	                gL5.S_y = 1+gL5.S_y;	               
	                gL5.S_x = gL5.Start_X = gL5.S_x - 1;
	                gL5.V_x = gL5.StartV_x = 0 - gL5.X_ZERO - 1;
                }
                gL5.Start_Y = gL5.S_y;
                gL5.V_y = (float)(gL5.StartV_y + g * TimeSpan2);//Y方向速度
                gL5.StartV_y = gL5.V_y;
                break;
            }
        }
	}
	/**
	 * Advances the ball one step on a circular bump centred at (vertexX,vertexY) with radius R.
	 * The branch is picked by where the start point lies relative to the centre (y grows downward,
	 * so Start_Y ≥ vertexY is below it), then by the sign of the vertical speed and by
	 * Keydirection. Most branches move y by a computed amount and rebuild x as vertexX ± √(R² − (y
	 * − vertexY)²), which puts the ball on radius R even though GetArea matched it anywhere in a
	 * wider ring; this needs |y − vertexY| ≤ R. (x2,y2) is the top point, used as a bound in the
	 * upper branches.
	 */
	public void CircularMotion(float vertexX,float vertexY,float R,float x2,float y2,double TimeSpan,int gap)
	{
		double TimeSpan2;
        TimeSpan2=(double)TimeSpan;             
        float a,b,c,l,v,v0,g,h,t;//中间变量
        // Lower right of the centre. Ties on the centre lines go to whichever quadrant test comes
        // first, and the four tests together cover every start point.
        if (gL5.Start_Y >= vertexY && gL5.Start_X >= vertexX)//第一象限的圆弧
        {
	        if (gL5.V_y < 0)//Y方向速度变为负值，即上某坡到达顶点
	        {
		        if (Keydirection == 0||Keydirection == 2)//2,0的情况一样
		        {
		        	v = 0 - (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);	
		        	// Moving up here. c is the horizontal offset over R; it scales gy into the
		        	// acceleration along the arc and the step into a vertical change.
		        	c = (float)(gL5.Start_X - vertexX) / R;//余弦		        	
		        	g = c * gy;//斜面方向加速度
		        	l = (float)(v * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);//小球走过的距离
		        	b = c * Math.abs(l);//Y坐标
		        	gL5.S_y = gL5.Start_Y-b;
		        	gL5.Start_Y = gL5.S_y;//起始点坐标
		        	a = (float)Math.sqrt(R * R - (gL5.S_y-vertexY) * (gL5.S_y-vertexY));
		        	a+=vertexX;
		        	gL5.S_x = gL5.Start_X = a;
		        	v += g * TimeSpan2;//速度
		        	// A speed within X_ZERO is treated as zero, which zeroes both parts below.
		        	if (Math.abs(v) <= gL5.X_ZERO)
               		 	v = 0;		        
		        	gL5.V_y = 0 - c * v;//Y坐标上的速度
		        	gL5.V_x = (float)Math.sqrt(v * v - gL5.V_y * gL5.V_y);//X坐标上的速度
		        	gL5.StartV_y = gL5.V_y;	
		        	gL5.StartV_x = gL5.V_x;		        	
		        }
		        else if (Keydirection == 1)//向右为正向
		        {
		            v = (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//总速度
		            h = (gL5.Start_X - vertexX) * v / R;//Y坐标上的速度
		            h = (float)(h * TimeSpan2);
		            gL5.S_y = gL5.Start_Y - h;//更新Y坐标
		            a = (float)Math.sqrt(R * R - (gL5.S_y-vertexY) * (gL5.S_y-vertexY));
		            a+=vertexX;
		            gL5.S_x = gL5.Start_X = a;
		            gL5.Start_Y = gL5.S_y;//重置起始点坐标
		        }
	        }
	        else//第一象限的曲线时
	        {	           
		        // Moving down or level with right held: g = −gy·c slows the ball, and a v0 under
		        // 67 in size is replaced by −70. The new V_x is negative, while y still advances
		        // down by |l·c|.
		        if (Keydirection == 1)
		        {
		            v = (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//总速度
		            c = (float)(gL5.Start_X - vertexX) / R;//余弦
		            g = 0 - gy * c;//斜面方向加速度		            
		            v0 = (float)(v + g * TimeSpan2);
		            if (Math.abs(v0) <= 67)
		                v0 = -70; 		              
		            gL5.StartV_y = gL5.V_y = v0 * c;//重置Y坐标下速度
		            gL5.StartV_x = gL5.V_x =(float)( 0 - Math.sqrt(v0 * v0 - gL5.V_y * gL5.V_y));//重置X坐标下的速度
		            l = (float)(v * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);
		            b = l * c;
		            gL5.S_y = gL5.Start_Y + Math.abs(b);//更新Y坐标
		            gL5.Start_Y = gL5.S_y;//重置起始点坐标
		            a = (float)Math.sqrt(R * R -(gL5.S_y- vertexY) * (gL5.S_y-vertexY));
		            a+=vertexX;
		            gL5.S_x = gL5.Start_X = a;	                    
		        }
		        else if (Keydirection == 2||Keydirection == 0)
		        {
		            // No key or left held while going down: the ball speeds up by gy·c and ends
		            // with a negative V_x.
		            v = (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);	            
		            c = (float)(gL5.Start_X - vertexX) / R;//余弦
		            g = gy * c;//摩擦力加速度
		            l = (float)(v * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);//小球走过的距离
		            b = l * c;//Y方向坐标增量
		            gL5.S_y = gL5.Start_Y+b;//更新Y坐标
		            a = (float)Math.sqrt(R * R - (gL5.S_y-vertexY) * (gL5.S_y-vertexY));
		            a+=vertexX;
		            gL5.S_x = gL5.Start_X = a;		            
		            gL5.Start_Y = gL5.S_y;//起始点坐标更新
		            v += g * TimeSpan2;
		            gL5.V_y = v * c;
		            gL5.V_x = 0 - (float)Math.sqrt(v * v - gL5.V_y * gL5.V_y);
		            gL5.StartV_x = gL5.V_x;//速度重置
		            gL5.StartV_y = gL5.V_y;          
		            if (gL5.V_x > 0)
		            {
		            	gL5.V_x = 0 - gL5.V_x;
		                gL5.StartV_x = gL5.V_x;
		            }
		        }                
	        }
        }
        else if (gL5.Start_Y < vertexY && gL5.Start_X > vertexX)//第四象限的圆弧
        {	        
	        if (gL5.V_y <= 0)//运动到顶点之前
	        {
		        // Moving up with left held: y rises by c·v·t. Passing the top y2 places the ball
		        // one pixel left of vertexX at y2 and flips V_y, which carries it to the
		        // upper-left branch.
		        if (Keydirection == 2)
		        {	            
		            l = (float)(gL5.Start_Y-vertexY) / R;//正弦
		            v = (float)Math.sqrt(gL5.V_x * gL5.V_x + gL5.V_y * gL5.V_y);//总速度
		            c = (float)(gL5.Start_X-vertexX) / R;//余弦
		            h = c * v;//Y坐标上的速度
		            h=(float)(h*TimeSpan2);
		            gL5.S_y=gL5.Start_Y-h;//Y坐标
		            a = (float)Math.sqrt(R * R - (gL5.S_y-vertexY) * (gL5.S_y-vertexY));
		            gL5.S_x = gL5.Start_X = a + vertexX;//X坐标
		            gL5.Start_Y=gL5.S_y;	                   
		            if (gL5.S_y < y2)
		            {
		                gL5.S_y = y2;
		                gL5.Start_Y = gL5.S_y;
		                gL5.S_x = gL5.Start_X = vertexX - 1;
		                gL5.V_y = gL5.StartV_y = 0 - gL5.V_y;
		            }		                
		        }
		        else //负角或零角
		        {		            
		            // Otherwise the ball leaves the arc: its speed is turned along the tangent and
		            // a free-flight step follows, with x shifted 30 px left and y kept no higher
		            // than y2.
		            v = (float)Math.sqrt(gL5.V_x * gL5.V_x + gL5.V_y * gL5.V_y);//总速度		           
		            if(gL5.StartV_y<0)
		               v = 0 - v;
		            l = (float)(vertexY- gL5.Start_Y) / R;//正弦	            
		            c = (gL5.Start_X-vertexX)/R;
		            gL5.V_x = gL5.StartV_x = l * v;//X坐标上的速度
		            gL5.V_y = gL5.StartV_y = c * v;//Y坐标上的速度	            		         		          
		            gL5.S_x = (float)(gL5.Start_X + gL5.V_x * TimeSpan2)-30;
		            gL5.S_y = (float)(gL5.Start_Y + gL5.StartV_y * TimeSpan2 + (gy * TimeSpan2 * TimeSpan2) / 2);	
		            if(gL5.S_y<y2)
		               gL5.S_y=y2; 
		            gL5.V_y = (float)(gL5.StartV_y + gy * TimeSpan2);//Y坐标上的速度
		            gL5.StartV_y = gL5.V_y;
		            gL5.Start_X = gL5.S_x;
		            gL5.Start_Y = gL5.S_y;
		            // This extra 20 ms sleep lengthens the tick, but gL5.Time is stamped after
		            // Action returns, so the sleep is not counted in the next TimeSpan.
		            try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
		        }
	        }
	        else//第四象限圆弧的坡上时
	        {	        	
		        // Moving down on the upper right: both branches slide y by c·v·t along the circle
		        // and keep the speeds as they are.
		        if (Keydirection == 1)
		        {
		            v = (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//初速度
		            c = (float)(gL5.Start_X - vertexX) / R;
		            t = c * v;//Y方向
		            t = (float)(t * TimeSpan2);
		            gL5.S_y = gL5.Start_Y + t;//Y坐标
		            gL5.Start_Y = gL5.S_y;//更新起始点坐标
		            a = (float)Math.sqrt(R * R -(gL5.S_y-vertexY) * (gL5.S_y-vertexY));		            
		            gL5.S_x = gL5.Start_X = vertexX + a;//X坐标
		        }
		        else//负方向或者零角时
		        {		            
		            v = (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//初速度		          
		            c = (float)(gL5.Start_X - vertexX) / R;
		            t = v * c;//Y方向
		            gL5.S_y = (float)(gL5.Start_Y + t * TimeSpan2);//Y坐标
		            gL5.Start_Y = gL5.S_y;//更新起始点坐标
		            a = (float)Math.sqrt(R * R -(gL5.S_y-vertexY) * (gL5.S_y-vertexY));
		            gL5.S_x = gL5.Start_X = vertexX + a;//X坐标
		        }		            
	        }
        }
        else if (gL5.Start_Y <= vertexY && gL5.Start_X <= vertexX)//第三象限的圆弧
        {        	
	        // Upper left of the centre.
	        Log.i("tag","here is three");
	        if (gL5.StartV_y < 0)//从顶点到最开始
	        {
		        // Moving up with right held: passing y2 places the ball one pixel right of vertexX
		        // at y2 with positive speeds, which carries it onto the upper-right branch.
		        if (Keydirection == 1)//方向键向右
		        {
		            v = (float)Math.sqrt(gL5.V_x * gL5.V_x + gL5.V_y * gL5.V_y);//总速度
		            c = (float)(vertexX - gL5.Start_X) / R;//余弦		            
		            h = v * c;//Y坐标上的速度
		            l = (float)(h * TimeSpan2);
		            gL5.S_y = gL5.Start_Y - l;//更新Y坐标
		            gL5.Start_Y = gL5.S_y;		                    
		            gL5.S_x = gL5.Start_X = vertexX - (float)Math.sqrt(R * R - (gL5.S_y-vertexY) * (gL5.S_y-vertexY));	
		            if (gL5.S_y < y2)//下坡处理
		            {
		                gL5.S_y = y2;
		                gL5.Start_Y = gL5.S_y;
		                gL5.V_y = gL5.StartV_y = h;
		                gL5.V_x = gL5.StartV_x = (float)Math.sqrt(v * v - h * h);		                    
		                gL5.S_x = gL5.Start_X = 1 + vertexX;
		            }		                
	            }
	            else
	            {
		            // Otherwise the ball leaves the arc to the right: its speed is turned along
		            // the tangent, then a free-flight step follows with x shifted 30 px right,
		            // plus the same extra 20 ms sleep.
		            v = (float)Math.sqrt(gL5.V_x * gL5.V_x + gL5.V_y * gL5.V_y);//总速度
		            c = (float)(vertexY - gL5.Start_Y) / R;//余弦
		            l = (float)(vertexX - gL5.Start_X) / R;//正弦
		            gL5.V_x = gL5.StartV_x = c * v;//X坐标上的速度
		            gL5.V_y = gL5.StartV_y = 0 - (l * v);//Y坐标上的速度
		            gL5.S_x = (float)(gL5.Start_X + gL5.V_x * TimeSpan2) + 30;
		            gL5.S_y = (float)(gL5.Start_Y + gL5.StartV_y * TimeSpan2 + (gy * TimeSpan2 * TimeSpan2) / 2);	                   
		            gL5.V_y = (float)(gL5.StartV_y + gy * TimeSpan2);//Y坐标上的速度
		            gL5.StartV_y = gL5.V_y;
		            gL5.Start_X = gL5.S_x;
		            gL5.Start_Y = gL5.S_y;
		            try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	            }
	        }			        
	        else if (Keydirection == 2)//从开始到顶点，向左
	        {	            
	            // Moving down or level on the upper left with left held: y advances by c·v·t and x
	            // follows the circle, with speeds unchanged.
	            v = (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//初速度
	            c = (float)(vertexX - gL5.Start_X) / R;//余弦		           
	            h = c * v;//Y坐标上的速度
	            l = (float)(h * TimeSpan2);
	            gL5.S_y = gL5.Start_Y + l;//Y坐标		                     
	            gL5.Start_Y = gL5.S_y;//起始点坐标
	            gL5.S_x = gL5.Start_X = vertexX - (float)(Math.sqrt(R * R - (gL5.S_y-vertexY) * (gL5.S_y-vertexY)));		                
	        }
	        else//从开始到顶点
	        {
	            // The same slide for no key or right held.
	            v = (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//初速度
	            l = (float)(vertexX - gL5.Start_X) / R;//正弦
	            h = v * l;//Y坐标上的速度
	            b = (float)(h * TimeSpan2);
	            gL5.S_y = gL5.Start_Y + b;
	            gL5.Start_Y = gL5.S_y;
	            gL5.S_x = gL5.Start_X = vertexX - (float)Math.sqrt(R * R - (vertexY - gL5.S_y) * (vertexY - gL5.S_y));
	        }
        }
        else if (gL5.Start_Y >= vertexY && gL5.Start_X <= vertexX)//第二象限的圆弧
        {        	
	        // Lower left of the centre.
	        if (gL5.StartV_y < 0)//从顶点到最开始
	        {
		        if (Keydirection == 2)//向左按动
		        {
		            // Moving up with left held: y rises by the horizontal offset ratio times v·t,
		            // with speeds unchanged.
		            v = (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//初速度
		            h = (vertexX - gL5.Start_X) * v / R;//Y坐标上的速度
		            l = (float)(h * TimeSpan2);
		            gL5.S_y = gL5.Start_Y - l;//更新Y坐标
		            gL5.S_x = gL5.Start_X = vertexX - (float)Math.sqrt(R * R - (gL5.S_y-vertexY) * (gL5.S_y-vertexY));		                   
		            gL5.Start_Y = gL5.S_y;		                   
	            }
	            else //零角或者负角的情况
	            {		                
	                // Other keys while moving up: mirrors the lower-right climb, with v negated
	                // and g = c·gy slowing it.
	                v = 0 - (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);	                    
		            c = (float)(vertexX - gL5.Start_X) / R;//余弦		           
		            g = c * gy;//摩擦力加速度
		            l = (float)(v * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);//小球走过的距离		            
		            b = c * Math.abs(l);//Y坐标
		            gL5.S_y = gL5.Start_Y - b;
		            gL5.Start_Y = gL5.S_y;
		            gL5.S_x = gL5.Start_X = vertexX - (float)Math.sqrt(R * R - (gL5.S_y-vertexY) * (gL5.S_y-vertexY));		            
		            v += g * TimeSpan2;//速度		            
		            if (Math.abs(v) <= gL5.X_ZERO)//差不多为0
		                v = 0;		                   
		            gL5.V_y = 0 - c * v;//Y坐标上的速度
		            gL5.V_x = (float)Math.sqrt(v * v - gL5.V_y * gL5.V_y);//X坐标上的速度
		            gL5.StartV_y = gL5.V_y;
		            gL5.StartV_x = gL5.V_x;		                   
	            }
	        }			        
	        else if (Keydirection == 2)//方向键向左
	        {
	            // Moving down with left held: g = −gy·c slows the ball, a v0 under 67 in size
	            // becomes −70, and the new V_x is positive.
	            v = (float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);//总速度
	            c = (float)(vertexX - gL5.Start_X) / R;//余弦
	            g = 0 - gy * c;//摩擦力加速度
	            v0 = (float)(v + g * TimeSpan2);//速度
	            if (Math.abs(v0) <= 67)
	                v0 = -70;		              
	            gL5.StartV_y = gL5.V_y = v0 * c;//重置Y坐标下速度
	            gL5.StartV_x = gL5.V_x = (float)Math.sqrt(v0 * v0 - gL5.V_y * gL5.V_y);//重置X坐标下的速度	             	                   
	            l = (float)(v * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);
	            b = l * c;
	            gL5.S_y = gL5.Start_Y + Math.abs(b);//更新Y坐标
	            gL5.Start_Y = gL5.S_y;//重置起始点坐标
	            gL5.S_x = gL5.Start_X = vertexX - (float)Math.sqrt(R * R -(gL5.S_y- vertexY) * (gL5.S_y-vertexY));		                    
	        }
	        else
	        {
	            // No key or right held: the ball speeds up by gy·c down the arc.
	            v=(float)Math.sqrt(gL5.StartV_x * gL5.StartV_x + gL5.StartV_y * gL5.StartV_y);	                
	            c = (float)(vertexX - gL5.Start_X) / R;//余弦		           
	            g = gy * c;//摩擦力加速度
	            l = (float)(v * TimeSpan2 + (g * TimeSpan2 * TimeSpan2) / 2);//小球走过的距离		            
	            b = l * c;//Y方向的       
	            gL5.S_y = gL5.Start_Y + b;//更新Y坐标                    
	            gL5.S_x = gL5.Start_X = vertexX - (float)Math.sqrt(R * R - (gL5.S_y-vertexY) * (gL5.S_y-vertexY));                 
	            gL5.Start_Y = gL5.S_y;		                    		   
	            // On the first bump only, x is kept at or below 800.
	            if (gL5.S_x > 800 && gap == 1)
	                gL5.S_x = gL5.Start_X = 800;		               
	            v += g * TimeSpan2;
	            gL5.V_y = v * c;//Y方向
	            gL5.V_x = (float)(Math.sqrt(v * v - gL5.V_y * gL5.V_y));//X方向
	            gL5.StartV_x = gL5.V_x;
	            gL5.StartV_y = gL5.V_y;		                    		                         
	        }
        }
	}
	/**
	 * Caps each velocity part at ±600 and writes the cap into the start velocity too, so the next
	 * step starts from the capped value. Example: V_x 750 becomes 600 in both V_x and StartV_x.
	 */
	public void Control_V()//速度越界判断
	{
        if (gL5.V_y > 0 && gL5.V_y > 600)
        {
            gL5.V_y = gL5.StartV_y = 600;		               
        }
        if ((gL5.V_y < 0 && gL5.V_y < -600))
        {
            gL5.V_y = gL5.StartV_y = -600;		               
        }
        if ((gL5.V_x > 0 && gL5.V_x > 600))
        {
        	gL5.V_x =gL5.StartV_x= 600;		               
        }
        if ((gL5.V_x < 0 && gL5.V_x < -600))
        {
            gL5.V_x = gL5.StartV_x = -600;		                
        }
	}
}
