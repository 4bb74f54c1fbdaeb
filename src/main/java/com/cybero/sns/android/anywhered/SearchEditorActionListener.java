/*
 * Handles the search key on the add-friend search field. It hides the keyboard, stores the query
 * and acts on the fragment's searchType. Type 1 searches users directly. Types 2 and 3 first run
 * EditUserFileTask if the profile is incomplete, otherwise they search.
 */
package com.cybero.sns.android.anywhered;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final AddFriendFragment owner;
	private final InputMethodManager inputMethodManager;

	SearchEditorActionListener(final AddFriendFragment owner, final InputMethodManager im) {
		this.owner = owner;
		this.inputMethodManager = im;

	}

	@Override
	public final boolean onEditorAction(final TextView v, final int actionId,
			final KeyEvent event) {
		try {
			// Hiding the keyboard is best effort; any exception is ignored.
			this.inputMethodManager.hideSoftInputFromWindow(
					this.owner.searchInput.getWindowToken(), 0);
		} catch (Exception e) {
		}
		String key = this.owner.searchInput.getText().toString();
		// An empty query does nothing beyond hiding the keyboard.
		if (!TextUtils.isEmpty(key)) {
			this.owner.searchName = key;
			switch (this.owner.searchType) {
			case 1:
				this.owner.searchInput.setHint("昵称/邮件/陪伴号");
				// loadUsers(false, 0) starts the search, and pull-to-refresh is turned off for its
				// results.
				this.owner.loadUsers(false, 0);
				this.owner.setEnableRefresh(false);
				break; // 按昵称搜索
			case 2:
				// When information is missing, the fragment is marked complete and the tip is
				// hidden before the profile task runs; that task is started here instead of a
				// search.
				if (this.owner.needCompleteInfo) {
					AddFriendFragment.markInfoCompleted(this.owner);
					this.owner.tipView.setVisibility(View.GONE);
					this.owner.activity.setTitle("搜索同事");
					new EditUserFileTask(this.owner).executeParallel(
							new Void[0]);
				} else {
					this.owner.loadUsers(false, 0);
					this.owner.setEnableRefresh(false);
				}
				break;
			case 3:
				if (this.owner.needCompleteInfo) {
					AddFriendFragment.markInfoCompleted(this.owner);
					this.owner.tipView.setVisibility(View.GONE);
					this.owner.activity.setTitle("搜索同学");
					new EditUserFileTask(this.owner).executeParallel(
							new Void[0]);
				} else {
					this.owner.loadUsers(false, 0);
					this.owner.setEnableRefresh(false);
				}
				break;
			// Any other searchType only stores searchName.
			default:
				break;
			}
			try {
				// This second hide uses the fragment's own input manager and the search button's
				// window token.
				this.owner.inputMethodManager.hideSoftInputFromWindow(
						this.owner.searchButton.getWindowToken(), 0);
			} catch (Exception e) {
			}
		}
		// Returning false leaves the default editor action to run as well.
		return false;// 默认功能不覆盖
	}
}
