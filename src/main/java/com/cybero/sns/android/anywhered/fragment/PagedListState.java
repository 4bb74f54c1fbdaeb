/*
 * Mutable state shared by a PagedListFragment and its tasks: the current load and relation-request
 * tasks, the loaded users, and whether a relation request is in progress.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

final class PagedListState {
	FindUsersTask loadTask;
	RelationRequestTask requestTask;
	List<UserData> users = new ArrayList<UserData>();
	boolean loading = false;
}
