/*
 * A preference that holds no value of its own: clicking it, or restoring its saved state, only
 * calls notifyChanged so the preference hierarchy rebinds it, and its XML default value is read as
 * an integer.
 */
package com.cybero.sns.android.anywhered.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

public class ClickPreference extends Preference {

	public ClickPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

	}

	@Override
	protected void onClick() {
		notifyChanged();
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// An absent default-value attribute gives 0.
		return a.getInteger(index, 0);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
		notifyChanged();
	}

	/**
	 * The body is empty, so neither a persisted value nor the default is applied when the
	 * preference is created.
	 */
	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {

	}

}
