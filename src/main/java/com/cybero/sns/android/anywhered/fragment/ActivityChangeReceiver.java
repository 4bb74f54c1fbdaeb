/*
 * Keeps the share list of a ShareListFragment in step with local broadcasts that carry an
 * ActivityState. Sequence 1 puts the activity at the top, 2 removes the entry with the same id,
 * and 3 replaces that entry in place. Each change edits the loader's shared list directly and
 * hands it back to the adapter. It also clears the matching cached list. Personal lists then show
 * or hide the empty-list status text.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhere.model.ActivityState;
import com.ixvodex.hissian.result.ActivityData;

import java.util.Iterator;

final class ActivityChangeReceiver extends BroadcastReceiver {
	final ShareListFragment fragment;
	
	ActivityChangeReceiver(ShareListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			// Broadcasts without a state, or with a state that has no activity, are ignored.
			ActivityState state = (ActivityState) intent.getSerializableExtra("INTENT_ACTIVITY_NAME");
			if(state == null || state.getActivity() == null) {
				return;
			}
			
			if(state.getSequence() == 1) {
				// 新增：朋友圈列表或自己的个人列表才插入
				if(fragment.shareType == 1
						|| fragment.user != null && fragment.currentUserId.equals(fragment.user.getId())) {
					fragment.listLoader.activities.add(0, state.getActivity());
					fragment.adapter.setItems(fragment.listLoader.activities);
					fragment.showStatus(null);
					fragment.clearShareCache();
				}
			}else if(state.getSequence() == 2) {
				// Matching is by id and stops at the first hit, so duplicates beyond it stay; the
				// cache is cleared only if something was removed.
				for(Iterator<ActivityData> iterator = fragment.listLoader.activities.iterator(); iterator.hasNext();) {
					if(iterator.next().getId().equals(state.getActivity().getId())) {
						iterator.remove();
						fragment.clearShareCache();
						break;
					}
				}
				fragment.adapter.setItems(fragment.listLoader.activities);
			}else if(state.getSequence() == 3) {
				// An id that is not in the list changes nothing and leaves the cache as it is.
				for(int i = 0; i < fragment.listLoader.activities.size(); i ++) {
					if(fragment.listLoader.activities.get(i).getId().equals(state.getActivity().getId())) {
						fragment.listLoader.activities.set(i, state.getActivity());
						fragment.clearShareCache();
						break;
					}
				}
				fragment.adapter.setItems(fragment.listLoader.activities);
			}
			
			if(fragment.shareType == 0) {
				if(fragment.listLoader.activities == null || fragment.listLoader.activities.size() <= 0) {
					fragment.showStatus("没有发表任何分享");
				}else {
					fragment.showStatus(null);
				}
			}
		}catch (Exception e) {}
	}
}
