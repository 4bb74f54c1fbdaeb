/*
 * Long-press handler that opens the record popup, but only when no popup is showing and no
 * recording is kept.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class RecordLongClickListener implements View.OnLongClickListener {

	final RegistGirlStepThree activity;

	RecordLongClickListener(final RegistGirlStepThree activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(final View v) {
		if (!this.activity.popupShowing && !this.activity.hasRecording) {
			RegistGirlStepThree.showRecordPopup(this.activity);
			// False is returned in both branches, so the long press is never marked as consumed.
			return false;
		} else {
			return false;
		}
	}
}
