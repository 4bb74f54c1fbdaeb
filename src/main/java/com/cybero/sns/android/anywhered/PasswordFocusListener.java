/*
 * Same rule as for the account field, applied to the password: the clear button shows only while
 * the password input has focus and is non-empty. It hides on any other focus change, including
 * losing focus.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class PasswordFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;
	
	PasswordFocusListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		if (v == activity.passwordInput && hasFocus) {
			final String tmp = activity.passwordInput.getText().toString();
			if (tmp == null || tmp.equals("")) {
				activity.passwordClearButton.setVisibility(View.GONE);
			} else {
				activity.passwordClearButton.setVisibility(View.VISIBLE);
			}
		} else {
			activity.passwordClearButton.setVisibility(View.GONE);
		}
	}
	
}
