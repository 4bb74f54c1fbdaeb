package com.cybero.sns.android.anywhered.widget;

import java.util.Formatter;
import java.util.Locale;

/*
 * Formats a value with at least two digits, padding with a leading zero.
 */
final class TwoDigitFormatter implements NumberFormatter {
	/**
	 * These buffers are reused on every call, so concurrent calls on one instance would mix their
	 * output.
	 */
	final StringBuilder builder = new StringBuilder();
	final Formatter formatter = new Formatter(builder, Locale.US);
	final Object[] formatArgs = new Object[1];

	@Override
	public final String format(int value) {
		formatArgs[0] = value;
		// Clear first because the Formatter appends: 7 gives "07", and 123 stays "123".
		builder.delete(0, builder.length());
		formatter.format("%02d", formatArgs);
		return formatter.toString();
	}
}
