package com.cybero.sns.android.anywhered.fragment;

import android.content.Context;

import com.cybero.sns.android.anywhered.tasks.DiscoverListTask;

final class ContextHolder {
	public ContextHolder(VipListFragment mActivity, Context mContext) {
		this.mActivity = mActivity;
		this.context = mContext;
	}

	DiscoverListTask task;
	final VipListFragment mActivity;
	Context context;
}
