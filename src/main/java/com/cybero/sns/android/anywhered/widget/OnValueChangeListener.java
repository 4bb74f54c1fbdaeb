package com.cybero.sns.android.anywhered.widget;

public interface OnValueChangeListener {
	void onValueChanged(int value);
}
