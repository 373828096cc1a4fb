/*
 * Tests level physics by calling each level's MoveThread methods directly. load resumes a level,
 * clears the thread's flag and joins it, so no background tick runs alongside the test. call sets
 * Keydirection, then invokes the named method, chosen by name and argument count. action fixes
 * Time at 0 and currTime at the tick length before running Action for one area. Positions are read
 * back and compared with lines through segment end points.
 */
package com.rennolix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Rules of the levels' physics, run tick by tick on each level's own MoveThread, taken from the
 * level as the game loads it and stopped so that the test owns its ticks.
 */
@RunWith(RobolectricTestRunner.class)
public class PhysicsTest extends GameTestBase {
	private View level;
	private Thread mt;

	private void load(int number, Class<? extends View> levelClass) throws Exception {
		// A level loaded earlier in the same test is closed first, so only one level and one
		// thread exist.
		if (activity != null) {
			closeScreens();
		}
		continueAt(number, true);
		level = waitForLevel(levelClass);
		mt = (Thread) field(level, "MT").get(level);
		Field flag = mt.getClass().getDeclaredField("flag");
		flag.setAccessible(true);
		flag.setBoolean(mt, false);
		// join returns only once the thread has ended, so every later tick is the test's own.
		mt.join();
	}

	private void set(String name, float value) throws Exception {
		field(level, name).setFloat(level, value);
	}

	private Object call(String method, int key, Object... args) throws Exception {
		Field keys = mt.getClass().getDeclaredField("Keydirection");
		keys.setAccessible(true);
		keys.setInt(mt, key);
		// The first declared method matching both name and argument count is used; overloads with
		// equal counts are not told apart.
		for (Method m : mt.getClass().getDeclaredMethods()) {
			if (m.getName().equals(method) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(mt, args);
			}
		}
		throw new NoSuchMethodException(method);
	}

	/** One tick of Action(area) lasting the given seconds. */
	private void action(int area, int key, double seconds) throws Exception {
		field(level, "Time").setDouble(level, 0);
		Field now = mt.getClass().getDeclaredField("currTime");
		now.setAccessible(true);
		// With Time 0, currTime of seconds × 1e9 gives the tick its length: 0.1 s sets 1e8.
		now.setDouble(mt, seconds * 1e9);
		call("Action", key, area);
	}

	/**
	 * At the foot of a wall, a tick with the key away from it drops the ball onto the slope below,
	 * on that slope's line through its two end points.
	 */
	private void wallFoot(int mode, float[] wall, int awayKey, float[] slope) throws Exception {
		place(level, wall[0], wall[1]);
		call("RunChange", awayKey, mode, wall[0], wall[1], wall[2], wall[3], 0.05);
		float x = get(level, "S_x");
		assertTrue(x >= Math.min(slope[0], slope[2]) && x <= Math.max(slope[0], slope[2]));
		// Linear interpolation: for level 1's slope (3700,970)-(3850,910), x 3800 gives 970 + 100
		// × (-60/150) = 930.
		float onLine = slope[1] + (x - slope[0]) * (slope[3] - slope[1]) / (slope[2] - slope[0]);
		assertEquals(onLine, get(level, "S_y"), 1f);
	}

	@Test
	public void awayFromAWallsFootTheBallLandsOnTheSlopesLine() throws Exception {
		load(1, GameLevel1.class);
		// The wall is given as x1,y1,x2,y2; the slopes' sides show that key 2 moves the ball left
		// and key 1 right.
		wallFoot(6, new float[] { 3850, 910, 3850, 650 }, 2, new float[] { 3700, 970, 3850, 910 });
		load(2, GameLevel2.class);
		wallFoot(6, new float[] { 3560, 2110, 3560, 1910 }, 2, new float[] { 3510, 2180, 3560, 2110 });
		wallFoot(7, new float[] { 545, 1390, 545, 550 }, 1, new float[] { 545, 1390, 680, 1520 });
		wallFoot(10, new float[] { 2920, 660, 2920, 500 }, 2, new float[] { 2900, 730, 2920, 660 });
		load(7, GameLevel7.class);
		wallFoot(6, new float[] { 4300, 920, 4300, 740 }, 2, new float[] { 4230, 1020, 4300, 920 });
		load(9, GameLevel9.class);
		wallFoot(12, new float[] { 1260, 1520, 1270, 1200 }, 2, new float[] { 1120, 1720, 1260, 1520 });
	}

	@Test
	public void onASlopeTheBallMovesAlongIt() throws Exception {
		// Level 5, area 26: the segment (3860,2340)-(3885,2260), climbed to the right.
		load(5, GameLevel5.class);
		place(level, 3870, 2308);
		set("StartV_x", 60);
		set("StartV_y", -192);
		action(26, 1, 0.1);
		float x = get(level, "S_x");
		assertTrue(x > 3870);
		// The segment falls 80 over 25, a gradient of 3.2, so x 3870 gives 2340 - 32 = 2308, the
		// start point; the start speed 60, -192 has the same ratio.
		assertEquals(2340 - (x - 3860) * 3.2f, get(level, "S_y"), 1f);

		// Level 3: at rest on an upslope, the right key climbs it and never rolls back.
		load(3, GameLevel3.class);
		// 1726.875 lies on the upslope at x 600: 1755 - 60 × 75/160.
		place(level, 600, 1726.875f);
		call("RunChange", 1, 3, 540f, 1755f, 700f, 1680f, 0.05);
		assertTrue(get(level, "S_x") >= 600);
	}

	/**
	 * One tick on a slope through (3000, 3000) that rises or falls 250 over 500 to the right, at a
	 * speed along it (negative: to the left): the ball ends on the slope's line, ahead of it.
	 */
	private void slopeTick(boolean rising, int key, float speed) throws Exception {
		// Speed is split along the slope: the length is about 559, so speed 150 rising gives V_x ≈
		// 134 and V_y ≈ -67.
		float dy = rising ? -250 : 250;
		float length = (float) Math.hypot(500, dy);
		place(level, 3000, 3000);
		set("V_x", speed * 500 / length);
		set("StartV_x", speed * 500 / length);
		set("V_y", speed * dy / length);
		set("StartV_y", speed * dy / length);
		// The segment runs from x 2500 to 3500 through (3000, 3000); mode 3 is passed when rising,
		// 2 when falling.
		call("RunChange", key, rising ? 3 : 2, 2500f, 3000 - dy, 3500f, 3000 + dy, 0.05);
		float x = get(level, "S_x");
		// The product is positive only if the ball moved the way its speed points.
		assertTrue((x - 3000) * speed > 0);
		assertEquals(3000 + (x - 3000) * dy / 500, get(level, "S_y"), 1f);
	}

	@Test
	public void withNoKeyTheBallClimbsAlongTheSlope() throws Exception {
		Class<?>[] levels = { GameLevel1.class, GameLevel2.class, GameLevel3.class, GameLevel4.class,
				GameLevel5.class, GameLevel6.class, GameLevel7.class, GameLevels8.class, GameLevel9.class,
				GameLevel10.class };
		for (int i = 0; i < levels.length; i++) {
			load(i + 1, levels[i].asSubclass(View.class));
			// Rolling left up a slope that falls to the right, and right up one that rises.
			slopeTick(false, 0, -150);
			slopeTick(true, 0, 150);
		}
	}

	@Test
	public void level8WallAndLaunch() throws Exception {
		load(8, GameLevels8.class);
		// Falling on the wall at x 1250 above its lower end (1170), the ball stays on it.
		place(level, 1250, 1120);
		set("StartV_y", 50);
		set("V_y", 50);
		// A 0.02 s tick in area 8 falling at 50 must leave x exactly at the wall's 1250.
		action(8, 0, 0.02);
		assertEquals(1250, get(level, "S_x"), 0f);
		// Area 48 throws the ball 100 to the right and on at its new speed of 200.
		place(level, 1600, 345);
		action(48, 0, 0.1);
		// Expected x is 1600 + 100 + 200 × 0.1 = 1720, within 0.01.
		assertEquals(1600 + 100 + 200 * 0.1f, get(level, "S_x"), 0.01f);
	}

	@Test
	public void level2FindsTheSegmentBeforeTheUpperFlat() throws Exception {
		load(2, GameLevel2.class);
		assertEquals(27, call("GetArea", 0, 3440f, 1845f));
	}
}
