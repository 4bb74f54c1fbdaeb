/*
 * Starts a ChancePeopleTask for an MbcFragment, handing it either a fresh list or the shared users
 * list, with the fragment's fetchCallback receiving the result.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.ChancePeopleTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

final class UserListLoader {

	List<UserData> users;
	private ChancePeopleTask task;
	private MbcFragment fragment;

	public UserListLoader(MbcFragment fragment) {
		this.fragment = fragment;
		this.users = new ArrayList<>();
	}

	public final void load(boolean autoLoad) {
		// A new task starts only when cancelRunningTask returns true for the current task.
		if (CommonUtil.cancelRunningTask(this.task)) {
			// An auto load gets a new empty list, while any other load gets users itself and so
			// works on the existing entries.
			if (autoLoad) {
				this.task = new ChancePeopleTask(this.fragment.getActivity(), new ArrayList<UserData>(), autoLoad, this.fragment.fetchCallback);
			} else {
				this.task = new ChancePeopleTask(this.fragment.getActivity(), this.users, autoLoad, this.fragment.fetchCallback);
			}
			this.task.executeParallel(new Void[0]);
		}
	}
}
