/*
 * Handles the two buttons of the confirm dialog that SwitchCallCallback shows for error code 811.
 * The first button does nothing and the second opens the bind screen.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.content.Intent;

import com.cybero.sns.android.anywhered.BindPhoneAndEmailActivity;
import com.cybero.sns.android.anywhered.util.ButtonCallback;

final class BindPhoneDialogListener implements ButtonCallback {
	final SwitchCallCallback parent;

	BindPhoneDialogListener(SwitchCallCallback callback) {
		parent = callback;
	}

	@Override
	public final void onButton1Clicked() {
		// do nothing
	}

	@Override
	public final void onButton2Clicked() {
		// The adapter's context must be an Activity because of the cast below, and ISPHONE is set
		// to 1. The negative request code means no result comes back to that activity.
		Intent intent = new Intent(parent.owner.context,
				BindPhoneAndEmailActivity.class);
		intent.putExtra("ISPHONE", 1);
		((Activity) parent.owner.context)
				.startActivityForResult(intent, -1);
	}
}
