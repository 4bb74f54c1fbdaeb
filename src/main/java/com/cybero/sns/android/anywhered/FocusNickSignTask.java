/*
 * Runnable that focuses ModifyUserNickAndSignActivity's edit field and asks the input method to
 * show the soft keyboard for it.
 */
package com.cybero.sns.android.anywhered;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class FocusNickSignTask implements Runnable {
	final ModifyUserNickAndSignActivity activity;

	@Override
	public final void run() {
		activity.editText.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) activity.editText
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// setSelection uses originalSign's length, so the field must already hold at least that
		// many characters; with a null originalSign the cursor stays where focus put it.
		if (activity.originalSign != null) {
			activity.editText.setSelection(activity.originalSign.length());
			inputMethodManager.showSoftInput(
					activity.editText,
					activity.originalSign.length());
		} else {
			inputMethodManager.showSoftInput(activity.editText, 0);
		}
	}

	FocusNickSignTask(ModifyUserNickAndSignActivity activity) {
		this.activity = activity;
	}
}
