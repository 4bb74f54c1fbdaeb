/*
 * Holds the current CallListTask for CallStatFragment, so refresh and onPause cancel or replace
 * the same task.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.CallListTask;

final class CallStatTaskHolder {
	final CallStatFragment owner;
	CallListTask task;

	public CallStatTaskHolder(
		final CallStatFragment owner
	) {
		this.owner = owner;
	}
}
