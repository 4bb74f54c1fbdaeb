/*
 * Bridges RefreshListView's load-more and refresh events to the fragment's queryMore and refresh
 * methods.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.app.baseview.RefreshListView;

final class RefreshListenerAdapter
    implements RefreshListView.OnRefreshListener
{

    RefreshListenerAdapter(RefreshListFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onQueryMore()
    {
        fragment.queryMore();
    }

    public final void onRefresh()
    {
        // 自动刷新，服务器的网络请求还未返回，所以显示加载文字，提高体验
        fragment.updateLoadingState();
        fragment.refresh();
    }

    final RefreshListFragment fragment;
}
