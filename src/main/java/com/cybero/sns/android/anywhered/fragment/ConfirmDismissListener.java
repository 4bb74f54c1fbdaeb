/*
 * Dialog button listener that asks UserInfoFragment to finish once saving is done, starts saving
 * the profile and dismisses the dialog; the finish request is made before the save begins.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnClickListener {

	final UserInfoFragment host;

	ConfirmDismissListener(UserInfoFragment fragment) {
		host = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserInfoFragment.requestFinishAfterSave(host);
		host.saveProfile();
		dialog.dismiss();
	}
}
