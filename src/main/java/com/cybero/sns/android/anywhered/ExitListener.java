/*
 * Dialog button handler that closes the push settings screen without saving, then dismisses the
 * dialog.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class ExitListener implements DialogInterface.OnClickListener {

	final PushSetupActivity activity;

	ExitListener(final PushSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.activity.finish();
		dialog.dismiss();
	}
}
