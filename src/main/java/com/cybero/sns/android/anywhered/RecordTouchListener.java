/*
 * Touch handler that dismisses the record popup when the finger is lifted.
 */
package com.cybero.sns.android.anywhered;

import android.view.MotionEvent;
import android.view.View;

final class RecordTouchListener implements View.OnTouchListener {

	final RegistGirlStepThree activity;

	RecordTouchListener(final RegistGirlStepThree activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Only ACTION_UP is acted on. The method returns false in every case, so the view still
		// handles the touch itself, including the long click that opens the popup.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			RegistGirlStepThree.dismissRecordPopup(this.activity);
			return false;
		} else {
			return false;
		}
	}
}
