/*
 * Dialog button handler that opens the binding screen in phone mode (ISPHONE = 1) and then closes
 * the dialog.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.BindPhoneAndEmailActivity;

final class BindPhoneClickListener implements DialogInterface.OnClickListener{
	private final Activity activity;
	final LinkClickSpan span;
	
	BindPhoneClickListener(LinkClickSpan span,Activity activity){
		this.span=span;
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, BindPhoneAndEmailActivity.class);
		intent.putExtra("ISPHONE", 1);
		// A negative request code means no result is delivered to onActivityResult, so this acts
		// like startActivity.
		activity.startActivityForResult(intent, -1);
		dialog.dismiss();
		
	}

}
