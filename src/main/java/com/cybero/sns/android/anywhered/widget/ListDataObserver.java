/*
 * Data observer that forwards adapter changes to HorizontialListView. A change marks the data as
 * changed under the list's lock, and an invalidation resets the list. In both cases the list then
 * redraws and lays out again.
 */
package com.cybero.sns.android.anywhered.widget;

import android.database.DataSetObserver;

final class ListDataObserver extends DataSetObserver {

	final HorizontialListView list;
	
	ListDataObserver(HorizontialListView listView) {
		this.list = listView;
	}

	public void onChanged() {
		synchronized (list) {
			HorizontialListView.markDataChanged(list);
		}
		list.invalidate();
		list.requestLayout();
	}

	public void onInvalidated() {
		list.reset();
		list.invalidate();
		list.requestLayout();
	}
}
