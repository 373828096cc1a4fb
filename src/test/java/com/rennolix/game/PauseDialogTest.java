/*
 * Checks the level's overlay and pause dialog. After loading, a BgView sits on top of the level
 * and is clear at the centre. OK opens a dialog that freezes the ball, and its slots toggle sound
 * and music, show and close the instructions, close the dialog, and quit. A key collected while
 * paused shows in the overlay's corner.
 */
package com.rennolix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.rennolix.game.LevelFirst.GameLevel1;
import com.rennolix.game.LevelFirst.StarCD;
import com.rennolix.game.view.BgView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseDialogTest extends GameTestBase {

	/**
	 * Waits for two frames past the current count, so the frame returned was begun after the
	 * caller's last change.
	 */
	private Bitmap overlay() {
		BgView bvg = (BgView) child(0);
		int posted = display(bvg).posted;
		waitFor(() -> display(bvg).posted > posted + 1, 10000);
		return display(bvg).frame();
	}

	@Test
	public void loadingHandsOverToOverlayAndLevel() throws Exception {
		launchToMenu();
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		// The screen goes off and on while the bar fills.
		screenOffAndOn();
		waitForLevel(GameLevel1.class);
		// The overlay sits on top of the level, transparent but for the keys and the score.
		assertTrue(display(child(0)).onTop);
		assertEquals(0, Color.alpha(overlay().getPixel(960, 540)));
	}

	@Test
	public void okOpensTheDialogFreezingTheBallAndEachSlotActs() throws Exception {
		GameLevel1 level = newGame();
		activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		// A V_x above 20 shows the ball is moving, so an unchanged position after 300 ms shows the
		// dialog froze it rather than it being at rest.
		waitFor(() -> level.V_x > 20, 10000);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(activity.drawdialog);
		// Alpha 210 here shows the dialog's shade, not the clear overlay seen before it opened.
		assertEquals(210, Color.alpha(overlay().getPixel(400, 300)));
		float x = level.S_x, y = level.S_y;
		Thread.sleep(300);
		assertEquals(x, level.S_x, 0f);
		assertEquals(y, level.S_y, 0f);

		BgView bvg = (BgView) child(0);
		MediaPlayer mp = MenuTest.music(activity);
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(activity.sound);
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(activity.bgmusic);
		assertFalse(mp.isPlaying());
		// Both buttons now show off: the frame's button bar, not the buttons, is under them.
		Bitmap shot = overlay();
		assertEquals(Color.rgb(70, 50, 30), shot.getPixel(580, 710));
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(activity.drawinstruction);
		assertEquals(Color.rgb(250, 240, 210), overlay().getPixel(960, 500));
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(activity.drawinstruction);
		assertFalse(activity.drawdialog);
		assertTrue(bvg.InfoList.get(0).isFocus());

		// OK reopens the dialog and a second OK on its first slot closes it.
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(activity.drawdialog);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		// Four rights from the first slot land on a slot whose OK also closes the dialog and puts
		// focus back on the first slot.
		for (int i = 0; i < 4; i++) {
			press(KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(activity.drawdialog);
		assertTrue(bvg.InfoList.get(0).isFocus());

		assertFalse(killed());
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		// Left from the first slot reaches the quit slot.
		press(KeyEvent.KEYCODE_DPAD_LEFT);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(killed());
	}

	@Test
	public void aCollectedKeyShowsInTheOverlay() {
		GameLevel1 level = newGame();
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(activity.drawdialog);
		// With the ball frozen by the dialog, put it at the brown key.
		level.Start_X = level.S_x = StarCD.keycd[0][0] + 34;
		level.Start_Y = level.S_y = StarCD.keycd[0][1] + 49;
		waitFor(() -> activity.browndrawkey, 10000);
		assertEquals(1, level.KeyCount);
		assertEquals(Color.rgb(140, 80, 30), overlay().getPixel(100, 75));
	}
}
