/*
 * Starts the network task that matches a UserListFragment's type and keeps the users list that its
 * callback appends to. Each type has its own task field. A new task is created and started only
 * when CommonUtil.cancelRunningTask returns true for the previous task in that field.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.FollowListTask;
import com.cybero.sns.android.anywhered.tasks.LikedListTask;
import com.cybero.sns.android.anywhered.tasks.VisitorsTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * 调用的网络请求工具 想用异步回调哟
 * 
 */
final class UserListLoader2 {
	private UserListFragment fragment;
	private int type;
	private Integer userId;

	List<UserData> users;

	/**
	 * Set by the fragment's refresh() and cleared by UserListCallback after the next list result.
	 */
	boolean refreshing;

	private LikedListTask friendTask;
	private VisitorsTask strangerTask;
	private FollowListTask chanceTask;

	public UserListLoader2(UserListFragment fragment, Integer userId, int type) {
		this.fragment = fragment;
		this.userId = userId;
		this.type = type;

		users = new ArrayList<UserData>();
	}

	private void loadChance(int start, int type) {
		// Types 4 and 5 share chanceTask and therefore the same cancelRunningTask check.
		if (CommonUtil.cancelRunningTask(chanceTask)) {
			chanceTask = new FollowListTask(fragment.getActivity(), start,
					type, fragment.loadCallback);
			chanceTask.executeParallel(new Void[0]);
		}
	}

	public void loadUsers(int start, boolean isRefresh) {
		switch (type) {
		case 2: {
			if (CommonUtil.cancelRunningTask(friendTask)) {
				// A refresh hands the task a new empty list; otherwise the accumulated users list
				// is passed. start is not used for types 2 and 3.
				List<UserData> list = isRefresh ? new ArrayList<UserData>()
						: users;
				friendTask = new LikedListTask(fragment.getActivity(),
						isRefresh, list, fragment.loadCallback);
				friendTask.executeParallel(new Void[0]);
			}
			break;
		}
		case 3: {
			if (CommonUtil.cancelRunningTask(strangerTask)) {
				List<UserData> list = isRefresh ? new ArrayList<UserData>()
						: users;
				strangerTask = new VisitorsTask(fragment.getActivity(),
						userId, isRefresh, list, fragment.loadCallback);
				strangerTask.executeParallel(new Void[0]);
			}
			break;
		}
		// Fragment type 4 maps to request type 73 and type 5 to 72. Any other type starts nothing.
		case 4:
			loadChance(start, 73);
			break;
		case 5:
			loadChance(start, 72);
			break;
		default:
			break;
		}
	}

	public void addUsers(List<UserData> users) {
		this.users.addAll(users);
	}
}
