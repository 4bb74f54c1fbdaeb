/*
 * Button callback for the custom update dialog. Its first button does nothing, and its second
 * opens the checker's configured updateUrl with a VIEW intent from the checker's activity.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Intent;
import android.net.Uri;

final class UpdateDialogListener implements ButtonCallback {
	final UpdateListener updateListener;

	UpdateDialogListener(UpdateListener listener) {
		updateListener = listener;
	}

	public final void onButton1Clicked() {

	}

	public final void onButton2Clicked() {
		Intent intent = new Intent("android.intent.action.VIEW");
		Uri content_url = Uri.parse(updateListener.checker.updateUrl);
		intent.setData(content_url);
		intent.setFlags(0x20000000);
		updateListener.checker.activity.startActivity(intent);
	}
}
