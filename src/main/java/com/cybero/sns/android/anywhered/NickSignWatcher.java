/*
 * After each edit of ModifyUserNickAndSignActivity's field, copies its text into currentSign,
 * increments editState, and passes the activity's computeRemaining result for that text to
 * updateCountText.
 */
package com.cybero.sns.android.anywhered;

import android.text.Editable;
import android.text.TextWatcher;

final class NickSignWatcher implements TextWatcher {
	final ModifyUserNickAndSignActivity activity;

	NickSignWatcher(ModifyUserNickAndSignActivity modifyUserNickAndSignActivity) {
		activity = modifyUserNickAndSignActivity;
	}

	@Override
	public final void afterTextChanged(final Editable s) {
		activity.currentSign = activity.editText.getText().toString();
		// editState counts edits; CancelAndFinishListener is the other writer shown, setting it to
		// 1.
		activity.editState++;
		activity.updateCountText(activity.computeRemaining(activity.currentSign));
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
	}

}
