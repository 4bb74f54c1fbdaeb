/*
 * Applies a CallDetailsTask result to its CallHistoryFragment. The result is a Pair whose first
 * element carries the status and whose second holds the page of records. On success it replaces or
 * appends to the fragment's calls depending on firstLoad. A null result falls back to the cached
 * list and disables loading more.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CallDetailData;
import com.ixvodex.hissian.result.Pair;

import java.util.List;

final class CallHistoryResultHandler extends TaskCallback {
	final CallHistoryFragment owner;

	CallHistoryResultHandler(CallHistoryFragment callHistoryFragment) {
		owner = callHistoryFragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(int callId, Object result, Exception exception) {
		if (result != null) {
			Pair pair = (Pair) result;
			BaseData baseData = (BaseData) pair.first;
			if (baseData != null && "success".equals(baseData.getResult())) {
				// The first page replaces the list outright.
				if (owner.firstLoad) {
					owner.calls = (List<CallDetailData>) pair.second;
					owner.onLoadComplete(true);
				} else {
					// More pages are expected only when the page is non-empty and a multiple of
					// 20: 20 or 40 records keeps load-more on, while 13 or 0 signals the end.
					if (pair.second != null
							&& ((List<CallDetailData>) pair.second).size() != 0
							&& ((List<CallDetailData>) pair.second).size() % 20 == 0) {
						owner.onLoadComplete(true);
					} else {
						owner.onLoadComplete(false);
					}
					if (pair.second != null) {
						owner.calls.addAll((List<CallDetailData>) pair.second);
					}
				}

				owner.adapter.setItems(owner.calls);
				owner.adapter.notifyDataSetChanged();
			} else {
				owner.onLoadComplete(true);
				Toast.makeText(owner.getActivity(), "网络异常，请稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			owner.onLoadComplete(true);
			// The fragment's current list is kept when nothing is cached.
			if (owner.app.cacheReadObject(List.class,
					"call_and_chat_history") != null) {
				owner.calls = owner.app.cacheReadObject(List.class,
						"call_and_chat_history");
			}
			owner.adapter.setItems(owner.calls);
			owner.adapter.notifyDataSetChanged();
			owner.setEnableQueryMore(false);
			Toast.makeText(owner.getActivity(), "网络异常", Toast.LENGTH_SHORT)
					.show();
		}

	}
}
