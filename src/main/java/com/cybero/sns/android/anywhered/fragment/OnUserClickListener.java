/*
 * Callback for a tap on a user; ProfileOpener implements it.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.ixvodex.hissian.result.UserData;

public abstract interface OnUserClickListener {
	public abstract void onUserClick(UserData ud);
}
