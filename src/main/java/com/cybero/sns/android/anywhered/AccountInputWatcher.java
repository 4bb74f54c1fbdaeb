/*
 * Keeps the login screen's account field controls in step with its text, and re-checks on every
 * edit whether the given button may be enabled. PasswordInputWatcher applies the same rule from
 * the password side, so an edit in either field updates the button.
 */
package com.cybero.sns.android.anywhered;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

final class AccountInputWatcher implements TextWatcher {
	final LoginActivity activity;

	@Override
	public final void afterTextChanged(final Editable s) {
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	private final Button button;
	AccountInputWatcher(LoginActivity activity, final Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		String strName = activity.accountInput.getText().toString();
		if (strName == null || strName.equals("")) {
			activity.accountClearButton.setVisibility(View.GONE);
		} else {
			// Tested on each edit, so "user@" asks for suggestions, a following "q" does not, and
			// deleting back to "user@" asks again.
			if (strName.endsWith("@")) {
				activity.showAccountSuggestions();
			}
			if (activity.accountClearButton.getVisibility() != View.VISIBLE) {
				activity.accountClearButton.setVisibility(View.VISIBLE);
			}
		}
		boolean correct = true;
		if (TextUtils.isEmpty(activity.accountInput.getText())) {
			correct = false;
		}
		if (TextUtils.isEmpty(activity.passwordInput.getText())) {
			correct = false;
		}
		button.setEnabled(correct);
	}
}
