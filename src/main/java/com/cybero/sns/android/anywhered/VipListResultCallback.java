/*
 * Handles each page of VIP users: it appends the list from the Pair's second element and keeps
 * load-more on only while a page looks full.
 */
package com.cybero.sns.android.anywhered;

import com.ixvodex.hissian.result.Pair;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;

import java.util.List;

final class VipListResultCallback extends TaskCallback {
	final VipListActivity activity;

	VipListResultCallback(VipListActivity a) {
		activity = a;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(int resultCode, Object resultData, Exception e) {
		activity.setLoadMoreEnabled(true);
		List result;
		Pair pair = (Pair) resultData;
		if (pair != null
				&& (result = (List) pair.second) != null && !result.isEmpty()) {
			activity.addUsers(result);
			// A size that is a multiple of 20, such as 20 or 40, leaves load-more on; 13 turns it
			// off, as do a null Pair, a null list or an empty list.
			if (result.size() % 20 == 0) {
				activity.setLoadMoreEnabled(true);
			} else {
				activity.setLoadMoreEnabled(false);
			}
		} else {
			activity.setLoadMoreEnabled(false);
		}
	}
}
