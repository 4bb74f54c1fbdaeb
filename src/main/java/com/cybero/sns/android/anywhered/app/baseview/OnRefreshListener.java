/*
 * Callback contract for a list asking its host to refresh or load more.
 */
package com.cybero.sns.android.anywhered.app.baseview;

public interface OnRefreshListener {
		
	public void onRefresh();
	public void onQueryMore();
	
}
