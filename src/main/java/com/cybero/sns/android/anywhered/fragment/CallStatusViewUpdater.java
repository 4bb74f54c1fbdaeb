/*
 * Shows or hides the owner's empty view based on the first adapter item: status 1 hides it, and
 * any other status shows it. The adapter must hold at least one item, and its status must not be
 * null.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

import com.ixvodex.hissian.result.CallStatData;

final class CallStatusViewUpdater extends ViewUpdater {
	final CallAndChatListFragment owner;

	CallStatusViewUpdater(
			final CallAndChatListFragment owner
	) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public final void updateVisibility() {
		CallStatData csd = owner.adapter.getItems().get(0);
		if (csd.getStatus().intValue() == 1) {
			owner.emptyView.setVisibility(View.GONE);
		} else {
			owner.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
