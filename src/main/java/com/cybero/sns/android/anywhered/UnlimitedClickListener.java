/*
 * Click handler for the unlimited option: of the three indicator views only the unlimited one
 * stays visible, and the unlimited value is written to the activity's sex field.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class UnlimitedClickListener implements View.OnClickListener {
	final PairActivity activity;

	private final View femaleView;
	private final View maleView;
	private final View unlimitedView;

	UnlimitedClickListener(PairActivity myactivity, View viewMale, View viewFemale, View viewUnlimited) {
		activity = myactivity;
		this.maleView = viewMale;
		this.femaleView = viewFemale;
		this.unlimitedView = viewUnlimited;
	}

	public final void onClick(View view) {
		maleView.setVisibility(View.GONE);
		femaleView.setVisibility(View.GONE);
		unlimitedView.setVisibility(View.VISIBLE);
		activity.sex = "不限";
	}
}
