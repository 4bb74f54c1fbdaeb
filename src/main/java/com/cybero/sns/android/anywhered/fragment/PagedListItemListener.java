/*
 * Row callbacks for a PagedListFragment's user list. An action tap marks the shared state as
 * loading and starts a RelationRequestTask for that user. A row tap opens
 * FriendAndStrangerInfoActivity with the user's id, photo and the user object as extras.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;

import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.widget.UserItemListener;
import com.ixvodex.hissian.result.UserData;

final class PagedListItemListener implements UserItemListener {
	final PagedListFragment owner;

	PagedListItemListener(PagedListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onActionClick(UserData user) {
		// This is set before the task starts so that onResume shows the progress dialog again if
		// the fragment is resumed mid-request.
		owner.state.loading = true;
		owner.state.requestTask = new RelationRequestTask(owner, user);
		owner.state.requestTask.executeParallel();
	}

	@Override
	public final void onRowClick(UserData user) {
		Intent intent = new Intent(owner.getActivity(), FriendAndStrangerInfoActivity.class);
		intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", user.getId());
		intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", user.getPhoto());
		intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", user);
		owner.startActivity(intent);
	}
}
