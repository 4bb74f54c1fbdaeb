/*
 * Background task that loads one page of users for a PagedListFragment and writes the result into
 * the fragment's shared state, adapter and page size. The fragment creates it through loadUsers
 * with a flag that selects first-page or load-more handling and an offset that is passed to
 * loadPage off the main thread. On the main thread, onPostExecute either replaces the list or
 * appends to it, then reports failure or whether more pages may exist. Cancellation clears the
 * adapter's items.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.util.Log;

import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.widget.BaseGroupAdapter;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

final class FindUsersTask extends BaseTask {
	private PagedListFragment owner;
	private int offset;
	private boolean loadMore = false;
	private Exception error;

	public FindUsersTask(PagedListFragment owner, boolean more, int offset) {
		this.owner = owner;
		this.loadMore = more;
		this.offset = offset;
	}

	/**
	 * A failed load returns null and keeps the exception in error, which onPostExecute passes to
	 * onLoadFailed.
	 */
	private List<UserData> queryUsers() {
		List<UserData> users = null;
		try {
			users = owner.loadPage(offset);
		} catch (Exception e) {
			if (PagedListFragment.DEBUG) Log.d("RequestFriendsListActivity", "FindUsersTask: Exception doing find users by name", e);
			error = e;
		}
		return users;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return queryUsers();
	}

	@Override
	protected final void onCancelled() {
		if (owner != null) {
			new Exception("users search cancelled.");

			try {
				((BaseGroupAdapter)owner.adapter).setItems(new ArrayList<UserData>());
			} finally {
				owner.setListAdapter(owner.adapter);
			}
		}
	}

	@Override
	protected final void onPostExecute(Object result2) {
		List<UserData> userList = (List<UserData>) result2;
		boolean hasMore = false;

		if (PagedListFragment.DEBUG) Log.d("RequestFriendsListActivity", "FindUsersTask: onPostExecute()");
		if (owner != null) {
			// A first-page load replaces state.users with the result and resets pageSize to 20.
			if (loadMore == false) {
				PagedListFragment fragment = owner;

				try {
					if (userList != null) {
						fragment.pageSize = 20;
						fragment.state.users = userList;
						// The adapter gets a copy only for a full page in paged mode. For example,
						// 25 users with pageSize 20 gives a copy, and 12 users gives the shared
						// list itself.
						if (userList.size() >= fragment.pageSize && fragment.paged) {
							List<UserData> userPage = new ArrayList<UserData>();
							userPage.addAll(userList);
							((BaseGroupAdapter) fragment.adapter).setItems(userPage);
						} else {
							((BaseGroupAdapter) fragment.adapter).setItems(fragment.state.users);
						}
					} else {
						((BaseGroupAdapter) fragment.adapter).setItems(new ArrayList<UserData>());
					}
				} finally {
					fragment.setListAdapter(fragment.adapter);
				}
			} else {
				// The loading flags are cleared before the result is checked, so a failed
				// load-more leaves the list ready for another attempt.
				owner.loading = false;
				owner.adapter.setLoading(false);

				if (userList != null) {
					if (PagedListFragment.DEBUG) Log.d("RequestFriendsListActivity", "add more search results.");
					// pageSize grows by 20 for each appended page. For example, after the first
					// page of 20 and one more page it is 40.
					owner.pageSize += 20;
					owner.state.users.addAll(userList);

					if (owner.state.users.size() >= owner.pageSize) {
						List<UserData> userPage = new ArrayList<UserData>();
						userPage.addAll(owner.state.users);
						((BaseGroupAdapter)owner.adapter).setItems(userPage);
					} else {
						((BaseGroupAdapter)owner.adapter).setItems(owner.state.users);
					}
				}
			}
		}

		if (userList == null) {
			owner.onLoadFailed(error);
		} else {
			// A page of 20 or more users may have a successor. For example, 20 gives hasMore true
			// and 12 gives false.
			hasMore = userList.size() >= 20 ? true : false;
			owner.onLoadComplete(hasMore);
		}
	}
}
