/*
 * Negative-button handler for the bind-phone prompt in LinkClickSpan; a click just dismisses the
 * dialog.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener{
	final LinkClickSpan span;
	
	DismissDialogListener(LinkClickSpan span){
		this.span=span;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}
}
