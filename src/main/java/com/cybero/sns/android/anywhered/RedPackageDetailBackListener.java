/*
 * Back button handler for the red packet detail screen.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

/**
 * Event listener for RedPackageDetailActivity
 */
final class RedPackageDetailBackListener implements View.OnClickListener {

	final RedPackageDetailActivity activity;

	RedPackageDetailBackListener(final RedPackageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Only a click on the left title button closes the screen; clicks on other views do
		// nothing.
		if (v == this.activity.mLeftTitleButton) {
			this.activity.finish();
		}
	}
}
