package com.cybero.sns.android.anywhered;

import android.view.View;

final class SearchButtonListener implements View.OnClickListener {
	final AddFriendFragment activity;

	SearchButtonListener(final AddFriendFragment activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchName = activity.searchInput.getText().toString();
		switch (activity.searchType) {
		case 1:
			activity.searchInput.setHint("昵称/邮件/陪伴号");
			activity.loadUsers(false, 0);
			activity.setEnableRefresh(false);
			break;
		case 2:
			if (activity.needCompleteInfo) {
				AddFriendFragment.markInfoCompleted(activity);
				activity.tipView.setVisibility(View.GONE);
				activity.activity.setTitle("搜索同事");
				new EditUserFileTask(activity).executeParallel(new Void[0]);
			} else {
				activity.loadUsers(false, 0);
				activity.setEnableRefresh(false);
			}

			break;
		case 3:
			if (activity.needCompleteInfo) {
				AddFriendFragment.markInfoCompleted(activity);
				activity.tipView.setVisibility(View.GONE);
				activity.activity.setTitle("搜索同学");
				new EditUserFileTask(activity).executeParallel(new Void[0]);
			} else {
				activity.loadUsers(false, 0);
				activity.setEnableRefresh(false);
			}
			break;
		}
		try {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.searchButton.getWindowToken(), 0);
		} catch (Exception e) {
		}
	}

}
