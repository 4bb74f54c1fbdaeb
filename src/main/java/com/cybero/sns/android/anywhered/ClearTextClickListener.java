/*
 * Clears the login account field through its Editable and hides the clear button that
 * AccountInputWatcher shows while the field has text.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
	final LoginActivity activity;

	@Override
	public final void onClick(final View v) {
		activity.accountInput.getEditableText().clear();
		activity.accountClearButton.setVisibility(View.GONE);
	}

	ClearTextClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

}
