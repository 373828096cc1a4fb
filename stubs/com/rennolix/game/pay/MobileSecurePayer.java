/*
 * Stand-in for the mobile payment service, which can't be had here. It answers unpaid (status
 * 6001, cancelled) unless a test's own call to setPaying(true) says it pays (status 9000).
 */
package com.rennolix.game.pay;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {
	private static boolean paying = false;

	/** For tests only: whether the next payments go through. */
	public static void setPaying(boolean pay) {
		paying = pay;
	}

	/** Sends what to the handler with the result string; true when the payment was started. */
	public boolean pay(String info, Handler handler, int what, Activity activity) {
		String status = paying ? "9000" : "6001";
		String result = "resultStatus={" + status + "};memo={};result={" + info + "}";
		handler.obtainMessage(what, result).sendToTarget();
		return true;
	}
}
