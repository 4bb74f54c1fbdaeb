/*
 * Shows the account field's clear button only while the account input has focus and holds text;
 * any other focus change, including losing focus, hides it.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class AccountFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;
	
	AccountFocusListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		// Empty text keeps the button hidden even with focus, since there is nothing to clear.
		if (v == activity.accountInput && hasFocus) {
			final String tmp = activity.accountInput.getText().toString();
			if (tmp == null || tmp.equals("")) {
				activity.accountClearButton.setVisibility(View.GONE);
			} else {
				activity.accountClearButton.setVisibility(View.VISIBLE);
			}
		} else {
			activity.accountClearButton.setVisibility(View.GONE);
		}
	}
	
}
