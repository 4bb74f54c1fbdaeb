/*
 * Handles a tap on an option row: stores the row's Integer tag as the selected index, moves the
 * visible marker to this row, then finishes the activity.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;
import android.view.ViewGroup;

final class OptionClickListener implements View.OnClickListener {

	final OptionChooserActivity activity;

	OptionClickListener(final OptionChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.selectedIndex = (Integer) v.getTag();
		ViewGroup viewGroupContainer = (ViewGroup) v;
		// The row must be a ViewGroup whose second child is its marker, and selectedView must
		// already be non-null for the swap below.
		View chooserView = viewGroupContainer.getChildAt(1);

		if (activity.selectedView != chooserView) {
			activity.selectedView.setVisibility(View.GONE);
			activity.selectedView = chooserView;
			activity.selectedView.setVisibility(View.VISIBLE);
		}
		activity.finish();
	}

}
