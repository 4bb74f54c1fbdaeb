/*
 * Appends the text chosen in the popup to the login account field by replacing the whole field
 * text, then dismisses activity.popupWindow; a field holding "ab" and a selection "cd" give
 * "abcd".
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhered.widget.OnTextSelectedListener;

final class NumberPadListener implements OnTextSelectedListener {
	final LoginActivity activity;

	@Override
	public final void onTextSelected(final String text) {
		String name = activity.accountInput.getText().toString();
		name += text;
		activity.accountInput.setText(name);
		activity.popupWindow.dismiss();
	}

	NumberPadListener(LoginActivity activity) {
		this.activity = activity;
	}
}
