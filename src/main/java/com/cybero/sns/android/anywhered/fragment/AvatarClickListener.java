/*
 * Forwards an avatar click to the fragment's user click listener, with the UserData that
 * bindMessage stored in the view's tag. A view with no tag does nothing.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

import com.ixvodex.hissian.result.UserData;

final class AvatarClickListener implements View.OnClickListener {
	final ChatMessageFragment fragment;
	
	AvatarClickListener(ChatMessageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		UserData user = (UserData) v.getTag();
		if(user != null) {
			fragment.userClickListener.onUserClick(user);
		}
	}
}
