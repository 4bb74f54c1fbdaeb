/*
 * Sends the text in AddFriendFragment's search box to the server as the user's company (searchType
 * 2) or college (searchType 3). On success it caches that value locally; otherwise it shows an
 * error toast. Either way it then reloads the fragment's user list. Any exception from the
 * background call is caught and kept for the toast rather than thrown.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.util.NotificationsUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.UserFileParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.UserData;

/**
 * 
 * 更新用户资料
 *
 */
final class EditUserFileTask extends BaseTask {
	final AddFriendFragment fragment;
	private Exception exception;
	EditUserFileTask(final AddFriendFragment fragment) {
		this.fragment = fragment;
	}
	private BaseData editUserFile() {
		BaseData baseData = null;
		try {
			String college = null;
			String company = null;
			// For a searchType other than 2 or 3 both fields stay null and the request is still
			// sent.
			if (fragment.searchType == 2) {
				company = fragment.searchInput.getText().toString();
			} else if (fragment.searchType == 3) {
				college = fragment.searchInput.getText().toString();
			}
			UserFileParam userFileParam = new UserFileParam();
			userFileParam.setCollege(college);
			userFileParam.setCompany(company);
			baseData = AnywhereClient.getInstance().getUserApi().editUserFile(userFileParam, null);
		} catch (Exception e) {
			// baseData stays null, so onPostExecute takes the error branch.
			exception = e;
		}
		return baseData;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return editUserFile();
	}
	@Override
	protected void onPostExecute(Object param) {
		BaseData result = (BaseData) param;
		super.onPostExecute(result);
		if (result != null && result.getResult().equals("success")) {
			Toast.makeText(fragment.getActivity(), "更新个人资料成功！", Toast.LENGTH_SHORT).show();
			UserData userData = new UserData();
			// Reads the input box again at completion, so the cached value is whatever it holds
			// now, not what was sent.
			if (fragment.searchType == 2) {
				userData.setCompany(fragment.searchInput.getText().toString());
			} else if (fragment.searchType == 3) {
				userData.setCollege(fragment.searchInput.getText().toString());
			}
			PreferenceCacheHelper.saveUserData(fragment.getActivity(), userData);
		} else {
			NotificationsUtil.showErrorToast(fragment.getActivity(), exception);
		}
		// Runs after both branches, so the list reloads whether or not the update succeeded.
		fragment.setEnableRefresh(false);
		fragment.loadUsers(false, 0);
	}
}
