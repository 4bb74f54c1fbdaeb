/*
 * Settings shared by grid-style adapters: the column count and item click and long-click
 * listeners.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.AdapterView;

public interface GridAdapterConfig {
    
    public void setColumnCount(int columnCount);

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener);
    
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener itemLongClickListener);
}
