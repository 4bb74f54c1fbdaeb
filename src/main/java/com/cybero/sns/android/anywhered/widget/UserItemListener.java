package com.cybero.sns.android.anywhered.widget;

import com.ixvodex.hissian.result.UserData;

/**
 * Callbacks from UserListAdapter rows. Both receive the UserData at the clicked position.
 */
public interface UserItemListener
{
	/**
	 * Called when the action button of a row is clicked.
	 * @param user	User of the clicked row.
	 */
	public abstract void onActionClick(UserData user);
	
	/**
	 * Called when a row is clicked.
	 * @param user	User of the clicked row.
	 */
	public abstract void onRowClick(UserData user);
}
