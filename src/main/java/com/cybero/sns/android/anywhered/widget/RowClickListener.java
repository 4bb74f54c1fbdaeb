/*
 * Forwards a tap on a row's item layout to the adapter's UserItemListener as onRowClick, passing
 * that row's UserData.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

import com.ixvodex.hissian.result.UserData;

final class RowClickListener implements View.OnClickListener
{
	final UserListAdapter adapter;

	RowClickListener(UserListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		// Taps are dropped when the adapter has no listener set.
		if (adapter.listener != null)
		{
			Integer position = (Integer)v.getTag();
			adapter.listener.onRowClick(adapter.getItem(position));
		}
	}
}
