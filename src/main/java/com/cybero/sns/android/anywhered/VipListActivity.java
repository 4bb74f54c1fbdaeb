/*
 * Member list screen that shows a list of UserData through UserListAdapter2. While the list is
 * empty, loadUsers first tries the cached list, and otherwise pages through VipUsersTask using the
 * list size as the offset. Results come back through VipListResultCallback into addUsers. The
 * isRefresh flag decides whether a batch replaces the list and rewrites the cache, or is appended
 * to it.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;

import com.cybero.sns.android.anywhered.app.RefreshListActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.tasks.VipUsersTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.UserListAdapter2;
import com.ixvodex.hissian.result.UserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员列表页面
 *
 */
public class VipListActivity extends RefreshListActivity {

	private UserListAdapter2 listAdapter;
	private VipUsersTask loadTask;
	private Anywhered app;
	/**
	 * True while the next batch should replace the list and be cached; refresh sets it and
	 * queryMore clears it.
	 */
	private boolean isRefresh = true;
	/**
	 * The adapter is given this same list through setItems, so changes to it show after
	 * notifyDataSetChanged.
	 */
	private List<UserData> users = new ArrayList<UserData>();

	private TaskCallback loadCallback = new VipListResultCallback(this);
	
	private void loadUsers() {
		// Nothing is loaded unless cancelRunningTask returns true for the previous task.
		if (CommonUtil.cancelRunningTask(loadTask)) {
			if (users.isEmpty()) {
				List<UserData> cachesSours = null;
				try {
					cachesSours = app.cacheReadObject(List.class,"vip_LIST_PEOPLE",10.0);
				} catch (Exception e) {
				}
				// A cache hit fills the list and ends the refresh without starting a task.
				if (cachesSours != null) {
					addUsers(cachesSours);
                    completeRefresh(true);
					return;
				}
			}

            // An offset of 0 reloads from the top; otherwise the current size is the offset, so 20
            // loaded users ask for the page that follows them.
            if (isRefresh) {
                loadTask = new VipUsersTask(this,0, loadCallback);
            } else {
                loadTask = new VipUsersTask(this,users.size(), loadCallback);
            }
			
			loadTask.executeParallel();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("会员专区");
		app = (Anywhered) getApplication();
		listAdapter = new UserListAdapter2(this, (Anywhered) getApplication(),true);
		listAdapter.setItems(users);
		getListView().setAdapter(listAdapter);
		isRefresh = false;
		manualRefresh();
		loadUsers();
	}

	@Override
	public final void onItemSelected(int position) {
		// The profile screen receives the user's id, photo and the whole UserData object.
		final UserData ud = listAdapter.getItem(position);
		Intent intent = new Intent(this,FriendAndStrangerInfoActivity.class);
		intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", ud.getId());
		intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", ud.getPhoto());
		intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", ud);
		startActivity(intent);
	}

	public final void addUsers(final List<UserData> users) {
		if (isRefresh) {
			// A separate copy is written to the cache, and then the shown list is replaced.
			final List<UserData> copies = new ArrayList<UserData>();
			copies.addAll(users);
			app.cacheSaveObject(
					(Serializable) copies,
					"vip_LIST_PEOPLE");
			this.users.clear();
			this.users.addAll(users);
		} else {
			this.users.addAll(users);
		}

		// One notification covers both the replace and the append case.
		listAdapter.notifyDataSetChanged();

	}

	/** more pages are asked for only while the last page came full */
	final void setLoadMoreEnabled(boolean enabled) {
		refreshListView.setEnableQueryMore(enabled);
	}

	@Override
	public final void queryMore() {
		isRefresh = false;
		loadUsers();
	}

	@Override
	public final void refresh() {
		listAdapter.reset();
		isRefresh = true;
		loadUsers();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are forwarded to the adapter so that it follows the activity's
		// lifecycle.
		listAdapter.pause();
	};

	@Override
	protected void onResume() {
		super.onResume();
		listAdapter.resume();
	};
}
