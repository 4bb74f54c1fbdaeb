/*
 * Base for fragments that list users page by page. onViewCreated builds the adapter in the mode
 * from getMode and creates a fresh PagedListState. refresh, queryMore and taps on a null list item
 * then start FindUsersTask, which calls the subclass's loadPage with an offset and writes back
 * into state, adapter, pageSize and loading. Row actions go through PagedListItemListener to
 * RelationRequestTask. That task uses showProgress, dismissProgress, friendDb and
 * broadcastManager, and reloads through loadUsers.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.widget.BaseGroupAdapter;
import com.cybero.sns.android.anywhered.widget.UserItemListener;
import com.cybero.sns.android.anywhered.widget.UserListAdapter;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * common abstract paged list fragment.
 */
public abstract class PagedListFragment extends RefreshListFragment
{

	static final boolean DEBUG = AppConfig.debug;

	/**
	 * 满一页时是否把列表的副本交给适配器。
	 */
	boolean paged = true;
	/**
	 * This holds the user list and the running tasks shared with FindUsersTask and
	 * RelationRequestTask. It is null until onViewCreated.
	 */
	PagedListState state;
	UserListAdapter adapter;

	private ProgressDialog progressDialog;
	LocalBroadcastManager broadcastManager;
	/**
	 * FindUsersTask sets this to 20 on a first page and adds 20 for each appended page.
	 */
	int pageSize;
	FriendSqlHelper friendDb;
	/**
	 * This guards load-more so that a second page request cannot start while one is running.
	 * FindUsersTask clears it.
	 */
	boolean loading;
	private UserItemListener itemListener = new PagedListItemListener(this);

	protected int mode;


	/**
	 * The new dialog is made cancelable, and its reference is kept so that dismissProgress and
	 * onPause can close it.
	 */
	void showProgress(String title, String message) {
		progressDialog = null;
		progressDialog = ProgressDialog.show(getActivity(), title, message);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Called by FindUsersTask on its background thread. Any exception thrown here is reported to
	 * onLoadFailed.
	 */
	protected abstract List<UserData> loadPage(int offset);

	@Override
	public final void refresh() {
		loadUsers(false, 0);
	}

	@Override
	public final void onListItemClick(AdapterView<?> l, View v, int position, long id) {
		if (l.getAdapter() != null) {
			UserData user = adapter.getItem(position);
			// A null item at the tapped position starts the next page, unless a load is already
			// running.
			if (user == null && !loading) {

				adapter.setLoading(true);
				loading = true;

				// The offset is the number of users already held. For example, with 40 loaded, the
				// next page starts at 40.
				loadUsers(true, state.users.size());
			}
		}
	}

	public final void loadUsers(boolean more, int offset) {
		// A fresh load gives the adapter a new empty list at once, so old rows vanish while the
		// task runs.
		if (!more) {
			state.users = new ArrayList<>();
			((BaseGroupAdapter)adapter).setItems(state.users);
		}

		state.loadTask = new FindUsersTask(this, more, offset);
		state.loadTask.executeParallel();
	}

	/**
	 * Default mode 3. RelationRequestTask reads it to send a follow request.
	 */
	protected int getMode() {
		return 3;
	}

	@Override
	public final void queryMore() {
		if (!loading) {
			adapter.setLoading(true);
			loading = true;

			loadUsers(true, state.users.size());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		progressDialog = null;
	}

	@Override
	public void onPause() {
		super.onPause();
	    adapter.pause();
		dismissProgress();
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.resume();
		// state.loading stays true while a relation request runs. onPause dismissed the dialog, so
		// it is shown again here.
		if (state.loading) {
			showProgress(getResources().getString(R.string.wait), getResources().getString(R.string.sending_new_friend_request));
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (DEBUG) Log.d("RequestFriendsListActivity", "onViewCreated()");
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		friendDb = getMyApplication().getSqlHelperUser();

		// mode is cached from getMode here, so RelationRequestTask's reads of the field and of
		// getMode agree.
		mode = getMode();
		adapter = new UserListAdapter(getActivity(), itemListener, mode);
		setListAdapter(adapter);

		// The state is created after setListAdapter. refresh, queryMore and the tasks need it, so
		// they must not run before this method.
		state = new PagedListState();
	}
}
