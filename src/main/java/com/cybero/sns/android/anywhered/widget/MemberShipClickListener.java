/*
 * Positive-button handler of the membership prompt: it opens MemberShipActivity with the current
 * user id and an origin value, then closes the dialog.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

final class MemberShipClickListener implements android.content.DialogInterface.OnClickListener {

	final CreateGroupClickListener parent;

	MemberShipClickListener(CreateGroupClickListener createGroupClickListener) {
		parent = createGroupClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		// 跳转到会员中心
		Intent intent = new Intent(parent.adapter.context,
				MemberShipActivity.class);
		// The extras are keyed orderFromUser and orderOrigin; the receiving screen has to read
		// them under the same names.
		intent.putExtra("orderFromUser",
				PreferenceCacheHelper.getUserId(parent.adapter.context));
		intent.putExtra("orderOrigin", 102);
		parent.adapter.context.startActivity(intent);
		dialog.dismiss();
	}

}
