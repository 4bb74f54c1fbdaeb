/*
 * Dialog button handler whose only effect is dismissing the dialog it was clicked in.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;

final class CancelClickListener implements
		DialogInterface.OnClickListener {
	final ActionTouchListener holder;

	CancelClickListener(ActionTouchListener listener) {
		this.holder = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
