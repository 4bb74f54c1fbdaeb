/*
 * Click handler for the male option: of the three indicator views only the male one stays visible,
 * and the male value is written to the activity's sex field.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class MaleClickListener implements View.OnClickListener {
	final PairActivity activity;
	private final View femaleView;
	private final View maleView;
	private final View unlimitedView;

	MaleClickListener(PairActivity myactivity, View viewMale, View viewFemale, View viewUnlimited) {
		activity = myactivity;
		this.maleView = viewMale;
		this.femaleView = viewFemale;
		this.unlimitedView = viewUnlimited;
	}

	public final void onClick(View view) {
		maleView.setVisibility(View.VISIBLE);
		femaleView.setVisibility(View.GONE);
		unlimitedView.setVisibility(View.GONE);
		activity.sex = "男";
	}
}
