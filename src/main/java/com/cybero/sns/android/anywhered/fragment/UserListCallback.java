/*
 * Applies user-list task results to a UserListFragment. A null result is reported through
 * onLoadFailed. Otherwise, if the loader is refreshing, the adapter's items are cleared first, and
 * then the batch is appended to loader.users and pushed to currentAdapter.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.ChanceData;
import com.ixvodex.hissian.result.UserData;

import java.util.List;

final class UserListCallback extends TaskCallback {
	final UserListFragment fragment;

	UserListCallback(UserListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int type, Object result, Exception error) {
		if (result == null) {
			fragment.onLoadFailed(error);
		} else {
			// refreshing is set by the fragment's refresh() and reset here once a list result is
			// applied.
			if (fragment.loader.refreshing) {
				fragment.adapter.getItems().clear();
			}
			switch (type) {
			// 72 and 73 are the values loadChance passes for fragment types 5 and 4. Type 75 is
			// handled the same way.
			case 72:
			case 73: {
				List<UserData> list = (List<UserData>) result;
				if (fragment.loader.refreshing) {
					fragment.loader.refreshing = false;
				}
				fragment.loader.addUsers(list);
				fragment.currentAdapter
						.setItems(fragment.loader.users);
				// The flag is true only for a batch of at least 20 users: 20 gives true and 8
				// gives false.
				fragment.onLoadComplete(list.size() >= 20);
				break;
			}
			case 75: {
				List<UserData> list = (List<UserData>) result;
				if (fragment.loader.refreshing) {
					fragment.loader.refreshing = false;
				}
				fragment.loader.addUsers(list);
				fragment.currentAdapter
						.setItems(fragment.loader.users);
				fragment.onLoadComplete(list.size() >= 20);
				break;
			}
			case 14:
			case 15: {
				// onLoadComplete(true) runs before the payload is checked. When ChanceData has no
				// user list, it is followed by onLoadComplete(false) and no users are added.
				fragment.onLoadComplete(true);
				ChanceData data = (ChanceData) result;
				if (data == null || data.getUsers() == null) {
					fragment.onLoadComplete(false);
					break;
				}
				fragment.showAddress(data.getAddress());
				List<UserData> list = data.getUsers();

				if (fragment.loader.refreshing) {
					fragment.loader.refreshing = false;
				}
				fragment.loader.addUsers(list);
				fragment.currentAdapter
						.setItems(fragment.loader.users);
				fragment.onLoadComplete(list.size() >= 20);
				break;
			}
			default:
				break;
			}
		}
	}

}
