/*
 * Click handler that starts or stops playback of the kept recording; it does nothing when there is
 * no recording.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class RecordToggleClickListener implements View.OnClickListener {

	final RegistGirlStepThree activity;

	RecordToggleClickListener(final RegistGirlStepThree activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (this.activity.hasRecording) {
			// The activity's playing flag chooses between stopping and starting playback.
			if (this.activity.playing) {
				this.activity.stopPlayback();
			} else {
				this.activity.startPlayback();
			}
		}
	}
}
