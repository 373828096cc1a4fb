/*
 * Checks that progress persists in the "game" preferences. Finishing level 10 from a saved total
 * shows EndView with that total and sets the saved level to 0, and OK then restarts at level 1
 * with a zero total. Finishing level 1 and relaunching restores LevelsCount, ScoreAll and Time,
 * and continue resumes at level 2.
 */
package com.rennolix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import com.rennolix.game.LevelFirst.GameLevel1;
import com.rennolix.game.LevelFirst.StarCD;
import com.rennolix.game.LevelTenth.GameLevel10;
import com.rennolix.game.level2.GameLevel2;
import com.rennolix.game.view.EndView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest extends GameTestBase {

	private static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("game", Context.MODE_PRIVATE);
	}

	@Test
	public void theEndScreenShowsTheTotalAndOkStartsAgainAtLevel1() throws Exception {
		// Finishing with keys alone must leave ScoreAll at exactly the saved 4400, while Time can
		// only grow from 3725000.
		saved().edit().putInt("Score", 4400).putLong("time", 3725000).commit();
		continueAt(10, true);
		GameLevel10 level = waitForLevel(GameLevel10.class);
		finish(level, StarCD.keytenth, 1500, 715);
		waitFor(() -> child(0) instanceof EndView, 30000);
		assertEquals(4400, activity.ScoreAll);
		assertTrue(activity.Time >= 3725000);
		assertEquals(0, saved().getInt("levels", -1));
		// The total and the time are written in the text colour over the end picture.
		EndView end = (EndView) child(0);
		screenOffAndOn();
		int posted = display(end).posted;
		// Two frames past the count ensure the frame read was drawn on the new surface.
		waitFor(() -> display(end).posted > posted + 1, 10000);
		Bitmap shot = display(end).frame();
		int text = 0;
		// Counts exact text-colour pixels where the total and time are drawn; over 100 shows the
		// text is there.
		for (int x = 580; x < 900; x++) {
			for (int y = 440; y < 650; y++) {
				if (shot.getPixel(x, y) == Color.rgb(147, 234, 255)) {
					text++;
				}
			}
		}
		assertTrue(text > 100);

		press(KeyEvent.KEYCODE_DPAD_CENTER);
		waitForLevel(GameLevel1.class);
		assertEquals(0, activity.ScoreAll);
		assertEquals(1, saved().getInt("levels", -1));
	}

	@Test
	public void savedProgressSurvivesARestartAndContinueResumesThere() throws Exception {
		GameLevel1 level = newGame();
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		place(level, StarCD.starcd[0][0] + 18, StarCD.starcd[0][1] + 47);
		waitFor(() -> activity.Score == 550, 10000);
		finish(level, StarCD.keycd, 2300, 520);
		waitForLevel(GameLevel2.class);
		long time = activity.Time;

		closeScreens();
		// The old activity is fully taken down, so the next launch starts from what was saved.
		controller.pause().stop().destroy();
		launch();
		assertEquals(2, activity.LevelsCount);
		assertEquals(550, activity.ScoreAll);
		assertEquals(time, activity.Time);
		assertEquals(false, activity.ispay);
		waitFor(() -> child(0) instanceof ReadGo && ((ReadGo) child(0)).size >= 11, 15000);
		// With a saved level, right from slot 0 reaches continue.
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		waitForLevel(GameLevel2.class);
		assertEquals(550, activity.ScoreAll);
	}
}
