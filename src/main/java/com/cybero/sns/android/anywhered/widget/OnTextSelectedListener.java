/*
 * Callback that receives the string a user picked from a list.
 */
package com.cybero.sns.android.anywhered.widget;

public interface OnTextSelectedListener {
	void onTextSelected(String s);
}
