/*
 * Package-private button router used by DialogUtils.showConfirmDialog. The positive button calls
 * onButton1Clicked and the negative calls onButton2Clicked, and the dialog is dismissed afterwards
 * even when the callback is null.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.DialogInterface;

final class DialogButtonCallbackListener implements DialogInterface.OnClickListener{

	private final ButtonCallback callback;
	
	DialogButtonCallbackListener(ButtonCallback buttonCallback) {
		this.callback = buttonCallback;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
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
