/*
 * Handles both buttons of the exit confirmation dialog.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final ExitClickListener owner;

	ExitConfirmListener(ExitClickListener p) {
		owner = p;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// -1 is the positive button, which logs an event and logs the user out; -2, the negative
		// button, does nothing; every path reaches the dismiss below.
		switch (paramInt) {
		case -1:
			owner.activity.getAnywheredApp();
			MobclickAgent
					.onEvent(owner.activity,
							"settingactivity_exit_ok_bt_click",
							Anywhered.MCHANNEL);
			owner.activity.logout();
			break;
		case -2:
			break;
		}
		while (true) {
			paramDialogInterface.dismiss();
			return;
		}
	}
}
