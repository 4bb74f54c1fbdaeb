/*
 * Switches the password screen's submit button between a confirm label and a skip label as the
 * password field changes, recording the typed text and the submit mode on the fragment.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class SkipButtonWatcher implements TextWatcher {
	
	final RegisterPasswordFragment fragment;
	
	SkipButtonWatcher(RegisterPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable text) {
		String inputText = fragment.passwordInput.getText().toString();
		// Any non-empty input is stored in inputText and sets isSubmitMode; clearing the field
		// leaves the last stored inputText unchanged.
		if (inputText != null && inputText.length() != 0) {
			fragment.inputText = inputText;
			fragment.submitButton.setText("确定");
			fragment.isSubmitMode = true;
		} else {
			fragment.submitButton.setText("跳过");
			fragment.isSubmitMode = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
