/*
 * Handles the buttons of the confirm dialog that SettingResultHandler shows for error 811. Only
 * the second button acts, and it opens BindPhoneAndEmailActivity from the adapter's activity.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;

import com.cybero.sns.android.anywhered.BindPhoneAndEmailActivity;
import com.cybero.sns.android.anywhered.util.ButtonCallback;

final class BindPhoneButtonListener implements ButtonCallback {

	final SettingResultHandler parent;

	BindPhoneButtonListener(SettingResultHandler parent){
		this.parent=parent;
	}

	@Override
	public void onButton1Clicked() {

	}

	@Override
	public void onButton2Clicked() {
		Intent intent = new Intent(parent.owner.activity,BindPhoneAndEmailActivity.class);
		intent.putExtra("ISPHONE", 1);
		// A negative request code starts the activity without any result being delivered back to
		// onActivityResult.
		parent.owner.activity.startActivityForResult(intent, -1);
	}
}
