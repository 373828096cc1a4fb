/*
 * Drives a cold launch from the logo splash into the menu and checks that both keep drawing after
 * a screen off and on. It then samples the menu's drawn frame: the go button must be mostly green,
 * and two sound buttons must show exact colours. The frame is also written to a PNG file.
 */
package com.rennolix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.rennolix.game.view.LogoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends GameTestBase {
	@Test
	public void splashThenMenu() throws Exception {
		launch();
		assertTrue(child(0) instanceof LogoView);
		// Waiting for a first posted frame means the screen cycle below hits a splash that is
		// already drawing.
		waitFor(() -> display(child(0)).posted > 0, 10000);
		// Both go on after the screen goes off and on.
		screenOffAndOn();
		waitFor(() -> child(0) instanceof ReadGo && ((ReadGo) child(0)).size >= 11, 15000);
		ReadGo menu = (ReadGo) child(0);
		screenOffAndOn();
		// The count is taken after the cycle, so the wait needs a frame drawn on the new surface
		// and the frame read next is not empty.
		int posted = display(menu).posted;
		waitFor(() -> display(menu).posted > posted, 10000);
		// The go button (single game, LevelsCount <= 1) is centred at the bottom of the box,
		// tinted by its focus overlay; the sound effects and music buttons show at y 990. Each is
		// read above its word.
		Bitmap shot = display(menu).frame();
		save(shot, "target/menu.png");
		int go = shot.getPixel(1440, 820);
		// Green must lead both red and blue by more than 50, so (40, 200, 60) passes; the check
		// holds whatever the exact focus tint.
		assertTrue(Color.green(go) > Color.red(go) + 50 && Color.green(go) > Color.blue(go) + 50);
		assertEquals(Color.rgb(230, 120, 30), shot.getPixel(127, 1000));
		assertEquals(Color.rgb(150, 60, 200), shot.getPixel(264, 1000));
	}

	/** What the start command shows: the menu as drawn, in target/menu.png. */
	static void save(Bitmap shot, String path) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
