/*
 * Posted by the timeout task 21 seconds after recording starts. It closes the record popup, flags
 * the timeout and resets the time label.
 */
package com.cybero.sns.android.anywhered;

import android.widget.TextView;

final class TimerFireRunnable implements Runnable {

	final RecordStartRunnable parent;
	private final TextView timeText;

	TimerFireRunnable(final RecordStartRunnable parent, final TextView timelabel) {
		this.parent = parent;
		this.timeText = timelabel;
	}

	@Override
	public final void run() {
		RegistGirlStepThree.dismissRecordPopup(parent.owner.activity);
		// timeUp makes the recording thread record exactly 20.0 seconds instead of measuring the
		// time.
		parent.owner.timeUp = true;
		this.timeText.setText("0'");
	}
}
