/*
 * Dialog button handler that opens the binding screen in phone mode by passing ISPHONE=1, then
 * closes the dialog.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;
import android.content.Intent;

final class BindPhoneClickListener implements DialogInterface.OnClickListener {
	final SystemSettingActivity activity;

	BindPhoneClickListener(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 手机
		Intent intent = new Intent(activity,
				BindPhoneAndEmailActivity.class);
		intent.putExtra("ISPHONE", 1);
		// A negative request code means no result is delivered back to the settings activity.
		activity.startActivityForResult(intent, -1);
		dialog.dismiss();
	}
}
