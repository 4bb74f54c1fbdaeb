/*
 * Writes a selected year into the DatePicker's shared calendar (field 1 is Calendar.YEAR) and
 * refreshes the picker.
 */
package com.cybero.sns.android.anywhered.widget;

final class YearChangeListener implements OnValueChangeListener {
	final DatePicker picker;

	YearChangeListener(DatePicker datePicker) {
		picker = datePicker;
	}

	@Override
	public final void onValueChanged(int i) {
		picker.calendar.set(1, i);
		picker.refresh();
	}
}
