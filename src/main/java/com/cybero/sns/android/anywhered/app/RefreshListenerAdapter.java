/*
 * Forwards the refresh list's load-more and pull-to-refresh events to the owning activity's
 * queryMore and refresh hooks, so subclasses only override those methods.
 */
package com.cybero.sns.android.anywhered.app;

import com.cybero.sns.android.anywhered.app.baseview.RefreshListView.OnRefreshListener;

final class RefreshListenerAdapter implements OnRefreshListener {
	final RefreshListActivity owner;
	RefreshListenerAdapter(RefreshListActivity refreshableListActivity) {
		owner = refreshableListActivity;
	}
	@Override
	public final void onQueryMore() {
		owner.queryMore();
	}
	@Override
	public final void onRefresh() {
		owner.refresh();
	}
}
