/*
 * Dialog button handler that closes the dialog and does nothing else, the same behavior as
 * CancelClickListener.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
	final ActionTouchListener holder;

	DismissClickListener2(ActionTouchListener listener) {
		this.holder = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
