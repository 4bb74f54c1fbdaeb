/*
 * Runnable posted by PasswordDialogButtonListener that focuses the login password field, places
 * the cursor at the end of its text and asks the activity's inputMethodManager to show the soft
 * keyboard.
 */
package com.cybero.sns.android.anywhered;

final class ShowPasswordKeyboardTask implements Runnable {
	final PasswordDialogButtonListener listener;

	ShowPasswordKeyboardTask(PasswordDialogButtonListener passwordDialogButtonListener) {
		listener = passwordDialogButtonListener;
	}

	@Override
	public final void run() {
		listener.activity.passwordInput.requestFocus();
		String account = listener.activity.passwordInput.getText().toString();
		if (account != null) {
			// A six-character password puts the cursor at index 6, after its last character.
			listener.activity.passwordInput.setSelection(account.length());
			listener.activity.inputMethodManager.showSoftInput(
					listener.activity.passwordInput, account.length());
		} else {
			listener.activity.inputMethodManager.showSoftInput(
					listener.activity.passwordInput, 0);
		}
	}
}
