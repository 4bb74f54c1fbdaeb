/*
 * Click listener that cancels the dialog handed to onClick, which is whichever dialog received the
 * click.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.DialogInterface;

final class CancelClickListener2 implements android.content.DialogInterface.OnClickListener {
	final InsufficientCreditDialog dialog;

	CancelClickListener2(InsufficientCreditDialog creditDialog) {
		dialog = creditDialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
