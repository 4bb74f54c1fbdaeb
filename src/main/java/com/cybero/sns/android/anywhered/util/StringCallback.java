package com.cybero.sns.android.anywhered.util;

/**
 * a String Callback
 *
 */
public interface StringCallback {
	/**
	 * Delivers a String value to the listener.
	 */
	void onValue(String value);
}
