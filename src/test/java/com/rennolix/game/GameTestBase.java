/*
 * Tests built on this base drive the real activity under Robolectric with a paused main looper.
 * Anything posted to that looper, such as level messages and key results, runs only when a helper
 * calls idle. Each test resets static game state in host, then launches through launch or one of
 * the menu helpers. It steers with press, waitFor and the reflection helpers get, field and place.
 * After each test, closeScreens clears the thread loop flags by reflection before it removes the
 * views.
 */
package com.rennolix.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.rennolix.game.LevelFirst.GameLevel1;
import com.rennolix.game.pay.MobileSecurePayer;
import com.rennolix.game.view.BgView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Starts the game as the device would: the test supplies the display (ShadowDisplaySurfaceView)
 * and the media info of the background music, then launches the activity.
 */
@Config(shadows = ShadowDisplaySurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class GameTestBase {
	protected ActivityController<RennoLixGame1Activity> controller;
	protected RennoLixGame1Activity activity;

	@Before
	public void host() {
		// Every music source is reported as 1000 ms long with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MobileSecurePayer.setPaying(false);
		// Each test is a fresh start of the program, whose static state starts anew.
		RennoLixGame1Activity.ExitGame = false;
		Constants.getShuiPao = false;
		// Forgets kills from earlier tests, so killed() reports only this one.
		ShadowProcess.clearKilledProcesses();
	}

	@After
	public void closeScreens() throws Exception {
		if (activity != null) {
			// A level releases its threads when its surface goes only after its finish has cleared
			// their flags; mid-level it just stops drawing. The flags are cleared as a finish does.
			for (int i = 0; i < frame().getChildCount(); i++) {
				// Depth 2 reaches threads held by the level itself and by objects it holds, such
				// as the level 2 mouse's key thread.
				stopThreads(frame().getChildAt(i), 2);
			}
			// 100 ms is longer than the 30 and 50 ms loop sleeps of the level 2 and overlay
			// threads, so each cleared loop has left its pass.
			Thread.sleep(100);
			frame().removeAllViews();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void stopThreads(Object owner, int depth) throws Exception {
		// Walks up the class chain only while the class is in the game package, so SurfaceView's
		// own fields are left alone.
		for (Class<?> c = owner.getClass(); c.getName().startsWith("com.rennolix"); c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				f.setAccessible(true);
				Object value = f.get(owner);
				if (value instanceof Thread) {
					for (Field flag : value.getClass().getDeclaredFields()) {
						// Only a boolean field named flag, declared on the thread's own class, is
						// cleared; threads that loop on other conditions are not touched here.
						if (flag.getName().equals("flag") && flag.getType() == boolean.class) {
							flag.setAccessible(true);
							flag.setBoolean(value, false);
						}
					}
				} else if (value != null && depth > 0 && value.getClass().getName().startsWith("com.rennolix")) {
					stopThreads(value, depth - 1);
				}
			}
		}
	}

	protected RennoLixGame1Activity launch() {
		// setup() takes the activity through create, start and resume, so the first views exist
		// when it returns.
		controller = Robolectric.buildActivity(RennoLixGame1Activity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Launches and waits for the menu, its intro run to the buttons. */
	protected ReadGo launchToMenu() {
		launch();
		waitFor(() -> child(0) instanceof ReadGo && ((ReadGo) child(0)).size >= 11, 15000);
		return (ReadGo) child(0);
	}

	/** Waits until the loading screen has handed over: BgView, then the level in front. */
	protected <T extends View> T waitForLevel(Class<T> level) {
		waitFor(() -> child(0) instanceof BgView && level.isInstance(child(1)), 30000);
		return level.cast(child(1));
	}

	/** New game from the menu: OK on go, then level 1. */
	protected GameLevel1 newGame() {
		launchToMenu();
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		return waitForLevel(GameLevel1.class);
	}

	/** Starts with a saved level and plays on from it with the menu's right half, "continue". */
	protected void continueAt(int level, boolean paid) {
		// commit writes synchronously, so the saved level and paid flag are in place before the
		// activity starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("game", Context.MODE_PRIVATE).edit()
				.putInt("levels", level).putBoolean("pay", paid).commit();
		launchToMenu();
		// Right moves the menu focus to its continue half; at level 1, OK on the default choice is
		// enough.
		if (level > 1) {
			press(KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		press(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	protected FrameLayout frame() {
		return activity.findViewById(R.id.frame);
	}

	protected View child(int i) {
		// Returns null past the last child, so waitFor conditions can be polled before the views
		// are added; instanceof is then false.
		return frame().getChildCount() > i ? frame().getChildAt(i) : null;
	}

	protected static ShadowDisplaySurfaceView.Display display(View v) {
		return ((ShadowDisplaySurfaceView) Shadow.extract(v)).display;
	}

	/**
	 * The screen goes off and on: the activity stops and every surface goes, which must not block,
	 * then the activity comes back with new surfaces.
	 */
	protected void screenOffAndOn() throws Exception {
		controller.pause().stop();
		for (int i = 0; i < frame().getChildCount(); i++) {
			// Each destroy runs on its own thread with a 10 s join, so a blocking surfaceDestroyed
			// fails the assertion instead of hanging the test.
			Thread off = new Thread(display(child(i))::destroy);
			off.start();
			off.join(10000);
			assertFalse("surfaceDestroyed blocks", off.isAlive());
		}
		controller.restart().start().resume();
		for (int i = 0; i < frame().getChildCount(); i++) {
			display(child(i)).create();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses and releases a key, then runs what it posted. */
	protected void press(int keyCode) {
		// The activity's handlers are called directly, skipping view dispatch.
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected boolean killed() {
		return ShadowProcess.wasKilled(android.os.Process.myPid());
	}

	protected static float get(View level, String name) {
		try {
			return field(level, name).getFloat(level);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	protected static Field field(View level, String name) throws NoSuchFieldException {
		// getDeclaredField looks only at the level's own class, not at its superclasses.
		Field f = level.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/**
	 * Puts the ball at a map point, at rest, while the pause dialog has the physics frozen. It is
	 * put there again after a tick, since a tick under way may still write its old segment's rules.
	 */
	protected static void place(View level, float x, float y) throws Exception {
		// Example: a tick that read the old state may write it back during the 60 ms pause; the
		// second pass then sets the values again.
		for (int i = 0; i < 2; i++) {
			for (String v : new String[] { "V_x", "V_y", "StartV_x", "StartV_y" }) {
				field(level, v).setFloat(level, 0);
			}
			field(level, "Start_X").setFloat(level, x);
			field(level, "Start_Y").setFloat(level, y);
			field(level, "S_x").setFloat(level, x);
			field(level, "S_y").setFloat(level, y);
			Thread.sleep(i == 0 ? 60 : 0);
		}
	}

	/** With the dialog freezing the ball, collects the three keys and puts the ball on the exit. */
	protected void finish(View level, int[][] keys, int exitX, int exitY) throws Exception {
		// The dialog is opened first, as place relies on it to hold the ball still.
		if (!activity.drawdialog) {
			press(KeyEvent.KEYCODE_DPAD_CENTER);
		}
		for (int i = 0; i < 3; i++) {
			// Against level 2's key check, a ball at the key's x + 34 and y + 49 sits exactly on
			// the target, at distance 0.
			place(level, keys[i][0] + 34, keys[i][1] + 49);
			int id = i;
			// The flag is set by the level's draw thread once it draws the key hidden.
			waitFor(() -> new boolean[] { activity.browndrawkey, activity.greendrawkey, activity.bluedrawkey }[id], 10000);
		}
		place(level, exitX, exitY);
	}

	/** Runs the main looper until the condition holds. */
	protected static void waitFor(BooleanSupplier condition, long millis) {
		// fail throws an AssertionError, which ends the loop and the test.
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			shadowOf(Looper.getMainLooper()).idle();
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
