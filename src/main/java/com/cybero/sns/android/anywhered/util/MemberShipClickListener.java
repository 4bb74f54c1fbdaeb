/*
 * Dialog button handler that opens the membership screen with orderOrigin 4 and then dismisses the
 * dialog.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.easemob.chat.EMMessage;

final class MemberShipClickListener implements DialogInterface.OnClickListener{
	private final Activity activity;
	private final EMMessage message;
	final LinkClickSpan span;

	MemberShipClickListener(LinkClickSpan span,Activity activity,EMMessage message){
		this.span=span;
		this.activity=activity;
		this.message=message;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent=new Intent(activity,MemberShipActivity.class);
		// orderFromUser is the message sender, or the current user's id when the message has no
		// sender; message itself must be non-null.
		intent.putExtra("orderFromUser", message.getFrom()==null?PreferenceCacheHelper.getUserId(activity):message.getFrom());
		intent.putExtra("orderOrigin", 4);	
		activity.startActivity(intent);
		dialog.dismiss();
	}

	
	
}
