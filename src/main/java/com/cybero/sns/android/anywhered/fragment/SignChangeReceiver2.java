/*
 * Receives the local signature-change broadcast registered by ProfileEditFragment. It copies the
 * signature extra into the fragment's controller user data, saves that data to the preference
 * cache and refreshes signView when it exists.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

final class SignChangeReceiver2 extends BroadcastReceiver {

	final ProfileEditFragment owner;
	
	SignChangeReceiver2(ProfileEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String signs = intent
					.getStringExtra("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SIGNS");
			// A missing extra skips the whole update. An empty signature is still saved, but the
			// label then shows an edit prompt instead of blank text.
			if (signs != null) {
				owner.controller.userData.setSign(signs);

				PreferenceCacheHelper.saveUserData(owner.getActivity(), owner.controller.userData);

				if (owner.signView != null) {
					if ("".equals(owner.controller.userData.getSign())) {
						owner.signView.setText("编辑个性签名");
					} else {
						owner.signView.setText(owner.controller.userData.getSign());
					}

				}
			}
		}
	}
}
