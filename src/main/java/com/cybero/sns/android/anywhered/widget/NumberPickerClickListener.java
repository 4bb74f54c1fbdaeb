/*
 * Handles taps on a NumberPicker's step buttons. It hides the soft keyboard and clears focus from
 * the text input, then steps the value up for the view with id increment and down for any other
 * view.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

import com.cybero.sns.android.anywhered.R;

final class NumberPickerClickListener implements View.OnClickListener {
	final com.cybero.sns.android.anywhered.widget.NumberPicker picker;

	NumberPickerClickListener(
			com.cybero.sns.android.anywhered.widget.NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		picker.hideSoftInput();
		picker.inputText.clearFocus();
		if (view.getId() == R.id.increment)
			picker.changeValueByOne(true);
		else
			picker.changeValueByOne(false);
	}
}
