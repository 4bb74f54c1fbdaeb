/*
 * When the dialog is dismissed for any reason, calls exit on the application object, which must be
 * an Anywhered. A null activity skips the call.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.cybero.sns.android.anywhered.Anywhered;

final class ExitOnDismissListener implements DialogInterface.OnDismissListener {

	private final Activity activity;
	
	ExitOnDismissListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if(null !=activity) {
			((Anywhered)activity.getApplication()).exit();
		}
	}

}
