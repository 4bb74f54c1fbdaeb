/*
 * Applies the result of a gift-list task to its GiftListFragment. Only result type 106 with a Pair
 * whose second element is a non-empty list updates the shared gift list and the adapter. Any other
 * result shows the empty-state text or just ends loading.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.Pair;

import java.util.Collection;
import java.util.List;

final class GiftListCallback extends TaskCallback {
	final GiftListFragment fragment;
	GiftListCallback(GiftListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	// 暂时只用到 Pair<String, List<XXX>> 这种格式
		@Override
		public void onResult(int type, Object result, Exception error) {
			switch (type) {
			case 106:
				if (result != null && result instanceof Pair) {
					Pair list = (Pair) result;
					if (list != null && list.second != null
							&& ((List) list.second).size() > 0) {
						// 清空老的
						if (fragment.loading) {
							// loading is true after refresh() and false after queryMore(), so a
							// refresh replaces the gift list while load-more appends to it.
							fragment.giftLoader.gifts.clear();
						}
						fragment.giftLoader.gifts.addAll((Collection) list.second);

						fragment.adapter.setItems(fragment.giftLoader.gifts);
						fragment.emptyView.setVisibility(View.GONE);
						// The flag is true only for a batch of 20 or more gifts: 20 gives true and
						// 7 gives false.
						fragment.onLoadComplete(((List) list.second).size() >= 20);
					} else {
						if (fragment.giftType == 1) {
							fragment.emptyView.setVisibility(View.VISIBLE);
							fragment.emptyView.setText("TA还没收到任何礼物，赠送TA一些吧！");
						} else {
							fragment.emptyView.setVisibility(View.VISIBLE);
							fragment.emptyView.setText("还没收到任何礼物");
						}
						fragment.onLoadComplete(false);
					}
				} else {
					fragment.onLoadComplete(false);
				}
				break;
			}
		}

	}
