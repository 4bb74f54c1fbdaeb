/*
 * Reports a tap to the OnTabSelectedListener with the tab's TabItem id, skipping the tab TabBar
 * currently marks as selected. Selection styling is left to TabBar.selectTab.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final TabBar owner;
	private final OnTabSelectedListener listener;

	TabClickListener(TabBar containingInstance, OnTabSelectedListener listener) {
		owner = containingInstance;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		if (view != owner.selectedView) {
			TabItem item = (TabItem) view.getTag();
			listener.onTabSelected(item.getId());
		}
	}
}
