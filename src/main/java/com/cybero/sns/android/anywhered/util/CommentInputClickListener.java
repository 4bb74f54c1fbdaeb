/*
 * Handles taps on the three tabs of a CommentInputBar by comparing the clicked view's id with each
 * tab's id. Picking a tab that is not already current loads the face group with the same index
 * into the adapter and returns the pager to page 0. It then rebuilds the dots from the group size
 * divided by 20, rounded up, and highlights the first dot. Last, it disables only the chosen tab.
 * Tapping the tab that is already current does nothing.
 */
package com.cybero.sns.android.anywhered.util;

import android.view.View;

final class CommentInputClickListener implements View.OnClickListener {
	
	final CommentInputBar bar;
	
	CommentInputClickListener(CommentInputBar bar){
		this.bar = bar;		
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == bar.tabOne.getId()) {
			if (bar.tab != 0) {
				bar.tab = 0;
				bar.adapter.setItems(bar.faceGroups.get(0));
				// Going back to page 0 keeps the pager valid when the new group has fewer pages
				// than the old one.
				bar.viewPager.setCurrentItem(0);
				int count = (bar.faceGroups.get(0).size() % 20 > 0) ? bar.faceGroups.get(0)
						.size() / 20 + 1
						: bar.faceGroups
								.get(0).size() / 20;
				
				bar.updateIndicators(count);
				bar.highlightIndicator(0);
				
				bar.tabOne.setEnabled(false);
				bar.tabTwo.setEnabled(true);
				bar.tabThree.setEnabled(true);
			}

		} else if (v.getId() == bar.tabTwo.getId()) {
			if (bar.tab != 1) {
				bar.tab = 1;
				bar.adapter.setItems(bar.faceGroups.get(1));
				bar.viewPager.setCurrentItem(0);
				// A group of exactly 20 faces gives 20%20=0, so the count is 20/20=1 page.
				int count = (bar.faceGroups.get(1).size() % 20 > 0) ? bar.faceGroups.get(1)
						.size() / 20 + 1
						: bar.faceGroups
								.get(1).size() / 20;
				
				bar.updateIndicators(count);
				bar.highlightIndicator(0);
				
				bar.tabOne.setEnabled(true);
				bar.tabTwo.setEnabled(false);
				bar.tabThree.setEnabled(true);
			}

		} else if (v.getId() == bar.tabThree.getId()) {
			if (bar.tab != 2) {
				bar.tab = 2;
				bar.adapter.setItems(bar.faceGroups.get(2));
				bar.viewPager.setCurrentItem(0);
				int count = (bar.faceGroups.get(2).size() % 20 > 0) ? bar.faceGroups.get(2)
						.size() / 20 + 1
						: bar.faceGroups
								.get(2).size() / 20;
				
				bar.updateIndicators(count);
				bar.highlightIndicator(0);
				
				bar.tabOne.setEnabled(true);
				bar.tabTwo.setEnabled(true);
				bar.tabThree.setEnabled(false);
			}

		}
	}
}
