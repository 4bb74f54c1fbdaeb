/*
 * Keeps the share fragment's remaining-character counter in step with its content editor. On every
 * text change it reads the editor's whole text, computes 1024 minus its length and writes that
 * number to the count view.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class ContentWordCountWatcher implements TextWatcher {
	final ShareFragment fragment;

	ContentWordCountWatcher(ShareFragment paramShareFragment) {
		this.fragment = paramShareFragment;
	}

	@Override
	public final void afterTextChanged(Editable paramEditable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		String str = this.fragment.contentEdit.getText().toString();
		// Example: 1000 characters leaves 24. Past 1024 the value goes negative, because nothing
		// clamps it.
		int i = str != null ? 1024 - str.length() : 1024;
		this.fragment.countView.setText(new StringBuilder(String.valueOf(i)).toString());
	}
}
