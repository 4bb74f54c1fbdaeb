/*
 * When activity.popupWindow closes, turns off its focusability and moves the account field's
 * cursor to the end, after text such as NumberPadListener's appended selection.
 */
package com.cybero.sns.android.anywhered;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final LoginActivity activity;

	PopupDismissListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		activity.popupWindow.setFocusable(false);
		String str = activity.accountInput.getText().toString();
		if (str != null) {
			activity.accountInput.setSelection(str.length());
		}
	}

}
