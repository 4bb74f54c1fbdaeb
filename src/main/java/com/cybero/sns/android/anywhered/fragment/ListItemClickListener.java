/*
 * Forwards list taps to the owning RefreshListFragment, translating positions when the list is in
 * single-column mode.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    ListItemClickListener(RefreshListFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // In single-column mode, position 0 and any position past the last group are dropped, and
        // the rest shift down by one, so a tap at 3 reaches the fragment as 2.
        if(fragment.columnNum != 1)
            fragment.onListItemClick(adapterview, view, i, l);
        else if(i > 0 && i - 1 < fragment.listView.getGroupCount()) // 第一个是headerview
            fragment.onListItemClick(adapterview, view, i - 1, l);
    }

    final RefreshListFragment fragment;
}
