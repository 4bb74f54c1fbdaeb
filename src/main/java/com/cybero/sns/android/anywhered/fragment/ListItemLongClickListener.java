/*
 * Long-press counterpart of ListItemClickListener; passes the press to onListItemLongClick and
 * returns its answer as the consumed flag.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.widget.AdapterView;

final class ListItemLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    ListItemLongClickListener(RefreshListFragment fragment)
    {
        this.fragment = fragment;
    }

    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        // Single-column mode drops position 0 and positions past the last group, returning false
        // so the press is not consumed, and shifts the rest down by one.
        if(fragment.columnNum != 1)
            return fragment.onListItemLongClick(adapterview, view, i, l);
        else
        if(i <= 0 || i - 1 >= fragment.listView.getGroupCount())
            return false;
        else
            return fragment.onListItemLongClick(adapterview, view, i - 1, l);
    }

    final RefreshListFragment fragment;
}
