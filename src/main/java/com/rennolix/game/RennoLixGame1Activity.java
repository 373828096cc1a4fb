/*
 * Runs a ten-level game inside one full-screen activity by swapping views in a single FrameLayout:
 * logo, menu, loading screens, levels and the end screen. Views report back through mHandler, and
 * its message codes pick the next level, play a sound, exit, open the menu or finish the game.
 * ToNextGame builds each level and its BgView on a fresh thread behind a ProGressView. It attaches
 * them when a second message for that level arrives with a non-zero arg1. Progress, pay state,
 * play time and total score are kept in the "game" SharedPreferences, read in onCreate and
 * rewritten on every level change.
 */
package com.rennolix.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.rennolix.game.LevelFifth.GameLevel5;
import com.rennolix.game.LevelFirst.GameLevel1;
import com.rennolix.game.LevelFourth.GameLevel4;
import com.rennolix.game.LevelTenth.GameLevel10;
import com.rennolix.game.LevelThird.GameLevel3;
import com.rennolix.game.Levels8.GameLevels8;
import com.rennolix.game.level2.GameLevel2;
import com.rennolix.game.level6.GameLevel6;
import com.rennolix.game.level7.GameLevel7;
import com.rennolix.game.level9.GameLevel9;
import com.rennolix.game.view.BgView;
import com.rennolix.game.view.EndView;
import com.rennolix.game.view.LogoView;
import com.rennolix.game.view.ProGressView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RennoLixGame1Activity extends Activity {

	private LogoView logview;
	private GameLevel1 gl1;
	private GameLevel2 gl2;
	private GameLevel3 gl3;
	private GameLevel4 gl4;
	private GameLevel5 gl5;
	private GameLevel6 gl6;
	private GameLevel7 gl7;
	private GameLevels8 gl8;
	private GameLevel9 gl9;
	public GameLevel10 gl10;
	/**
	 * Menu view, set by message 101 and cleared by ToNextGame and paySuccess; onKeyDown treats a
	 * non-null rg as "the menu is showing" and routes keys to its focus list.
	 */
	private ReadGo rg;
	/**
	 * Background view built with each level. Its InfoList has six focusable entries: pressing BACK
	 * or ENTER with entry 0 focused closes the dialog, and entries 1 to 5 are the dialog items
	 * handled in onKeyDown.
	 */
	public BgView bvg;
	public EndView edv;			//游戏结束界面

	public static boolean ExitGame = false;		//需要退出程序控制
	
	/**
	 * Last key pressed, or 21/22 (the DPAD_LEFT/RIGHT codes) when a vertical and a horizontal
	 * press combine; copied into keylast at the end of onKeyDown and overwritten by onKeyUp.
	 */
	public int keycode = 0;		
	public int keylast = 0;		
	/**
	 * 1 while a key is down, 2 after release; it starts at 2, so the first press always takes the
	 * plain branch in onKeyDown.
	 */
	public int updown = 2;		

	public boolean bgmusic = true;		
	public boolean sound = true;		

	public int progress = 0;		//进度条
	/**
	 * Current level, 1 to 10, or 0 before any level has started; saved as "levels" and also
	 * decides whether menu item 1 can be focused.
	 */
	public int LevelsCount = 0;		//关卡
	
	public boolean ispay = false;			//是否已经支付

	/**
	 * Accumulated play time in milliseconds; each ToNextGame call adds the span since startTime.
	 */
	public long Time = 0;				//玩游戏时间
	public long startTime;			
	public int Score = 0;			
	public int ScoreAll = 0;			
	private MediaPlayer mp;

	FrameLayout frame;
	public ProGressView pv;				//进度条	

	public boolean browndrawkey = false;	
	public boolean greendrawkey = false;	
	public boolean bluedrawkey = false;

	public boolean drawdialog = false;		//是否有对话框
	
	/**
	 * While true, onKeyDown ignores every key, and onStop and onUserLeaveHint leave the music and
	 * the process alone; it is set while the payment screen is open.
	 */
	public boolean stop = false;		

	private SoundPool soundpool;		

	Context mContext;
	Intent intent;
	
	public boolean drawinstruction = false;  //是否需要绘制游戏介绍			
	
	/**
	 * Maps the fixed numbers 1 to 10 to the ids returned by soundpool.load; callers look sounds up
	 * by those numbers, for example 8 for message 11.
	 */
	public Map<Integer,Integer> soundmap = new HashMap<Integer,Integer>();
	
	/**
	 * Created on the main thread, so handleMessage runs there even when a message is sent from one
	 * of the level-building threads.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int levelid = msg.what;
			int isQuick = msg.arg1;
			// Any value up to 9 means "go to the level after this tag", with arg1 choosing between
			// the loading path (0) and the attach path (non-zero); 10 and above skip this.
			if (levelid <= 9) {
				ToNextGame(levelid, isQuick);
			}
			switch (msg.what) {
			// Sound requests from views: 11 plays effect 8, 12 plays effect 1, and 100 ends the
			// process.
			case 11:
				soundPlay(soundmap.get(8));
				break;
			case 12:
				soundPlay(soundmap.get(1));
				break;
			case 100:
				Exit();
				break;
			case 101:
				frame.removeAllViews();
				logview = null;
				// The menu replaces the logo; from this point rg != null is what sends key presses
				// to the menu.
				rg = new ReadGo(mContext, mHandler, RennoLixGame1Activity.this);
				frame.addView(rg);
				break;
			case 10:
				// Adds the last span of play to Time, but the saved time, level and score below
				// are reset to 0 so a relaunch starts fresh; only the pay flag survives.
				Time = Time + System.currentTimeMillis() - startTime;
				frame.removeAllViews();
				gl10 = null;
				edv = new EndView(mContext, mHandler, RennoLixGame1Activity.this);
				frame.removeAllViews();
				frame.addView(edv);
				SharedPreferences preferences = getSharedPreferences("game",Context.MODE_PRIVATE);
				Editor editor = preferences.edit();
				editor.putInt("levels", 0);
				editor.putBoolean("pay", ispay);
				editor.putLong("time", 0);
				editor.putInt("Score", 0);
				editor.commit();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Sets up a title-less full-screen window, the fixed virtual size and scale factors, the sound
	 * pool, saved progress and the logo view, then starts the music through init.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Constants.W = 569;
		Constants.H = 320;
		Constants.MOUSEY = (int) (Constants.H / 2);
		Constants.MOUSEX = (int) (Constants.W / 2);
		// OP is HEIGHT / W truncated to an int and then bumped to the next even number; OP2 keeps
		// the unbumped value. Example: a quotient of 3 gives OP2 = 3 and OP = 4, while 2 stays 2
		// for both.
		Constants.OP = (int) (Constants.HEIGHT / Constants.W);
		Constants.OP2=Constants.OP;
		if (Constants.OP % 2 != 0) {
			Constants.OP++;
		}
		mContext = getApplicationContext();
		//音效
		soundpool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		//关卡，时间，分数
		SharedPreferences settings = getSharedPreferences("game",
				Context.MODE_PRIVATE);
		LevelsCount = settings.getInt("levels", 0);
		ispay = settings.getBoolean("pay", false);
		Time = settings.getLong("time", 0L);
		ScoreAll = settings.getInt("Score", 0);
		// With no saved level, any saved time is dropped so a new run counts from zero.
		if (LevelsCount == 0) {
			Time = 0;
		}
		intent = new Intent();
		setContentView(R.layout.main);
		// 取得当前依附的viewgroup
		frame = findViewById(R.id.frame);
		try {
			logview = new LogoView(mContext, mHandler, RennoLixGame1Activity.this);
			frame.addView(logview);
		} catch (Exception e) {
			showDialog(e.toString());
		}
		init();
	}

	/**
	 * Loads the ten effects into soundpool under keys 1 to 10 and starts the looping background
	 * music; onCreate calls it last, after soundpool and mContext exist.
	 */
	public void init() {
		//音频文件放入到集合当中
		soundmap.put(1, soundpool.load(mContext, R.raw.jingle, 1));
		soundmap.put(2, soundpool.load(mContext, R.raw.dooropen, 1));
		soundmap.put(3, soundpool.load(mContext, R.raw.eat, 1));
		soundmap.put(4, soundpool.load(mContext, R.raw.excited, 1));
		soundmap.put(5, soundpool.load(mContext, R.raw.excited2, 1));
		soundmap.put(6, soundpool.load(mContext, R.raw.letitbegin, 1));
		soundmap.put(7, soundpool.load(mContext, R.raw.roll, 1));
		soundmap.put(8, soundpool.load(mContext, R.raw.twinkle, 1));
		soundmap.put(9, soundpool.load(mContext, R.raw.unlock, 1));
		soundmap.put(10, soundpool.load(mContext, R.raw.victory, 1));
		//背景音乐
		mp = MediaPlayer.create(this, R.raw.music_bg);
		mp.setLooping(true);
		// Failures here are only logged; start() runs regardless.
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.start();
	}

	/**
	 * All keys pass through here. The method first updates keycode and updown, then handles BACK,
	 * the four directions and CENTER/ENTER according to the active screen (edv, rg or bvg). It
	 * always returns false, so the system also receives every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (stop) {
			return false;
		}
		// While a key is still held (updown 1), further up/down presses are dropped, so a held key
		// cannot keep moving focus vertically.
		if (updown == 1 && (keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
			return false;
		}
		if (updown == 1 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			return false;
		}
		// A vertical and a horizontal press together collapse to the horizontal code, 21 for left
		// or 22 for right; any other press records the key and marks it held.
		if ((updown == 1 && (keyCode == KeyEvent.KEYCODE_DPAD_UP)&& (keycode == KeyEvent.KEYCODE_DPAD_LEFT))
				|| (updown == 1&& (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)&& (keycode == KeyEvent.KEYCODE_DPAD_UP))) {
			keycode = 21;
		} else if ((updown == 1 && (keyCode == KeyEvent.KEYCODE_DPAD_UP)&& (keycode == KeyEvent.KEYCODE_DPAD_RIGHT))
				|| (updown == 1&& (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)&& (keycode == KeyEvent.KEYCODE_DPAD_UP))) {
			keycode = 22;
		} else if ((updown == 1 && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)&& (keycode == KeyEvent.KEYCODE_DPAD_LEFT))
				|| (updown == 1&& (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)&& (keycode == KeyEvent.KEYCODE_DPAD_DOWN))) {
			keycode = 21;
		} else if ((updown == 1 && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)&& (keycode == KeyEvent.KEYCODE_DPAD_RIGHT))
				|| (updown == 1&& (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)&& (keycode == KeyEvent.KEYCODE_DPAD_DOWN))) {
			keycode = 22;
		} else {
			keycode = keyCode;// 当前摇杆按键状态记录
			updown = 1;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the menu, BACK asks for confirmation: the exit button stops and releases the
			// music and ends the process, and cancel does nothing.
			if (rg != null) {
				AlertDialog dialog = (new AlertDialog.Builder(this)).create();
				dialog.setTitle("提示");
				dialog.setMessage("您确定要退出游戏吗？");
				dialog.setButton("退出",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									mp.stop();
									mp.release();
								} catch (Exception e) {
									e.printStackTrace();
								}
								android.os.Process.killProcess(android.os.Process
										.myPid());
							}
						});
				dialog.setButton2("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				dialog.show();
			} else if (bvg != null) {
				// In a level, BACK drives the in-game dialog. With the dialog open and entry 0
				// focused it closes the dialog; otherwise it opens the dialog, or keeps it open,
				// and acts on the focused entry.
				if (drawdialog && bvg.InfoList.get(0).isFocus()
						) {
					drawdialog = false;
					return false;
				}
				drawdialog = true;
				// If the instructions are showing, this press only hides them, closes the dialog
				// and puts focus back on entry 0.
				if (drawdialog && drawinstruction) {
					drawinstruction = false;
					drawdialog = false;
					bvg.InfoList.get(0).setFocus(true);
					for (int i = 1; i < 6; i++) {
						bvg.InfoList.get(i).setFocus(false);
					}
				}
				if (drawdialog) {
					// Entries 1 to 5 toggle effects, toggle music (pausing or resuming mp), show
					// the instructions, close the dialog with focus reset to 0, and exit. Example:
					// focus on 2 with music on sets bgmusic false and pauses mp. With focus on 0
					// no entry matches, so the press only opens the dialog.
					for (int i = 1; i < 6; i++) {
						if (bvg.InfoList.get(i).isFocus()) {
							if (i == 1) {
								if (sound) {
									sound = false;
								} else {
									sound = true;
								}
							}  else if (i == 2) {
								if (bgmusic) {
									bgmusic = false;
									mp.pause();
								} else {
									bgmusic = true;
									mp.start();
								}
							} else if (i == 3) {
								drawinstruction = true;
							}  else if (i == 4) {
								bvg.InfoList.get(4).setFocus(false);
								bvg.InfoList.get(0).setFocus(true);
								drawdialog = false;
							} else if (i == 5) {
								try {
									Exit();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// Only one entry is focused at a time, so the first match ends the
							// scan.
							break;
						}
					}
					
				}
			}
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (rg != null) {
				// Menu focus steps back one of five items and wraps from 0 to 4. Checking item 0
				// first keeps the (i-2) index from going negative. Example: focus on 3 turns 3 off
				// and 2 on.
				if (!rg.focus.get(0).isFocus()) {
					for (int i = 5; i > 0; i--) {
						if (rg.focus.get((i-1)%5).isFocus()) {
							rg.focus.get((i-1)%5).setFocus(false);
							rg.focus.get((i-2)%5).setFocus(true);
							break;
						}
					}
					// Item 1 cannot be chosen while LevelsCount is at most 1, so stepping back
					// onto it moves on to item 0.
					if (LevelsCount <= 1 && rg.focus.get(1).isFocus()) {
						rg.focus.get(1).setFocus(false);
						rg.focus.get(0).setFocus(true);
					}
				} else {
					rg.focus.get(4).setFocus(true);
					rg.focus.get(0).setFocus(false);
				}
			} else{
				// In a level, LEFT moves the dialog focus only while the dialog is open, over six
				// entries and wrapping from 0 to 5.
				if (bvg != null && drawdialog) {
					if (!bvg.InfoList.get(0).isFocus()) {
						for (int i = 6; i > 0; i--) {
							if (bvg.InfoList.get((i-1)%6).isFocus()) {
								bvg.InfoList.get((i-1)%6).setFocus(false);
								bvg.InfoList.get((i-2)%6).setFocus(true);
								break;
							}
						}
					} else {
						bvg.InfoList.get(5).setFocus(true);
						bvg.InfoList.get(0).setFocus(false);
					}
				}
			}
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (rg != null) {
				// Steps forward with wrap-around, 4 back to 0; going forward, a blocked item 1 is
				// skipped to item 2.
				for (int i = 0; i <5; i++) {
					if (rg.focus.get(i%5).isFocus()) {
						rg.focus.get(i%5).setFocus(false);
						rg.focus.get((i+1)%5).setFocus(true);
						break;
					}
				}
				if (LevelsCount <= 1 && rg.focus.get(1).isFocus()) {
					rg.focus.get(1).setFocus(false);
					rg.focus.get(2).setFocus(true);
				}
			} else {
				if (bvg != null && drawdialog) {
					for (int i = 0; i <6 ; i++) {
						if (bvg.InfoList.get(i%6).isFocus()) {
							bvg.InfoList.get(i%6).setFocus(false);
							bvg.InfoList.get((i+1)%6).setFocus(true);
							break;
						}
					}
				}
			}
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (rg != null) {
				for (int i = 0; i < 5; i++) {
					if (rg.focus.get(i%5).isFocus()) {
						rg.focus.get(i%5).setFocus(false);
						rg.focus.get((i+1)%5).setFocus(true);
						break;
					}
				}
				if (LevelsCount <= 1 && rg.focus.get(1).isFocus()) {
					rg.focus.get(1).setFocus(false);
					rg.focus.get(2).setFocus(true);
				}
			} else  {
				// In a level DOWN steps the dialog focus forward with wrap from 5 to 0, and unlike
				// RIGHT it does this whether or not drawdialog is set.
				if (bvg != null ) {
					for(int i=0;i<6;i++){
						if(bvg.InfoList.get(i%6).isFocus()){
							bvg.InfoList.get(i%6).setFocus(false);
							bvg.InfoList.get((i+1)%6).setFocus(true);
							break;
						}
					}
				}
			}
		}
		// UP mirrors LEFT inside a catch that logs any failure; in a level it moves the dialog
		// focus without checking drawdialog.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			try {
				if (rg != null) {
					if (!rg.focus.get(0).isFocus()) {
						for (int i = 5; i > 0; i--) {
							if (rg.focus.get((i-1)%5).isFocus()) {
								rg.focus.get((i-1)%5).setFocus(false);
								rg.focus.get((i-2)%5).setFocus(true);
								break;
							}
						}
						if (LevelsCount <= 1 && rg.focus.get(1).isFocus()) {
							rg.focus.get(1).setFocus(false);
							rg.focus.get(0).setFocus(true);
						}
					} else {
						rg.focus.get(4).setFocus(true);
						rg.focus.get(0).setFocus(false);
					}
				} else {
					if (bvg != null ) {
						if (!bvg.InfoList.get(0).isFocus()) {
							for (int i = 6; i > 0; i--) {
								if (bvg.InfoList.get((i-1)%6).isFocus()) {
									bvg.InfoList.get((i-1)%6).setFocus(false);
									bvg.InfoList.get((i-2)%6).setFocus(true);
									break;
								}
							}
						} else {
							bvg.InfoList.get(5).setFocus(true);
							bvg.InfoList.get(0).setFocus(false);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
			// On the end screen, ENTER clears time, scores and level and sends message 0, which
			// ToNextGame turns into level 1.
			if (edv != null) {
				startTime = System.currentTimeMillis();
				Time = 0;
				ScoreAll = 0;
				Score = 0;
				LevelsCount = 0;
				mHandler.obtainMessage(0, 0, 0).sendToTarget();
			} else if (rg != null && rg.size >= 11) {
				for (int i = 0; i < 5; i++) {
					if (rg.focus.get(i).isFocus()) {
						if (i == 0) {
							if (rg != null) {
								rg = null;
							}
							if (gl1 == null) {
								startTime = System.currentTimeMillis();
								Time = 0;
								ScoreAll = 0;
								// The message is handled only after this key event returns, so
								// setting LevelsCount to 0 after sending still takes effect and
								// ToNextGame starts level 1.
								mHandler.obtainMessage(0, 0, 0).sendToTarget();
								LevelsCount = 0;
							}
						} else if (i == 1) {
							// Continue keeps the saved LevelsCount, Time and ScoreAll; message 0
							// with a non-zero LevelsCount reloads that level, so a saved 4 loads
							// level 4.
							startTime = System.currentTimeMillis();
							mHandler.obtainMessage(0, 0, 0).sendToTarget();
						} else if (i == 2) {
							if (sound) {
								sound = false;
							} else {
								sound = true;
							}
						} else if (i == 3) {
							if (bgmusic) {
								bgmusic = false;
								mp.pause();
							} else {
								bgmusic = true;
								mp.start();
							}
						} else if (i == 4) {
							Exit();
						}
						break;
					}
				}
			} else if (bvg != null) {
				// In a level, ENTER runs the same dialog logic as BACK above.
				if (drawdialog && bvg.InfoList.get(0).isFocus()) {
					drawdialog = false;
					return false;
				}
				drawdialog = true;
				if (drawdialog && drawinstruction) {
					drawinstruction = false;
					drawdialog = false;
					bvg.InfoList.get(0).setFocus(true);
					for (int i = 1; i < 6; i++) {
						bvg.InfoList.get(i).setFocus(false);
					}
				}
				if (drawdialog) {
					for (int i = 1; i < 6; i++) {
						if (bvg.InfoList.get(i).isFocus()) {
							if (i == 1) {
								if (sound) {
									sound = false;
								} else {
									sound = true;
								}
							}  else if (i == 2) {
								if (bgmusic) {
									bgmusic = false;
									mp.pause();
								} else {
									bgmusic = true;
									mp.start();
								}
							}  else if (i == 3) {
								drawinstruction = true;
							} else if (i == 4) {
								bvg.InfoList.get(4).setFocus(false);
								bvg.InfoList.get(0).setFocus(true);
								drawdialog = false;
							} else if (i == 5) {
								try {
									Exit();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							break;
						}
					}
				}
			}
		}
		// keylast holds the value left in keycode, including the 21/22 combined codes.
		keylast = keycode;
		return false;
	}

	/**
	 * Records the released key and clears the held flag, which lets the next up/down press through
	 * onKeyDown again.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		keycode = keyCode;
		updown = 2;
		return false;
	}

	//音频播放
	public void soundPlay(int soundID) {
		// Plays at full volume on both channels, priority 1, no loop and normal rate, only while
		// effects are on; soundID must be a value taken from soundmap.
		if (sound) {
			soundpool.play(soundID, 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}

	protected void onDestroy() {
		try {
			// Exit ends the whole process, not just this activity.
			Exit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	//进一步游戏
	private void ToNextGame(int tag, int isQuick) {
		// Tag 0 with no saved level starts level 1. A non-zero tag with a level in progress goes
		// to tag + 1, so tag 4 gives level 5. Tag 0 with a saved level keeps it, which is how
		// continue resumes. A non-zero tag while LevelsCount is 0 matches no case below, so only
		// the save runs.
		if (tag == 0 && LevelsCount == 0) {
			LevelsCount = 1;
		} else if (tag != 0 && LevelsCount != 0) {
			LevelsCount = tag + 1;
		}
		if (rg != null) {
			rg = null;
		}
		if (edv != null) {
			edv = null;
		}
		switch (LevelsCount) {
		case 1:
			if (rg != null) {
				rg = null;
				frame.removeAllViews();
			}
			// 判断是否需要加载
			if (isQuick == 0) {
				pv = new ProGressView(mContext, mHandler, RennoLixGame1Activity.this, tag);
				frame.removeAllViews();
				frame.addView(pv);
				new Thread() {
			        public void run() {
			        	Looper.prepare();
			        	gl1 = new GameLevel1(mContext, mHandler, RennoLixGame1Activity.this);
			        	bvg = new BgView(mContext, mHandler, RennoLixGame1Activity.this);
			        	 Looper.loop();
			        }
			    }.start();
			} else {
				if (pv != null) {
					frame.removeAllViews();
					pv = null;
				}
				frame.removeAllViews();
				frame.addView(bvg);
				frame.addView(gl1);
				frame.bringChildToFront(gl1);
			}
			break;
		case 2:
			 try {
			// Each case drops the previous level and its background before loading the next one.
			if (gl1 != null) {
				gl1 = null;
				bvg = null;
			}
			if (isQuick == 0) {
				frame.removeAllViews();
				pv = new ProGressView(mContext, mHandler, RennoLixGame1Activity.this, tag);
				frame.addView(pv);
				new Thread() {
			        public void run() {
			        	Looper.prepare();
			        	try {
						gl2 = new GameLevel2(mContext, mHandler, RennoLixGame1Activity.this);
						bvg = new BgView(mContext, mHandler, RennoLixGame1Activity.this);
			        	  	} catch (OutOfMemoryError o) {
			        	  		o.printStackTrace();
			        	  	} catch (Exception e) {
			        	  		e.printStackTrace();
			        	 }
			        	 Looper.loop();
			        }
			    }.start();
			} else {
				if (pv != null) {
					frame.removeView(pv);
					pv = null;
				}
				frame.removeAllViews();
				frame.addView(bvg);
				frame.addView(gl2);
				frame.bringChildToFront(gl2);
			}
			 } catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			if (gl2 != null) {
				gl2 = null;
				bvg = null;
				// System.gc() is only a hint to reclaim the dropped level's memory before the next
				// one is built.
				System.gc();
				frame.removeAllViews();
			}
			if (isQuick == 0) {
				pv = new ProGressView(mContext, mHandler, RennoLixGame1Activity.this, tag);
				frame.removeAllViews();
				frame.addView(pv);
				new Thread() {
			        public void run() {
			        	Looper.prepare();
			        	gl3 = new GameLevel3(mContext, mHandler, RennoLixGame1Activity.this);
			        	bvg = new BgView(mContext, mHandler, RennoLixGame1Activity.this);
			        	 Looper.loop();
			        }
			    }.start();
			} else {
				if (pv != null) {
					frame.removeView(pv);
					pv = null;
				}
				frame.removeAllViews();
				frame.addView(bvg);
				frame.addView(gl3);
				frame.bringChildToFront(gl3);
			}
			break;
		case 4:
			if (gl3 != null) {
				gl3 = null;
				bvg = null;
				System.gc();
				frame.removeAllViews();
			}
			if (isQuick == 0) {
				pv = new ProGressView(mContext, mHandler, RennoLixGame1Activity.this, tag);
				frame.removeAllViews();
				frame.addView(pv);
				new Thread() {
			        public void run() {
			        	Looper.prepare();
			        	gl4 = new GameLevel4(mContext, mHandler, RennoLixGame1Activity.this);
			        	bvg = new BgView(mContext, mHandler, RennoLixGame1Activity.this);
			        	 Looper.loop();
			        }
			    }.start();
			} else {
				if (pv != null) {
					frame.removeView(pv);
					pv = null;
				}
				frame.removeAllViews();
				frame.addView(bvg);
				frame.addView(gl4);
				frame.bringChildToFront(gl4);
			}
			break;
		case 5:
			if (gl4 != null) {
				gl4 = null;
				bvg = null;
				System.gc();
				frame.removeAllViews();
			}
			if (isQuick == 0) {
				pv = new ProGressView(mContext, mHandler, RennoLixGame1Activity.this, tag);
				frame.removeAllViews();
				frame.addView(pv);
				new Thread() {
			        public void run() {
			        	Looper.prepare();
			        	try {
							gl5 = new GameLevel5(mContext, mHandler,RennoLixGame1Activity.this);
							bvg = new BgView(mContext, mHandler, RennoLixGame1Activity.this);
			        	} catch (Exception e) {
			        		e.printStackTrace();
			        	} catch (OutOfMemoryError e) {
			        		e.printStackTrace();
			        	}
			        	Looper.loop();
			        }
			    }.start(); 
			} else {
				if (pv != null) {
					frame.removeView(pv);
					pv = null;
				}
				frame.removeAllViews();
				frame.addView(bvg);
				frame.addView(gl5);
				frame.bringChildToFront(gl5);
			}
			break;
		case 6:
			// Level 6 needs ispay. Without it the frame is cleared, stop is set so keys and the
			// leave hook are ignored, and PayActivity opens with request code 1; onActivityResult
			// continues from there.
			if (ispay) {
				if (gl5 != null) {
					gl5 = null;
					bvg = null;
					System.gc();
					frame.removeAllViews();
				}
				if (isQuick == 0) {
					pv = new ProGressView(mContext, mHandler, RennoLixGame1Activity.this, tag);
					frame.removeAllViews();
					frame.addView(pv);
					new Thread() {
				        public void run() {
				        	Looper.prepare();
				        	gl6 = new GameLevel6(mContext, mHandler, RennoLixGame1Activity.this);
				        	bvg = new BgView(mContext, mHandler, RennoLixGame1Activity.this);
				        	 Looper.loop();
				        }
				    }.start();
				} else {
					if (pv != null) {
						pv = null;
					}
					frame.removeAllViews();
					frame.addView(bvg);
					frame.addView(gl6);
					frame.bringChildToFront(gl6);
				}
			} else {
				frame.removeAllViews();
				stop = true;
				intent.setClass(RennoLixGame1Activity.this, PayActivity.class);
				startActivityForResult(intent, 1);// 跳转到付费界面
			}
			break;
		case 7:
			if (gl6 != null) {
				gl6 = null;
				bvg = null;
				System.gc();
				frame.removeAllViews();
			}
			if (isQuick == 0) {
				pv = new ProGressView(mContext, mHandler, RennoLixGame1Activity.this, tag);
				frame.removeAllViews();
				frame.addView(pv);
				new Thread() {
			        public void run() {
			        	Looper.prepare();
			        	gl7 = new GameLevel7(mContext, mHandler, RennoLixGame1Activity.this);
			        	bvg = new BgView(mContext, mHandler, RennoLixGame1Activity.this);
			        	 Looper.loop();
			        }
			    }.start();
				
			} else {
				if (pv != null) {
					frame.removeView(pv);
					pv = null;
				}
				frame.removeAllViews();
				frame.addView(bvg);
				frame.addView(gl7);
				frame.bringChildToFront(gl7);
			}
			break;
		case 8:
			if (gl7 != null) {
				gl7 = null;
				bvg = null;
				System.gc();
				frame.removeAllViews();
			}
			if (isQuick == 0) {
				pv = new ProGressView(mContext, mHandler, RennoLixGame1Activity.this, tag);
				frame.removeAllViews();
				frame.addView(pv);
				new Thread() {
			        public void run() {
			        	Looper.prepare();
			        	gl8 = new GameLevels8(mContext, mHandler, RennoLixGame1Activity.this);
			        	bvg = new BgView(mContext, mHandler, RennoLixGame1Activity.this);
			        	 Looper.loop();
			        }
			    }.start();
				
			} else {
				if (pv != null) {
					frame.removeView(pv);
					pv = null;
				}
				frame.removeAllViews();
				frame.addView(bvg);
				frame.addView(gl8);
				frame.bringChildToFront(gl8);
			}
			break;
		case 9:
			if (gl8 != null) {
				gl8 = null;
				bvg = null;
				System.gc();
				frame.removeAllViews();
			}
			if (isQuick == 0) {
				pv = new ProGressView(mContext, mHandler, RennoLixGame1Activity.this, tag);
				frame.removeAllViews();
				frame.addView(pv);
				new Thread() {
			        public void run() {
			        	Looper.prepare();
			        	gl9 = new GameLevel9(mContext, mHandler,RennoLixGame1Activity.this);
			        	bvg = new BgView(mContext, mHandler, RennoLixGame1Activity.this);
			        	 Looper.loop();
			        }
			    }.start(); 
			} else {
				if (pv != null) {
					frame.removeView(pv);
					pv = null;
				}
				frame.removeAllViews();
				frame.addView(bvg);
				frame.addView(gl9);
				frame.bringChildToFront(gl9);
			}
			break;
		case 10:
			if (gl9 != null) {
				frame.removeAllViews();
				gl9 = null;
				bvg = null;
				System.gc();
				frame.removeAllViews();
			}
			if (isQuick == 0) {
				pv = new ProGressView(mContext, mHandler, RennoLixGame1Activity.this, tag);
				frame.removeAllViews();
				frame.addView(pv);
				new Thread() {
			        public void run() {
			        	Looper.prepare();
			        	gl10 = new GameLevel10(mContext, mHandler,
			        			RennoLixGame1Activity.this);
			        	bvg = new BgView(mContext, mHandler, RennoLixGame1Activity.this);
			        	Looper.loop();
			        }
			    }.start(); 
			} else {
				if (pv != null) {
					frame.removeView(pv);
					pv = null;
				}
				frame.removeAllViews();
				frame.addView(bvg);
				frame.addView(gl10);
				frame.bringChildToFront(gl10);
			}
			break;
		}
		
		// Saves after every level change. The span since startTime is added to Time, then
		// startTime restarts so the next save counts only new time. Example: Time 60000 with 15000
		// ms since startTime stores 75000.
		SharedPreferences preferences = getSharedPreferences("game",Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt("levels", LevelsCount);
		editor.putInt("Score", ScoreAll);
		editor.putBoolean("pay", ispay);
		Time = Time + System.currentTimeMillis() - startTime;
		editor.putLong("time", Time);
		editor.commit();
		startTime = System.currentTimeMillis();
	}
	//显示对话框，参数是对话框显示的字符串
	public void showDialog(String strText) {
		// Shows the text with one button labelled from R.string.surepay; the null listener means
		// the button only dismisses the dialog.
		AlertDialog.Builder tDialog = new AlertDialog.Builder(this);
		tDialog.setMessage(strText);
		tDialog.setPositiveButton(R.string.surepay, null);
		tDialog.show();
	}

	protected void onStop() {
		// Pauses the music when the activity is hidden, except while stop is set for the payment
		// screen.
		if (!stop) {
			try {
				mp.pause();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onStop();
	}

	public void Exit() {
		// Stops and releases the music, logging any error such as a player that was already
		// released, then kills this process.
		try {
			mp.stop();
			mp.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	protected void onUserLeaveHint() {
		// Leaving by user action (for example the Home key) ends the process, unless stop was set
		// just before PayActivity opened.
		if (!stop) {
			Exit();
			Log.i("tag", "onUserLeaveHint");
		}
		super.onUserLeaveHint();
	}

	protected void onRestart() {
		super.onRestart();
		// stop is cleared on return only once payment has gone through; otherwise keys stay
		// ignored.
		if (ispay) {
			stop = false;
		}
	}

	/**
	 * Marks the game as paid and loads level 6 directly behind a loading view with tag 5, the tag
	 * the level-6 path of ToNextGame would carry. startTime restarts so time spent on the payment
	 * screen is not added to Time.
	 */
	public void paySuccess() {
		stop = false;
		ispay = true;
		if (rg != null) {
			rg = null;
			bvg = null;
			System.gc();
			frame.removeAllViews();
		}
		if (gl5 != null) {
			gl5 = null;
			bvg = null;
			System.gc();
			frame.removeAllViews();
		}
		pv = new ProGressView(mContext, mHandler, RennoLixGame1Activity.this, 5);
		frame.removeAllViews();
		frame.addView(pv);
		new Thread() {
	        public void run() {
	        	Looper.prepare();
	        	gl6 = new GameLevel6(mContext, mHandler, RennoLixGame1Activity.this);
	        	bvg = new BgView(mContext, mHandler, RennoLixGame1Activity.this);
	        	 Looper.loop();
	        }
	    }.start(); 
		startTime = System.currentTimeMillis();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from PayActivity means paid: the flag is saved at once and level 6 starts.
		// Any other result exits if ExitGame is set and otherwise leaves stop as it is.
		if (resultCode == 1) {
			ispay = true;
			SharedPreferences preferences = getSharedPreferences("game",Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putBoolean("pay", ispay);
			editor.commit();
			paySuccess();
		} else {
			if (ExitGame) {
				Exit();
			}
		}
	}
}
