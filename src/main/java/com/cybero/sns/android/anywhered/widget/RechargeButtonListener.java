/*
 * Handles the buttons of the dialog that SettingResultHandler shows for error 812. The second
 * button opens ScoreRechargeActivity with the orderOrigin extra set to 54.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Intent;

import com.cybero.sns.android.anywhered.ScoreRechargeActivity;
import com.cybero.sns.android.anywhered.util.ButtonCallback;

final class RechargeButtonListener implements ButtonCallback {

	final SettingResultHandler parent;

	RechargeButtonListener(SettingResultHandler parent){
		this.parent=parent;
	}

	@Override
	public void onButton1Clicked() {

	}

	@Override
	public void onButton2Clicked() {
		Intent intent = new Intent(parent.owner.activity,ScoreRechargeActivity.class);
		intent.putExtra("orderOrigin",54);
		parent.owner.activity.startActivity(intent);
	}
}
