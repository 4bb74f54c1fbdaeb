/*
 * Groups a VipListFragment, a Context and a DiscoverListTask slot into one object.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Context;

import com.cybero.sns.android.anywhered.tasks.DiscoverListTask;

final class ContextHolder {
	public ContextHolder(VipListFragment fragment, Context mContext) {
		this.fragment = fragment;
		this.context = mContext;
	}

	/**
	 * Not set by the constructor, so it starts null.
	 */
	DiscoverListTask task;
	final VipListFragment fragment;
	Context context;
}
