/*
 * Handles the two buttons of the confirm dialog for error code 812. The first does nothing. The
 * second opens ScoreRechargeActivity with extra "orderOrigin" set to 54.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;

import com.cybero.sns.android.anywhered.util.ButtonCallback;

/**
 * 
 * 充值的时候
 *
 */
final class RechargeDialogListener implements ButtonCallback {
	final SystemSettingResultListener parent;
	RechargeDialogListener(SystemSettingResultListener parent) {
		this.parent = parent;
	}
	@Override
	public void onButton1Clicked() {
	}
	@Override
	public void onButton2Clicked() {
		Intent intent = new Intent(parent.activity, ScoreRechargeActivity.class);
		intent.putExtra("orderOrigin", 54);
		parent.activity.startActivity(intent);
	}
}
