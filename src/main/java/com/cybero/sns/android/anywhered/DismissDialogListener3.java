/*
 * Dialog button handler whose only effect is to close the dialog that was clicked.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

final class DismissDialogListener3 implements
		DialogInterface.OnClickListener {
	final SystemSettingActivity activity;

	DismissDialogListener3(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
