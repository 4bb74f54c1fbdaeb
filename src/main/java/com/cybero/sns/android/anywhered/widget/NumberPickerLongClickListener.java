/*
 * Handles a long press on a NumberPicker step button. It hides the keyboard and clears input
 * focus, then calls postChangeCurrentByOneFromLongPress with true for the increment id and false
 * otherwise.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

import com.cybero.sns.android.anywhered.R;

final class NumberPickerLongClickListener implements
		View.OnLongClickListener {
	final com.cybero.sns.android.anywhered.widget.NumberPicker picker;

	NumberPickerLongClickListener(
			com.cybero.sns.android.anywhered.widget.NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public final boolean onLongClick(View view) {
		picker.hideSoftInput();
		picker.inputText.clearFocus();
		if (view.getId() == R.id.increment)
			picker.postChangeCurrentByOneFromLongPress(true);
		else
			picker.postChangeCurrentByOneFromLongPress(false);
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
