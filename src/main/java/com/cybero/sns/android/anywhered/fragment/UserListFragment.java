/*
 * Shows a refreshable list of users whose source is chosen by fragmentType, which comes from the
 * arguments set by newInstance and is 2 when absent. UserListLoader2 starts the tasks, and
 * UserListCallback appends the results to loader.users and the adapter. loader.refreshing tells
 * the callback to clear the old items first. A local broadcast receiver, registered in onCreate
 * and removed in onDestroy, refreshes the list on friend pushes for types 4 and 5.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.BaseListAdapter;
import com.cybero.sns.android.anywhered.widget.UserListAdapter2;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.UserData;

public final class UserListFragment extends RefreshListFragment {
	// Fragment的类型
	public int fragmentType;

	boolean firstLoad = false;
	UserListAdapter2 adapter;

	BaseListAdapter<UserData> currentAdapter;
	UserListLoader2 loader;
	private LocalBroadcastManager broadcastManager;
	private BroadcastReceiver pushReceiver = new PushReceiver2(this);

	TaskCallback loadCallback = new UserListCallback(this);

	public static UserListFragment newInstance(int type, Integer userId) {
		UserListFragment fragment = new UserListFragment();

		Bundle bundle = new Bundle();

		// The user id goes into the arguments only when it is non-null. Without it, onCreate falls
		// back to the stored current user id.
		if (userId != null) {
			bundle.putInt("com.qualera.peiban.Anywhered.EXTRA_USER_ID", userId);
		}
		bundle.putInt(FRAGMENT_FLAG, type);

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void refresh() {
		adapter.notifyDataSetChanged();
		// Marking refreshing before loadUsers(0, true) makes the callback clear the adapter's
		// items when the new batch arrives.
		loader.refreshing = true;
		adapter.reset();
		loader.loadUsers(0, true);
	}

	@Override
	public void onListItemClick(AdapterView<?> l, View v, int position, long id) {
		// A user type of 0 gets the login-or-register dialog instead of the profile screen.
		if ((PreferenceCacheHelper.getUserType(mAnywhered)) == 0) {
			DialogUtils.openLoginOrRegister(getActivity());
		} else {
			UserData user = currentAdapter.getItem(position);
			if (user != null) {
				Intent i = new Intent(getActivity(),
						FriendAndStrangerInfoActivity.class);
				i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", user.getId());
				i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", user.getPhoto());
				i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", user);
				startActivity(i);
			}
		}
	}

	@Override
	public void queryMore() {
		// The offset is the number of users already loaded, so 40 users give start 40. Only types
		// 4 and 5 use it; types 2 and 3 append through the shared list instead.
		loader.loadUsers(loader.users.size(), false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		Integer userId;
		if (args != null
				&& args.containsKey("com.qualera.peiban.Anywhered.EXTRA_USER_ID")) {
			userId = args.getInt("com.qualera.peiban.Anywhered.EXTRA_USER_ID");
		} else {
			userId = PreferenceCacheHelper.getUserId(mAnywhered);
		}

		// 此处对具体的Fragment进行区别
		fragmentType = 2;
		if (args != null && args.containsKey(FRAGMENT_FLAG)) {
			fragmentType = args.getInt(FRAGMENT_FLAG);
		}
		// The loader must exist before the adapter, because the adapter is given loader.users as
		// its items.
		loader = new UserListLoader2(this, userId, fragmentType);

		adapter = new UserListAdapter2(getActivity(), getMyApplication(), true);
		adapter.setItems(loader.users);

		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// LocalBroadcastManager delivers only in-process broadcasts. This registration is matched
		// by the unregister call in onDestroy.
		broadcastManager.registerReceiver(pushReceiver, new IntentFilter(
				"com.cybero.sns.android.anywhered.push.INTENT_BROADCASE"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		broadcastManager.unregisterReceiver(pushReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		adapter.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.resume();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (fragmentType == 2) {
			currentAdapter = adapter;
			setColumnNum(1);
		} else if (fragmentType == 3) {
			currentAdapter = adapter;
			setColumnNum(1);
		} else if (fragmentType == 4) {
			currentAdapter = adapter;
			setColumnNum(1);
		} else if (fragmentType == 5) {
			currentAdapter = adapter;
			setColumnNum(1);
		}
		listView.setAdapter(currentAdapter);

		// 自动加载一次数据
		manualRefresh(false);

		// The first load uses offset 0 without refresh mode, so types 2 and 3 pass loader.users to
		// their task.
		loader.loadUsers(0, false);

	}

	@Override
	public int refreshTime() {
		return RefreshListFragment.REFRESH_TIME;
	}
}
