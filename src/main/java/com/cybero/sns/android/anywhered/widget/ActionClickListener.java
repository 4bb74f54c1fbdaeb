/*
 * Forwards a tap on a row's action button to the adapter's UserItemListener as onActionClick,
 * passing that row's UserData.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

import com.ixvodex.hissian.result.UserData;

final class ActionClickListener implements View.OnClickListener
{
	final UserListAdapter adapter;

	ActionClickListener(UserListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		// UserListAdapter.getView stores the row position as this button's tag.
		Integer position = (Integer)v.getTag();
		adapter.listener.onActionClick(adapter.getItem(position));
	}
}
