/*
 * Cancel-button handler for the membership prompt in LinkClickSpan; a click only dismisses the
 * dialog.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final LinkClickSpan span;
	CancelDialogListener(LinkClickSpan span){
		 this.span=span;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}
	
}
