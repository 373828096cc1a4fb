package com.rennolix.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.rennolix.game.pay.MobileSecurePayer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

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
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MobileSecurePayer.setPaying(false);
		RennoLixGame1Activity.ExitGame = false;
		ShadowProcess.clearKilledProcesses();
	}

	@After
	public void closeScreens() {
		if (activity != null) {
			frame().removeAllViews();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected RennoLixGame1Activity launch() {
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

	protected FrameLayout frame() {
		return activity.findViewById(R.id.frame);
	}

	protected View child(int i) {
		return frame().getChildCount() > i ? frame().getChildAt(i) : null;
	}

	protected static ShadowDisplaySurfaceView.Display display(View v) {
		return ((ShadowDisplaySurfaceView) Shadow.extract(v)).display;
	}

	/** Presses and releases a key, then runs what it posted. */
	protected void press(int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected boolean killed() {
		return ShadowProcess.wasKilled(android.os.Process.myPid());
	}

	/** Runs the main looper until the condition holds. */
	protected static void waitFor(BooleanSupplier condition, long millis) {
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
