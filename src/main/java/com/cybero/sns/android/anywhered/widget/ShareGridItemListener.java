/*
 * Callback told which picture index was tapped in a ShareGridView.
 */
package com.cybero.sns.android.anywhered.widget;

public interface ShareGridItemListener {
	void onShareItemClicked(ShareGridView grid, int index);
}
