/*
 * On the search button, takes the typed text as the fragment's search name, runs the search chosen
 * by searchType, then hides the soft keyboard.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class SearchButtonListener implements View.OnClickListener {
	final AddFriendFragment fragment;

	SearchButtonListener(final AddFriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.searchName = fragment.searchInput.getText().toString();
		// Types outside 1 to 3 load nothing, though the keyboard is still hidden.
		switch (fragment.searchType) {
		case 1:
			fragment.searchInput.setHint("昵称/邮件/陪伴号");
			fragment.loadUsers(false, 0);
			fragment.setEnableRefresh(false);
			break;
		case 2:
			// For types 2 and 3 with incomplete info, the info is marked completed, the tip
			// hidden, the title set and EditUserFileTask run instead of a user load.
			if (fragment.needCompleteInfo) {
				AddFriendFragment.markInfoCompleted(fragment);
				fragment.tipView.setVisibility(View.GONE);
				fragment.activity.setTitle("搜索同事");
				new EditUserFileTask(fragment).executeParallel(new Void[0]);
			} else {
				fragment.loadUsers(false, 0);
				fragment.setEnableRefresh(false);
			}

			break;
		case 3:
			if (fragment.needCompleteInfo) {
				AddFriendFragment.markInfoCompleted(fragment);
				fragment.tipView.setVisibility(View.GONE);
				fragment.activity.setTitle("搜索同学");
				new EditUserFileTask(fragment).executeParallel(new Void[0]);
			} else {
				fragment.loadUsers(false, 0);
				fragment.setEnableRefresh(false);
			}
			break;
		}
		try {
			// Errors from hiding the keyboard are ignored so they cannot interrupt the search.
			fragment.inputMethodManager.hideSoftInputFromWindow(fragment.searchButton.getWindowToken(), 0);
		} catch (Exception e) {
		}
	}

}
