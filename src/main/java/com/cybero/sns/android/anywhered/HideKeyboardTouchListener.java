/*
 * On each touch of the view it is attached to, hides the soft keyboard raised from a focused child
 * of ModifyUserBirthdayActivity's date picker and moves focus to the given view. It returns false
 * so the touch still goes on to the view's normal handling.
 */
package com.cybero.sns.android.anywhered;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTouchListener implements View.OnTouchListener {
	final ModifyUserBirthdayActivity activity;
	private final View view;

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		View currentFocusView = activity.datePicker.getFocusedChild();
		if (currentFocusView != null) {
			inputMethodManager.hideSoftInputFromWindow(
					currentFocusView.getWindowToken(), 0);
			view.requestFocus();
		}
		return false;
	}

	private final InputMethodManager inputMethodManager;
	HideKeyboardTouchListener(ModifyUserBirthdayActivity activity, InputMethodManager inputMethodManager, View view) {
		this.activity = activity;
		this.inputMethodManager = inputMethodManager;
		this.view = view;
	}
}
