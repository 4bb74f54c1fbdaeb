/*
 * Writes a selected day into the DatePicker's shared calendar (field 5 is Calendar.DAY_OF_MONTH)
 * and then asks the picker to refresh.
 */
package com.cybero.sns.android.anywhered.widget;

final class DayChangeListener implements OnValueChangeListener {
    final DatePicker picker;

    DayChangeListener(DatePicker datePicker) {
        picker = datePicker;
    }

    @Override
	public final void onValueChanged(int i) {
        picker.calendar.set(5, i);
        picker.refresh();
    }
}
