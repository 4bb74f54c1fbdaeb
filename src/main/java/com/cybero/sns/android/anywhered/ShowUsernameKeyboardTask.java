/*
 * Runnable posted 200 ms after DialogButtonListener's first button. It focuses the login account
 * field, puts the cursor after its current text, and asks the input method service, fetched from
 * the field's context, to show the soft keyboard.
 */
package com.cybero.sns.android.anywhered;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowUsernameKeyboardTask implements Runnable {
	final DialogButtonListener listener;

	@Override
	public final void run() {
		listener.activity.accountInput.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) listener.activity.accountInput
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		String account = listener.activity.accountInput.getText().toString();
		if (account != null) {
			listener.activity.accountInput.setSelection(account.length());
			inputMethodManager.showSoftInput(listener.activity.accountInput,
					account.length());
		} else {
			inputMethodManager.showSoftInput(listener.activity.accountInput, 0);
		}
	}

	ShowUsernameKeyboardTask(DialogButtonListener dialogButtonListener) {
		listener = dialogButtonListener;
	}
}
