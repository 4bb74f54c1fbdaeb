/*
 * Public button router. Positive calls onButton1Clicked, negative calls onButton2Clicked and other
 * buttons call nothing. A null callback is allowed, and the dialog is dismissed after every click.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.DialogInterface;

public final class PublicButtonCallbackListener implements android.content.DialogInterface.OnClickListener {

	private final ButtonCallback callback;
		
	public PublicButtonCallbackListener(ButtonCallback buttonCallback) {
	    this.callback = buttonCallback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (null != callback) {
				callback.onButton1Clicked();
			}
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			if (null != callback) {
				callback.onButton2Clicked();
			}
			break;
		}
		dialog.dismiss();
	}

}
