package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	final VerifyCodeFragment owner;

	ToggleClickListener(VerifyCodeFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (owner.step == 1) {
			owner.closeButton.setImageResource(2130838310);
			owner.step = 0;
		} else {
			owner.closeButton.setImageResource(2130838309);
			owner.step = 1;
		}
	}
}
