package com.cybero.sns.android.anywhered.widget;

public interface NumberFormatter {
	String format(int value);
}
