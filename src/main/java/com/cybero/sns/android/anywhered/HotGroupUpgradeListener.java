/*
 * Dialog button handler that opens the membership screen, passing the stored user id as
 * orderFromUser and 102 as orderOrigin, then dismisses the dialog.
 */
package com.cybero.sns.android.anywhered;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

final class HotGroupUpgradeListener implements DialogInterface.OnClickListener {
	final HotGroupActivity activity;

	HotGroupUpgradeListener(final HotGroupActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, MemberShipActivity.class);
		intent.putExtra("orderFromUser", PreferenceCacheHelper.getUserId(activity));
        intent.putExtra("orderOrigin", 102);
        activity.startActivity(intent);
		dialog.dismiss();
	}

}
