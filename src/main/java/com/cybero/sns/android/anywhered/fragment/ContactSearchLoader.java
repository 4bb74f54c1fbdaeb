/*
 * Starts a fresh ContactLoadTask for each keyword with executeParallel, keeping the latest one in
 * searchTask.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.AddGroupMemberTask;

final class ContactSearchLoader {
	ContactLoadTask searchTask;
	  AddGroupMemberTask loadTask;

	  final FriendsListFragment fragment;

	ContactSearchLoader(FriendsListFragment fragment) {
	    this.fragment = fragment;
	  }

	  public final void search(String keyword) {
		  // An earlier running task is not cancelled here.
		  searchTask = new ContactLoadTask(this.fragment, keyword);
	    searchTask.executeParallel(new String[0]);
	  }
}
