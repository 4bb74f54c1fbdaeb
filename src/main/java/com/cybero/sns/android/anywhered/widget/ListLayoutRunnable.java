/*
 * Runnable that asks HorizontialListView for a new layout pass when it runs, so the request can be
 * posted to run later.
 */
package com.cybero.sns.android.anywhered.widget;

final class ListLayoutRunnable implements Runnable {

	final HorizontialListView list;

	ListLayoutRunnable(HorizontialListView horizontialListView) {
		list = horizontialListView;
	}

	public void run() {
		list.requestLayout();
	}
}
