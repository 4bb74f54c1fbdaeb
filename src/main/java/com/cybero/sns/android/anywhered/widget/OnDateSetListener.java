/*
 * Callback that receives the year, month and day the user confirms in DatePickerDialog.
 */
package com.cybero.sns.android.anywhered.widget;

public interface OnDateSetListener {
    public void onDateSet(int year, int month, int day);
}
