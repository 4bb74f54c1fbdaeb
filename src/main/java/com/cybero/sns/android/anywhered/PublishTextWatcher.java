/*
 * Keeps the publish screen's input length and remaining-characters label in step with the text box
 * on every change.
 */
package com.cybero.sns.android.anywhered;

import android.text.Editable;
import android.text.TextWatcher;

final class PublishTextWatcher implements TextWatcher {
	final PublishMessageActivity activity;

	PublishTextWatcher(final PublishMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// The length is read from the box itself rather than from s; PublishMessageTask uses it to
		// send null for an empty box.
		activity.inputLength = activity.contentInput.getText().length();
		// Remaining count is 1024 minus the length, e.g. 24 characters shows 1000; past 1024
		// characters it turns negative.
		activity.wordCounter.setText(String.valueOf(1024 - activity.inputLength));
	}

}
