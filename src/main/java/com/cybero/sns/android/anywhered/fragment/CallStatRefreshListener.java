/*
 * Handles an item click for CallAndChatListFragment. Only for position 1, it takes the first
 * adapter item, sets its status to 1 when the item belongs to the current user, then sets the list
 * again and redraws it.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.ItemClickCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.CallStatData;

import java.util.List;

final class CallStatRefreshListener implements ItemClickCallback {
	final CallAndChatListFragment owner;

	CallStatRefreshListener(
		final CallAndChatListFragment callAndChatListFragment
	) {
		this.owner = callAndChatListFragment;
	}

	@Override
	public final void onItemClick(int position) {
		if (position == 1 && owner.adapter.getItems() != null) {
			final List ud = owner.adapter.getItems();
			CallStatData csd = (CallStatData) ud.get(0);
			// getUserId() is unboxed here, so the first item must carry a non-null id.
			if (PreferenceCacheHelper.getUserId(owner.getActivity()) == csd.getUserId().intValue()) {
				csd.setStatus(1);
			}
			owner.adapter.setItems(ud);
			owner.adapter.notifyDataSetChanged();
		}
	}
}
