/*
 * Handles the two buttons of the confirm dialog for error code 811. The first does nothing. The
 * second opens BindPhoneAndEmailActivity from the settings screen with "ISPHONE" set to 1.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;

import com.cybero.sns.android.anywhered.util.ButtonCallback;

/**
 * 
 * 绑定手机的时候
 *
 */
final class BindPhoneDialogListener implements ButtonCallback {
	final SystemSettingResultListener parent;
	BindPhoneDialogListener(SystemSettingResultListener parent) {
		this.parent = parent;
	}
	@Override
	public void onButton1Clicked() {
	}
	@Override
	public void onButton2Clicked() {
		Intent intent = new Intent(parent.activity, BindPhoneAndEmailActivity.class);
		intent.putExtra("ISPHONE",1);
		// Android returns no result to onActivityResult for a negative request code, so this
		// behaves like a plain start.
		parent.activity.startActivityForResult(intent, -1);
	}
}
