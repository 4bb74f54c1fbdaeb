/*
 * Clears focus from the search box whenever the list's scroll state changes, including when
 * scrolling starts and when it ends. onScroll is left empty, so scroll position changes alone
 * trigger nothing.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {

        final FriendsListFragment owner;
        ListScrollListener(FriendsListFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 滚动列表后取消焦点
            owner.searchEditText.clearFocus();
        }


        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }
