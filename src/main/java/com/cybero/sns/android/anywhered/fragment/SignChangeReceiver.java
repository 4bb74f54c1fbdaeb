/*
 * Applies a new signature sent by broadcast. It stores the signature on the cached user, saves
 * that user to preferences, and then updates the signature text view.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

final class SignChangeReceiver extends BroadcastReceiver {

	final PersonCenterFragment fragment;

	SignChangeReceiver(final PersonCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String sign = intent.getStringExtra("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SIGNS");
			// A broadcast without the extra changes nothing, but an empty string is still stored
			// and saved.
			if (sign != null) {
				fragment.personData.user.setSign(sign);
				PreferenceCacheHelper.saveUserData(fragment.getActivity(),
						fragment.personData.user);
				// An empty signature shows the "编辑个性签名" prompt instead of blank text.
				if ("".equals(fragment.personData.user.getSign())) {
					fragment.signView.setText("编辑个性签名");
				} else {
					fragment.signView.setText(fragment.personData.user.getSign());
				}
			}
		}
	}

}
