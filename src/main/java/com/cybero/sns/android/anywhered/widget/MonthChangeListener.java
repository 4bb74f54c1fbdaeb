/*
 * Writes a selected month into the DatePicker's shared calendar (field 2 is Calendar.MONTH, which
 * starts at 0) and refreshes the picker.
 */
package com.cybero.sns.android.anywhered.widget;

final class MonthChangeListener implements OnValueChangeListener {
    final DatePicker picker;

    MonthChangeListener(DatePicker datePicker) {
        picker = datePicker;
    }

    @Override
	public final void onValueChanged(int i) {
        picker.calendar.set(2, i);
        picker.refresh();
    }
}
