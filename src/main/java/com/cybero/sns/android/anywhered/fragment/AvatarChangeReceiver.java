/*
 * Refreshes the fragment's avatar after a photo change. It copies the photo from the user data
 * cached in preferences into personData.user and redisplays it with ImageLoader2.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;

final class AvatarChangeReceiver extends BroadcastReceiver {

	final PersonCenterFragment fragment;

	AvatarChangeReceiver(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		UserData data = PreferenceCacheHelper.getUserData(fragment.mAnywhered);
		// Nothing changes until personData and its user exist, although the cached UserData is
		// read before this check.
		if (fragment.personData != null && fragment.personData.user != null) {
			fragment.personData.user.setPhoto(data.getPhoto());
			int placeHolderId;
        	// The sex value picks the placeholder and error image. "男" gets the first default
        	// head; any other value, null included, gets the second.
        	if ("男".equals(fragment.personData.user.getSex())) {
        		placeHolderId = R.drawable.personcenter_head_default1;
        	} else {
        		placeHolderId = R.drawable.personcenter_head_default2;
        	}
        	ImageLoader2.display(fragment.getActivity(), fragment.personData.user.getPhoto(), fragment.avatarView, placeHolderId, placeHolderId, PersonCenterFragment.class.getName());
		}
	}

}
