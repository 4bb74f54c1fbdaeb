/*
 * Checks each date picked on ModifyUserBirthdayActivity before the activity records it. A date
 * that CommonUtil.getAge rates at zero or below is compared with the activity's current date, and
 * one on or after it snaps the picker back to the current date instead of being shown or flagged
 * as changed.
 */
package com.cybero.sns.android.anywhered;

import android.widget.DatePicker;

import com.cybero.sns.android.anywhered.util.CommonUtil;

final class BirthdayChangeListener implements DatePicker.OnDateChangedListener {

	@Override
	public final void onDateChanged(final DatePicker view, final int year,
			final int monthOfYear, final int dayOfMonth) {
		if (CommonUtil.getAge(year, monthOfYear, dayOfMonth) <= 0) {
			if (year == activity.currentYear && monthOfYear == activity.currentMonth
					&& dayOfMonth == activity.currentDay){
				// The reset below calls updateDate with the current date, and when that change
				// comes back here it ends at this return without touching the display.
				return;
			}
			long second = CommonUtil.getTimeInMillis(activity.currentYear,
					activity.currentMonth, activity.currentDay);
			long first = CommonUtil.getTimeInMillis(year, monthOfYear,
					dayOfMonth);
			// a date at or after the current one is reset to the current date
			if (second <= first) {
				activity.datePicker.updateDate(
						activity.currentYear,
						activity.currentMonth,
						activity.currentDay);
				return;
			}
		}
		activity.updateBirthdayDisplay(year, monthOfYear, dayOfMonth);
		activity.dateChanged = true;
	}

	final ModifyUserBirthdayActivity activity;
	BirthdayChangeListener(ModifyUserBirthdayActivity modifyUserBirthdayActivity) {
		this.activity = modifyUserBirthdayActivity;
	}
}
