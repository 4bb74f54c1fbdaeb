/*
 * Dialog button listener that clears the host's profile and album change flags, discarding pending
 * edits, then finishes the host activity and dismisses the dialog.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener {

	final UserInfoFragment host;

	CancelExitListener(UserInfoFragment fragment) {
		host = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.infoChanged = false;
		host.albumChanged = false;
		// 返回
		host.getActivity().finish();
		dialog.dismiss();
	}
}
