/*
 * Runnable that focuses ModifyUserNameActivity's name field and asks the input method to show the
 * soft keyboard for it.
 */
package com.cybero.sns.android.anywhered;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class FocusUserNameTask implements Runnable {
	final ModifyUserNameActivity activity;

	@Override
	public final void run() {
		activity.nameInput.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) activity.nameInput
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// setSelection uses originalName's length, so the field must already hold at least that
		// many characters; with a null originalName the cursor stays where focus put it.
		if (activity.originalName != null) {
			activity.nameInput.setSelection(activity.originalName.length());
			inputMethodManager.showSoftInput(
					activity.nameInput,
					activity.originalName.length());
		} else {
			inputMethodManager.showSoftInput(activity.nameInput, 0);
		}
	}

	FocusUserNameTask(ModifyUserNameActivity activity) {
		this.activity = activity;
	}
}
