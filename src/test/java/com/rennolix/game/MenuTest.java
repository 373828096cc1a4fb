/*
 * Checks the main menu: D-pad moves over five focus slots, and the continue slot is reachable only
 * with a saved level. It also covers OK toggling sound effects and music, back asking before
 * quitting, and the last slot quitting. A final test checks that every generated R field maps to a
 * resource of the same name and type.
 */
package com.rennolix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends GameTestBase {

	/**
	 * Index of the first focused slot among the five, or -1 if none; the tests read the menu's
	 * layout through these indices.
	 */
	static int focused(ReadGo menu) {
		for (int i = 0; i < 5; i++) {
			if (menu.focus.get(i).isFocus()) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void dpadMovesFocusSkippingContinueOnAFreshGame() {
		ReadGo menu = launchToMenu();
		// Traced on a fresh game: 0, right 2, down 3, right right 0, left 4, up up 2, left 0. Slot
		// 1 is never landed on, and moves wrap round.
		assertEquals(0, focused(menu));
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(2, focused(menu));
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(3, focused(menu));
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(0, focused(menu));
		press(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(4, focused(menu));
		press(KeyEvent.KEYCODE_DPAD_UP);
		press(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(2, focused(menu));
		press(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(0, focused(menu));
	}

	@Test
	public void continueSlotIsReachableWithASavedLevel() {
		// With level 3 saved under "levels", right from slot 0 lands on slot 1 instead of 2.
		RuntimeEnvironment.getApplication().getSharedPreferences("game", Context.MODE_PRIVATE)
				.edit().putInt("levels", 3).commit();
		ReadGo menu = launchToMenu();
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1, focused(menu));
		press(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(0, focused(menu));
	}

	@Test
	public void okTogglesSoundEffectsAndMusic() throws Exception {
		ReadGo menu = launchToMenu();
		MediaPlayer mp = music(activity);
		assertTrue(mp.isPlaying());
		// Right reaches slot 2 (sound effects) and the next right slot 3 (music); each OK flips
		// its flag, and the music flag also stops and restarts the player.
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(activity.sound);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(activity.sound);
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(activity.bgmusic);
		assertFalse(mp.isPlaying());
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(activity.bgmusic);
		assertTrue(mp.isPlaying());
		assertEquals(3, focused(menu));
	}

	@Test
	public void backAsksBeforeQuittingAndTheLastSlotQuits() {
		launchToMenu();
		press(KeyEvent.KEYCODE_BACK);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the dialog's pending main-thread work before the kill check.
		ShadowLooper.idleMainLooper();
		assertFalse(killed());
		press(KeyEvent.KEYCODE_BACK);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(killed());

		// Cleared so the last slot's quit is checked on its own; left from slot 0 wraps to slot 4.
		ShadowProcess.clearKilledProcesses();
		press(KeyEvent.KEYCODE_DPAD_LEFT);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(killed());
	}

	static MediaPlayer music(RennoLixGame1Activity activity) throws Exception {
		Field f = RennoLixGame1Activity.class.getDeclaredField("mp");
		f.setAccessible(true);
		return (MediaPlayer) f.get(activity);
	}

	@Test
	public void everyFieldOfRResolvesToItsResource() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int count = 0;
		// Each nested class of R is a resource type, so each public field must resolve to an entry
		// of its own name and type, and the count must equal the fixed sum.
		for (Class<?> type : R.class.getClasses()) {
			for (Field f : type.getFields()) {
				int id = f.getInt(null);
				assertEquals(f.getName(), res.getResourceEntryName(id));
				assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
				count++;
			}
		}
		assertEquals(124 + 3 + 3 + 11 + 10, count);
	}
}
