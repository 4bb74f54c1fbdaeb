/*
 * Routes the two PersonCenterData load results back to the fragment: task 29 carries the user
 * record, task 46 the status record, and any other id is ignored. A non-null result sets the
 * matching loaded flag and applies it, while null clears the flag and shows an error toast.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserStatusData;

final class PersonCenterLoadCallback extends TaskCallback {
	final PersonCenterFragment owner;

	PersonCenterLoadCallback(PersonCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int taskId, Object result, Exception e) {
		if (taskId == 29) {
			UserData user = (UserData) result;
			if (user != null) {
				// The user record and its VIP flag are cached before the record is applied, and
				// then the status load is chained.
				owner.userLoaded = true;
				PreferenceCacheHelper.saveUserData(owner
						.getActivity(), user);
				PreferenceCacheHelper.saveVipStatus(owner.getActivity(), user.isVip());
				owner.applyUserData(user);
				owner.personData.loadUserStatus(owner.loadCallback);
			} else {
				owner.userLoaded = false;
				NotificationsUtil.showErrorToast(owner
						.getActivity(), e);
			}
		} else if (taskId == 46) {
			UserStatusData status = (UserStatusData) result;
			if (status != null) {
				owner.statusLoaded = true;
				owner.applyUserStatus(status);
				owner.personData.userStatus = status;
			} else {
				owner.statusLoaded = false;
				NotificationsUtil.showErrorToast(owner
						.getActivity(), e);
			}
		}
	}
}
