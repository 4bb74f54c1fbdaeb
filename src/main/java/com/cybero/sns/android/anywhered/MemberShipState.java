/*
 * Holds a DiscoverListTask slot and a Context alongside the owning MemberShipActivity; the
 * constructor sets the activity and context and leaves the task null.
 */
package com.cybero.sns.android.anywhered;

import android.content.Context;

import com.cybero.sns.android.anywhered.tasks.DiscoverListTask;

final class MemberShipState {
	DiscoverListTask task;
	
	Context context;
	
	final MemberShipActivity activity;

	public MemberShipState(MemberShipActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
}
