/*
 * Button callbacks for a LoginActivity dialog. The first button posts ShowUsernameKeyboardTask on
 * the activity handler after 200 ms to focus the account field, and the second opens
 * RegistSelectBySexActivity.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;

import com.cybero.sns.android.anywhered.util.ButtonCallback;

final class DialogButtonListener implements ButtonCallback {
	final LoginActivity activity;

	@Override
	public final void onButton1Clicked() {
		activity.handler.postDelayed(new ShowUsernameKeyboardTask(this), 200);
	}

	@Override
	public final void onButton2Clicked() {
		Intent intent = new Intent(activity, RegistSelectBySexActivity.class);
		activity.startActivity(intent);
	}

	DialogButtonListener(LoginActivity activity) {
		this.activity = activity;
	}
}
