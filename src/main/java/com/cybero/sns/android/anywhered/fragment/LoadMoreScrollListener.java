/*
 * Watches the chat hall list: when the last row is visible it hides the red packet icon and, if
 * the list has rows, reloads messages; otherwise it shows the icon.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class LoadMoreScrollListener implements OnScrollListener {
	final HallChatFragment fragment;

	private LoadMoreScrollListener(HallChatFragment fragment) {
		this.fragment = fragment;
	}

	LoadMoreScrollListener(HallChatFragment fragment, byte b) {
		this(fragment);
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// At the end when the first visible index plus the visible count equals the total, for
		// example 5 + 10 = 15.
		if ((firstVisibleItem + visibleItemCount == totalItemCount)
				&& (totalItemCount >= 0)) {
			fragment.redPacketIcon.setVisibility(View.GONE);
			if (fragment.messageList.getCount() != 0) {
				fragment.reloadMessages();
			}
		} else {
			fragment.redPacketIcon.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE: {
			// The same end-of-list check runs when scrolling stops, using the last visible
			// position against count minus one.
			if (fragment.messageList.getLastVisiblePosition() == fragment.messageList.getCount() - 1) {
				fragment.redPacketIcon.setVisibility(View.GONE);
				if (fragment.messageList.getCount() != 0) {
					fragment.reloadMessages();
				}
			} else {
				fragment.redPacketIcon.setVisibility(View.VISIBLE);
			}
		}
			break;
		default:
			break;
		}

	}

}
