/*
 * Runs a 20 ms loop that drives level 9's bars. It flips GameLevel9's three bar flags on a 4000 ms
 * cycle and swings the shared Constants.mobileBarTime between 0 and 6000.
 */
package com.rennolix.game.level9;

import com.rennolix.game.Constants;

public class BarThread extends Thread{
	 private boolean flag=true;
	 private int sleepspan=20;
	 private GameLevel9 gl9;
	 public double barTime;
	 private boolean go,back;
	 public BarThread(GameLevel9 gv)
	 {
		 this.gl9 = gv;
		 Constants.mobileBarTime = 0;
	 }
		public void setFlag(boolean flag) {
		this.flag = flag;
	}
		@Override
		public void run(){
		while(flag){
			barTime = barTime + sleepspan;
			if(barTime >= 4000)
			{
				barTime = 0;
				gl9.showRealBar = false;
				gl9.showBar1 = false;
				gl9.showBar2 = false;
			}
			else if(barTime >= 2000)
			{
				gl9.showRealBar = true;
				gl9.showBar1 = false;
				gl9.showBar2 = false;
			}
			else
			{
				// Ticks land on multiples of 20, so this alternates every tick: 20 shows bar1, 40
				// shows bar2, 60 shows bar1 again.
				if(barTime%(sleepspan*2)==0)
				{
					gl9.showBar2 = true;
					gl9.showBar1 = false;
				}
				else
				{
					gl9.showBar1 = true;
					gl9.showBar2 = false;
				}
			}
			// Both ends set the direction before the step, so the value ping-pongs 0→6000→0 in
			// 20-unit steps.
			if(Constants.mobileBarTime <= 0)
			{
				go = true;
				back = false;
			}
			if(Constants.mobileBarTime >= 6000)
			{
				go = false;
				back = true;
			}
			if(go)
			{
				Constants.mobileBarTime += sleepspan;
			}
			if(back)
			{
				Constants.mobileBarTime -= sleepspan;
			}
			try{
				sleep(sleepspan);
				}catch(InterruptedException e)
				{
					e.printStackTrace();
				}
		}
		}

}
