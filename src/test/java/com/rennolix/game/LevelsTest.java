/*
 * Runs one case per level. Each row gives the level number, its view class, its star and key
 * tables, the exit point and the view expected afterwards. Each case resumes at the level and
 * checks that the ball moves and faces right under the D-pad. It then opens the dialog, moves the
 * ball onto the last star to bank at least 550, collects the keys and reaches the exit. Finally it
 * expects the next view, the level score folded into the total, and all key flags cleared.
 */
package com.rennolix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.rennolix.game.LevelFifth.GameLevel5;
import com.rennolix.game.LevelFirst.GameLevel1;
import com.rennolix.game.LevelFirst.StarCD;
import com.rennolix.game.LevelFourth.GameLevel4;
import com.rennolix.game.LevelTenth.GameLevel10;
import com.rennolix.game.LevelThird.GameLevel3;
import com.rennolix.game.Levels8.GameLevels8;
import com.rennolix.game.level2.GameLevel2;
import com.rennolix.game.level6.GameLevel6;
import com.rennolix.game.level7.GameLevel7;
import com.rennolix.game.level9.GameLevel9;
import com.rennolix.game.view.EndView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * Each level, reached by "continue" from a saved level: the D-pad rolls the ball, a star and the
 * three keys are collected, and three keys on the exit load what comes next.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelsTest extends GameTestBase {

	/**
	 * {0} puts the level number in each case's report name; row 10 expects EndView in place of a
	 * level.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "level {0}")
	public static List<Object[]> levels() {
		return Arrays.asList(new Object[][] {
				{ 1, GameLevel1.class, StarCD.starcd, StarCD.keycd, 2300, 520, GameLevel2.class },
				{ 2, GameLevel2.class, StarCD.starSecond, StarCD.keySecond, 2275, 802, GameLevel3.class },
				{ 3, GameLevel3.class, StarCD.starThird, StarCD.keyThird, 2800, 1410, GameLevel4.class },
				{ 4, GameLevel4.class, StarCD.starFourth, StarCD.keyFourth, 2200, 635, GameLevel5.class },
				{ 5, GameLevel5.class, StarCD.starFifth, StarCD.keyFifth, 4300, 1850, GameLevel6.class },
				{ 6, GameLevel6.class, com.rennolix.game.level6.StarCD.starcd,
						com.rennolix.game.level6.StarCD.keycd, 4950, 795, GameLevel7.class },
				{ 7, GameLevel7.class, com.rennolix.game.level7.StarCD.starcd,
						com.rennolix.game.level7.StarCD.keycd, 3150, 710, GameLevels8.class },
				{ 8, GameLevels8.class, StarCD.starEight, StarCD.keyEight, 1800, 420, GameLevel9.class },
				{ 9, GameLevel9.class, com.rennolix.game.level9.StarCD.starcd,
						com.rennolix.game.level9.StarCD.keycd, 4050, 1110, GameLevel10.class },
				{ 10, GameLevel10.class, StarCD.startenth, StarCD.keytenth, 1500, 715, EndView.class } });
	}

	private final int number;
	private final Class<? extends View> levelClass;
	private final int[][] stars;
	private final int[][] keys;
	private final int exitX, exitY;
	private final Class<? extends View> next;

	public LevelsTest(int number, Class<? extends View> levelClass, int[][] stars, int[][] keys,
			int exitX, int exitY, Class<? extends View> next) {
		this.number = number;
		this.levelClass = levelClass;
		this.stars = stars;
		this.keys = keys;
		this.exitX = exitX;
		this.exitY = exitY;
		this.next = next;
	}

	@Test
	public void playsThroughToWhatComesNext() throws Exception {
		continueAt(number, true);
		View level = waitForLevel(levelClass);
		// The level goes on after the screen goes off and on.
		screenOffAndOn();

		float x = get(level, "S_x"), y = get(level, "S_y");
		activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		waitFor(() -> get(level, "S_x") != x || get(level, "S_y") != y, 10000);
		// The player frame follows the key: frames 0 to 6 face right.
		Object ball = field(level, "mb").get(level);
		Field frame = ball.getClass().getField("Currentbm");
		// The wait ends once the frame differs from 5, and the check below then requires a
		// right-facing frame, so a switch to a frame above 6 fails.
		waitFor(() -> {
			try {
				return frame.getInt(ball) != 5;
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}, 10000);
		assertTrue(frame.getInt(ball) <= 6);
		activity.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));

		// OK opens the pause dialog, which freezes the ball, so the position set below is where
		// the ball stays.
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(activity.drawdialog);
		int score = activity.Score;
		// Only the last star is used, with the ball 18 right and 35 down of its entry: a star at
		// (100, 200) puts the ball at (118, 235).
		int[] star = stars[stars.length - 1];
		place(level, star[0] + 18, star[1] + 35);
		waitFor(() -> activity.Score >= score + 550, 10000);
		// Total plus level score before leaving; afterwards ScoreAll must reach at least this
		// while Score drops to 0, so the level score was banked.
		int banked = activity.ScoreAll + activity.Score;
		finish(level, keys, exitX, exitY);
		// While a level shows, child 0 is the BgView overlay, so the next level can be child 1,
		// while EndView can be child 0.
		waitFor(() -> next.isInstance(child(0)) || next.isInstance(child(1)), 30000);
		assertTrue(activity.ScoreAll >= banked);
		assertEquals(0, activity.Score);
		assertTrue(!activity.browndrawkey && !activity.greendrawkey && !activity.bluedrawkey);
	}
}
