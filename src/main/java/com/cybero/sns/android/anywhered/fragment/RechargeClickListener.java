/*
 * Opens ScoreRechargeActivity with a "recharge" extra, unlike ScoreRechargeClickListener, which
 * passes none.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.ScoreRechargeActivity;

final class RechargeClickListener implements View.OnClickListener {

	final PersonCenterFragment fragment;
	
	RechargeClickListener(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), ScoreRechargeActivity.class);
		// The extra is the string "2", not an int, so the receiving screen must read it as a
		// String.
		intent.putExtra("recharge", String.valueOf(2));
		fragment.startActivity(intent);
	}
}
