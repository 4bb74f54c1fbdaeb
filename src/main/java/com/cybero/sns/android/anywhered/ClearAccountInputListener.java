/*
 * Click handler that empties the login screen's password field and hides the password clear
 * button, leaving the account field untouched.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class ClearAccountInputListener implements View.OnClickListener {
	final LoginActivity activity;

	ClearAccountInputListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.passwordInput.getEditableText().clear();
        activity.passwordClearButton.setVisibility(View.GONE);
	}
}
