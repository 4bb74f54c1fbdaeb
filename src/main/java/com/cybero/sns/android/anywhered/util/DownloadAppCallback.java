/*
 * Callback for the unofficial-version dialog. The first button does nothing; the second uninstalls
 * this app's package and then calls openUrl with a download address.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;

final class DownloadAppCallback implements ButtonCallback {
	
	private final Activity activity;
	
	DownloadAppCallback(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onButton1Clicked() {
	}

	@Override
	public void onButton2Clicked() {
		CommonUtil.uninstallPackage(activity, "com.cybero.sns.android.anywhered");
		CommonUtil.openUrl(activity, "http://download.app.example/app.apk");
	}

}
