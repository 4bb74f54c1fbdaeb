/*
 * Button callbacks for a LoginActivity dialog. The first posts ShowPasswordKeyboardTask on the
 * activity handler after 200 ms to refocus the password field, and the second re-enables the login
 * button and calls DialogUtils.showFindBackDialog.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.util.ButtonCallback;
import com.cybero.sns.android.anywhered.util.DialogUtils;

final class PasswordDialogButtonListener implements ButtonCallback {
	final LoginActivity activity;
	PasswordDialogButtonListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onButton1Clicked() {
		activity.handler.postDelayed(new ShowPasswordKeyboardTask(this), 200);
	}

	@Override
	public final void onButton2Clicked() {
		activity.loginButton.setEnabled(true);
		DialogUtils.showFindBackDialog(activity);
	}
}
