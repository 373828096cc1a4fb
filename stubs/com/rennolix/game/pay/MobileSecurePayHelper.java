/*
 * Stand-in for the mobile payment service's client: tells whether its payment app is installed,
 * asking the PackageManager, and says so in a dialog when it is not.
 */
package com.rennolix.game.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.rennolix.game.R;

public class MobileSecurePayHelper {
	/** The payment app, the package PayActivity's receiver waits for. */
	public static final String PAY_PACKAGE = "com.alipay.android.app";

	private Context mContext;
	private Activity mActivity;

	public MobileSecurePayHelper(Context context, Activity activity) {
		mContext = context;
		mActivity = activity;
	}

	public boolean detectMobile_sp() {
		try {
			mContext.getPackageManager().getPackageInfo(PAY_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			BaseHelper.showDialog(mActivity, mContext.getString(R.string.confirm_install_hint),
					mContext.getString(R.string.confirm_install), android.R.drawable.ic_dialog_info);
			return false;
		}
	}
}
