/*
 * Covers the pay gate after level 5: finishing it unpaid stops the game and starts PayActivity for
 * a result. payScreen must run first in each test, because it records the intent that returnToGame
 * later answers with the pay screen's result code and data. The outcomes checked are: cancel quits
 * the game, the install prompt shows without the payment app, a cancelled payment leaves the game
 * locked, and a payment is saved and opens level 6.
 */
package com.rennolix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.rennolix.game.LevelFifth.GameLevel5;
import com.rennolix.game.LevelFirst.StarCD;
import com.rennolix.game.level6.GameLevel6;
import com.rennolix.game.pay.MobileSecurePayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest extends GameTestBase {

	private Intent asked;

	/** The pay screen that the game asked for, started as the system would start it. */
	private ActivityController<PayActivity> payScreen() {
		// Kept because receiveResult must be given this same intent to route the result back to
		// the game.
		asked = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(PayActivity.class.getName(), asked.getComponent().getClassName());
		ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, asked).setup();
		// Waits until the latest dialog has closed, so buttons are clicked after the screen's
		// setup dialog.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
		return pay;
	}

	private void returnToGame(ActivityController<PayActivity> pay) {
		shadowOf(activity).receiveResult(asked, shadowOf(pay.get()).getResultCode(),
				shadowOf(pay.get()).getResultIntent());
	}

	/** The message of the dialog shown last. */
	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Empty until an alert has been shown, so the waits below can poll before the first dialog
		// appears.
		return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
	}

	private boolean savedPaid() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("game", Context.MODE_PRIVATE)
				.getBoolean("pay", false);
	}

	private static void installPaymentApp() {
		// Registering a package of this name is what separates these tests from the one that gets
		// the install prompt.
		PackageInfo app = new PackageInfo();
		app.packageName = "com.alipay.android.app";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
	}

	@Test
	public void finishingLevel5UnpaidOpensThePayScreenWhoseCancelQuits() throws Exception {
		continueAt(5, false);
		GameLevel5 level = waitForLevel(GameLevel5.class);
		finish(level, StarCD.keyFifth, 4300, 1850);
		waitFor(() -> activity.stop, 30000);
		// No views remain in the game's frame once it stops for the pay screen.
		assertEquals(0, frame().getChildCount());
		ActivityController<PayActivity> pay = payScreen();
		pay.get().findViewById(R.id.cancle).performClick();
		assertTrue(pay.get().isFinishing());
		// Cancel only finishes the pay screen; the game quits once the result is delivered back.
		assertFalse(killed());
		returnToGame(pay);
		assertTrue(killed());
	}

	@Test
	public void withoutThePaymentAppOkAsksToInstallItAndNothingIsPaid() {
		continueAt(6, false);
		ActivityController<PayActivity> pay = payScreen();
		pay.get().findViewById(R.id.ok).performClick();
		waitFor(() -> message().equals(pay.get().getString(R.string.confirm_install)), 10000);
		// Code 1 is the paid result checked in the last test, so any other code means unpaid.
		assertNotEquals(1, shadowOf(pay.get()).getResultCode());
		assertFalse(savedPaid());
	}

	@Test
	public void aCancelledPaymentKeepsLevel6Locked() {
		installPaymentApp();
		continueAt(6, false);
		ActivityController<PayActivity> pay = payScreen();
		pay.get().findViewById(R.id.ok).performClick();
		waitFor(() -> message().equals("已取消支付"), 10000);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pay.get()).getResultCode());
		assertFalse(savedPaid());
		assertFalse(activity.ispay);
	}

	@Test
	public void aPaymentUnlocksLevel6() {
		installPaymentApp();
		// Without this call the same steps end in the cancelled payment of the test above.
		MobileSecurePayer.setPaying(true);
		continueAt(6, false);
		ActivityController<PayActivity> pay = payScreen();
		pay.get().findViewById(R.id.ok).performClick();
		waitFor(() -> pay.get().isFinishing(), 10000);
		assertEquals(1, shadowOf(pay.get()).getResultCode());
		// Delivering result 1 sets ispay, saves "pay" and lets the game load level 6.
		returnToGame(pay);
		assertTrue(activity.ispay);
		assertTrue(savedPaid());
		waitForLevel(GameLevel6.class);
	}
}
