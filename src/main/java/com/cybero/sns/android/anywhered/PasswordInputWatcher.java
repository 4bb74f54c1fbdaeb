/*
 * Mirrors AccountInputWatcher for the login password field. On each edit it shows or hides the
 * password clear button and re-checks the given button, so whichever field changes, the button is
 * enabled only while both fields hold text.
 */
package com.cybero.sns.android.anywhered;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

final class PasswordInputWatcher implements TextWatcher {
	final LoginActivity activity;

	@Override
	public final void afterTextChanged(final Editable s) {
	}

	private final Button button;
	@Override
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		String strPwd = activity.passwordInput.getText().toString();
		if (strPwd == null || strPwd.equals("")) {
			activity.passwordClearButton.setVisibility(View.GONE);
		} else {
			if (activity.passwordClearButton.getVisibility() != View.VISIBLE) {
				activity.passwordClearButton.setVisibility(View.VISIBLE);
			}
		}
		// Both fields are read from the activity rather than from s, so clearing the account field
		// and then typing a password still leaves the button disabled.
		boolean correct = true;
		if (TextUtils.isEmpty(activity.accountInput.getText())) {
			correct = false;
		}
		if (TextUtils.isEmpty(activity.passwordInput.getText())) {
			correct = false;
		}
		button.setEnabled(correct);
	}

	PasswordInputWatcher(LoginActivity activity, final Button button) {
		this.activity = activity;
		this.button = button;
	}
}
