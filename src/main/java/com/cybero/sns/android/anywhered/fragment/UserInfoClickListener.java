/*
 * Opens FriendAndStrangerInfoActivity for the user shown in a personal share list's header,
 * passing the user's id, photo and user object as extras. It is attached only to the header avatar
 * of type 0 lists. There, readArguments accepts the arguments only after finding a non-null user.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.view.View;

import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;

final class UserInfoClickListener implements View.OnClickListener {
	final ShareListFragment fragment;
	
	UserInfoClickListener(ShareListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		Intent i = new Intent(fragment.getActivity(), FriendAndStrangerInfoActivity.class);
		i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", fragment.user.getId());
		i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", fragment.user.getPhoto());
		i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", fragment.user);
		fragment.startActivity(i);
	}
}
