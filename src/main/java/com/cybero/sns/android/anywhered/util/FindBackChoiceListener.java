/*
 * Handles the three-item recovery list. Item 0 opens FindBackWdActivity with the phone extra, item
 * 1 opens it with the email extra, and item 2 only dismisses the dialog. Any other index is
 * ignored.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.FindBackWdActivity;

final class FindBackChoiceListener implements android.content.DialogInterface.OnClickListener {

	private final Activity activity;
	
	FindBackChoiceListener(Activity activity) {
		this.activity = activity;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent intent1 = new Intent(activity, FindBackWdActivity.class);
			// The extra uses the same string as key and value, so its presence alone marks the
			// chosen channel.
			intent1.putExtra("INTENT_FINDPASSWDUSEPHONE","INTENT_FINDPASSWDUSEPHONE");
			activity.startActivity(intent1);
			break;
		case 1:
			Intent intent = new Intent(activity, FindBackWdActivity.class);
			intent.putExtra("INTENT_FINDPASSWDUSEEMAIL","INTENT_FINDPASSWDUSEEMAIL");
			activity.startActivity(intent);
			break;
		case 2:
			dialog.dismiss();
			break;
		default :
			break;
		}
	}

}
