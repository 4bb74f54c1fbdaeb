/*
 * Handles the buttons of the dialog that SettingResultHandler shows for error 805. The second
 * button opens MemberShipActivity.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;

import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.util.ButtonCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

final class MembershipButtonListener implements ButtonCallback {

	final SettingResultHandler parent;

	MembershipButtonListener(SettingResultHandler parent){
		this.parent=parent;
	}

	@Override
	public void onButton1Clicked() {

	}

	@Override
	public void onButton2Clicked() {
		Intent intent = new Intent(parent.owner.activity, MemberShipActivity.class);
		// The user id is read from the preference cache each time the button is pressed. It is
		// sent together with the orderOrigin value 4.
		intent.putExtra("orderFromUser", PreferenceCacheHelper.getUserId(parent.owner.activity));
		intent.putExtra("orderOrigin",4);
		parent.owner.activity.startActivity(intent);
	}
}
