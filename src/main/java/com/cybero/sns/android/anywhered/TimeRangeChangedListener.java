/*
 * Updates the push quiet-time label whenever either picker changes. It reads both pickers instead
 * of the callback arguments, so the label always shows the full range.
 */
package com.cybero.sns.android.anywhered;

import android.widget.TimePicker;

final class TimeRangeChangedListener implements TimePicker.OnTimeChangedListener {

	final PushSetupActivity activity;

	TimeRangeChangedListener(final PushSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// 更新时间文本
		if (this.activity.startTimePicker.getCurrentHour() == 0
				&& this.activity.endTimePicker.getCurrentHour() == 0) {
			this.activity.timeRangeText.setText("全天");
		} else {
			// Zero-padded range, for example 9:05 to 18:30 gives "09:05-18:30".
			this.activity.timeRangeText.setText(String.format("%02d:%02d-%02d:%02d",
					this.activity.startTimePicker.getCurrentHour(),
					this.activity.startTimePicker.getCurrentMinute(),
					this.activity.endTimePicker.getCurrentHour(),
					this.activity.endTimePicker.getCurrentMinute()));
		}
	}
}
