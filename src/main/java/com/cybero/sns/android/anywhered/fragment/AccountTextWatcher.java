/*
 * Recomputes the owning BindAccountFragment2's pending step after every edit to a watched field,
 * by storing whatever its checkInput returns in pendingStep; the before-change and on-change
 * callbacks do nothing.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class AccountTextWatcher implements TextWatcher {
	
	final BindAccountFragment2 owner;

	AccountTextWatcher(BindAccountFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.pendingStep = owner.checkInput();
	}
}
