/*
 * Reports the adapter's string at a fixed position to its OnTextSelectedListener when the row's
 * text is clicked.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final StringListAdapter adapter;
    private final int position;

    ItemClickListener(StringListAdapter stringlistadapter, int position) {
        adapter = stringlistadapter;
        this.position = position;
    }

    public final void onClick(View view) {
        // The string is read from the adapter's current list at click time, not when the listener
        // was created.
        adapter.listener.onTextSelected(adapter.items.get(position));
    }
}
