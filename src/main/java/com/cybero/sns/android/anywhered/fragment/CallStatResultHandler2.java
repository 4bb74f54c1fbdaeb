/*
 * Applies a call statistics result to CallAndChatListFragment: it ends the loading state, replaces
 * the adapter's items, toggles the tips view and fills the scrolling banner.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.CallStatData;
import com.ixvodex.hissian.result.CallStatListData;

import java.util.List;

final class CallStatResultHandler2 extends TaskCallback {
	final CallAndChatListFragment owner;

	CallStatResultHandler2(CallAndChatListFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onResult(int callId, Object result, final Exception exception) {
		// Runs before the null check, so loading ends even when the result is null.
		owner.onLoadComplete(true);
		final CallStatListData data = (CallStatListData) result;
		if (data != null) {
			final List<CallStatData> list = data.getCallStats();
			final List<String> list_scroll = data.getOvers();
			if (list != null) {
				owner.adapter.setItems(list);
				// The tips view stays hidden only when the first record has status 1; an empty
				// list or any other first status shows it.
				if (!owner.adapter.getItems().isEmpty() && owner.adapter.getItems().get(0).getStatus() == 1) {
					owner.emptyView.setVisibility(View.GONE);
				}else{
					owner.emptyView.setVisibility(View.VISIBLE);
				}
			}
			// The banner keeps its previous lines when the result brings none.
			if (list_scroll != null && list_scroll.size() > 0) {
				owner.scrollText.setList(list_scroll);
				owner.scrollText.startScroll();
			}
		}
	}
}
