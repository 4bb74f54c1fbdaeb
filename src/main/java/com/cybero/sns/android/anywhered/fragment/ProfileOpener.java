/*
 * Opens FriendAndStrangerInfoActivity for a tapped user, passing the user's id, the user object
 * and the photo as extras; a null user is ignored. The intent uses the chat fragment's stored
 * activity as its context and is started through that fragment.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;

import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.ixvodex.hissian.result.UserData;

final class ProfileOpener implements OnUserClickListener {
	final ChatMessageFragment fragment;
	
	ProfileOpener(ChatMessageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onUserClick(UserData user) {
		if(user != null) {
			Intent i = new Intent(fragment.activity, FriendAndStrangerInfoActivity.class);
			i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", user.getId());
			i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", user);
			i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", user.getPhoto());
			fragment.startActivity(i);
		}
	}
}
