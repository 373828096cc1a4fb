/*
 * Stand-in for the client of the game's own server, which can't be had here. Each call answers the
 * status 100 that PayActivity checks; no network is used.
 */
package com.rennolix.game.pay;

import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;

public class CallWebServices {
	/** The signature of the last order passed to Get_Sgin. */
	public static String strSign = "";

	private static final int OK = 100;

	public static int TVuserlog(String installationId) {
		Log.i("CallWebServices", "user log " + installationId);
		return OK;
	}

	public static int Get_OrderId(int price) {
		return OK;
	}

	public static int Get_CallbackUrl(int price) {
		return OK;
	}

	/** Signs the order locally with a digest of its text. */
	public static int Get_Sgin(String orderInfo) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(orderInfo.getBytes("UTF-8"));
			strSign = Base64.encodeToString(digest, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return OK;
	}

	public static void NotifyServices() {
		Log.i("CallWebServices", "payment notified");
	}
}
