/*
 * Click handler that opens RegistSelectBySexActivity from the login screen, the same target as
 * DialogButtonListener's second button.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(activity, RegistSelectBySexActivity.class);
		activity.startActivity(intent);
	}

	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}
}
