/*
 * Stand-in for the payment client's dialog helpers: an AlertDialog and a ProgressDialog.
 */
package com.rennolix.game.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.rennolix.game.R;

public class BaseHelper {
	public static void showDialog(Activity context, String title, String message, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.surepay, null).show();
	}

	public static ProgressDialog showProgress(Context context, Context appContext, String title,
			String message, boolean indeterminate, boolean cancelable) {
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}
}
