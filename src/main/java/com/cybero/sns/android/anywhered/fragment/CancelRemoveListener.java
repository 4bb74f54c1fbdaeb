/*
 * Negative-button handler for the member removal dialog built in GroupMemberFragment; it only
 * dismisses the dialog and starts no request.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

final class CancelRemoveListener implements android.content.DialogInterface.OnClickListener {
	
	private final GroupMemberFragment fragment;

	CancelRemoveListener(GroupMemberFragment fragment) {
		this. fragment =  fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
