/*
 * Ties AddFriendFragment's searchButton to the watched text: an empty text hides and disables the
 * button, and any other text shows and enables it.
 */
package com.cybero.sns.android.anywhered;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class ClearButtonWatcher implements TextWatcher {
	final AddFriendFragment fragment;

	@Override
	public final void afterTextChanged(final Editable s) {
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		// TextUtils.isEmpty is true for null as well as zero length, so either case takes the
		// hidden, disabled branch; a single character such as "a" brings the button back.
		if (TextUtils.isEmpty(s)) {
			fragment.searchButton.setVisibility(View.GONE);
			fragment.searchButton.setEnabled(false);
		} else {
			fragment.searchButton.setVisibility(View.VISIBLE);
			fragment.searchButton.setEnabled(true);
		}
	}

	ClearButtonWatcher(AddFriendFragment addFriendFragment) {
		fragment = addFriendFragment;
	}
}
