/*
 * Click handler that submits the third registration step through the activity's submit().
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class StepClickListener implements View.OnClickListener {

	final RegistGirlStepThree activity;

	StepClickListener(final RegistGirlStepThree activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.submit();
	}
}
