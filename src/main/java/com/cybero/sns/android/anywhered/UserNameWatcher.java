/*
 * After each edit of ModifyUserNameActivity's name field, copies the text into newName and passes
 * the activity's maxLengthFor result for it to updateCountView, so the count display follows every
 * change, including pasted or deleted text.
 */
package com.cybero.sns.android.anywhered;

import android.text.Editable;
import android.text.TextWatcher;

final class UserNameWatcher implements TextWatcher {
	final ModifyUserNameActivity activity;

	@Override
	public final void afterTextChanged(final Editable s) {
		activity.newName = activity.nameInput.getText().toString();
		activity.updateCountView(activity.maxLengthFor(activity.newName));
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
	}

	UserNameWatcher(ModifyUserNameActivity modifyUserNameActivity) {
		activity = modifyUserNameActivity;
	}

}
