/*
 * Holds the list rows and the two running tasks for one FateFragment view; it is made in
 * onViewCreated and dropped in onDestroy.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.FateUsersTask2;
import com.cybero.sns.android.anywhered.tasks.ImgLinksTask;

import java.util.ArrayList;
import java.util.List;

final class FateState {
	List<FateGroup> groups = new ArrayList<FateGroup>();
	FateUsersTask2 fateTask;
	ImgLinksTask topImageTask;

	public FateState() {
	}
}
