/*
 * Dialog button handler that saves the push settings, then dismisses the dialog and closes the
 * screen.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class SaveAndExitListener implements DialogInterface.OnClickListener {

	final PushSetupActivity activity;

	SaveAndExitListener(final PushSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Saving comes first, before the screen is finished.
		this.activity.savePushSetting();

		dialog.dismiss();

		this.activity.finish();
	}
}
