/*
 * Dialog button handler that only closes the dialog it belongs to and changes nothing else.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnClickListener {
	final SystemSettingActivity activity;

	CancelDialogListener2(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
