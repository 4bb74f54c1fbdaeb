/*
 * Callback that TabClickListener invokes with the id of a tapped tab that is not currently
 * selected.
 */
package com.cybero.sns.android.anywhered.widget;

public interface OnTabSelectedListener {
	public abstract void onTabSelected(int itemId);
}
