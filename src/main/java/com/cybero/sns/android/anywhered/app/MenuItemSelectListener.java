/*
 * Handles menu tab taps: tapping the tab already shown only reveals the content pane, while any
 * other tab is switched to through selectTab with true.
 */
package com.cybero.sns.android.anywhered.app;

import com.cybero.sns.android.anywhered.widget.OnTabSelectedListener;

final class MenuItemSelectListener implements OnTabSelectedListener {
	final SlidingFragmentActivity activity;
	
	MenuItemSelectListener(SlidingFragmentActivity frameActivity) {
		activity = frameActivity;
	}
	@Override
	public final void onTabSelected(final int position) {
		 if (activity.currentTab == position) {
			 activity.showContent();
		  } else {
			activity.selectTab(position,true);
		  }
	}
}
