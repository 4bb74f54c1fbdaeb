/*
 * Forwards a grid cell click to the adapter's item click listener, using the item index stored in
 * the cell's tag.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class PageItemClickListener implements View.OnClickListener {
    final GridPagerAdapter2 adapter;

    PageItemClickListener(GridPagerAdapter2 gridpageradapter2) {
        adapter = gridpageradapter2;
    }

    public final void onClick(View view) {
        Object obj = view.getTag();
        if (adapter.itemClickListener != null && obj != null) {
            int position = ((Integer) obj).intValue();
            // Placeholder cells past the data are ignored. The listener receives a null parent and
            // an id of -1.
            if (position < adapter.getDataCount())
                adapter.itemClickListener.onItemClick(null, view, position, -1L);
        }
    }
}
