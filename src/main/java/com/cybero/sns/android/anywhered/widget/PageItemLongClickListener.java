/*
 * Forwards a grid cell long click to the adapter's item long-click listener, using the index in
 * the cell's tag.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class PageItemLongClickListener implements View.OnLongClickListener {
	final GridPagerAdapter2 adapter;

	PageItemLongClickListener(GridPagerAdapter2 gridpageradapter2) {
		this.adapter = gridpageradapter2;
	}

	public final boolean onLongClick(View view) {
		Object obj = view.getTag();
		if (adapter.itemLongClickListener != null && obj != null) {
			int i = ((Integer) obj).intValue();
			if (i < adapter.getDataCount())
				return adapter.itemLongClickListener.onItemLongClick(null, view, i, -1L);
		}
		// Without a listener or a real item, the long click is reported as not handled.
		return false;
	}
}
