/*
 * Broadcast receiver for a UserListFragment that refreshes the list when a push of type "friend"
 * arrives and the fragment's type is 4 or 5.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhered.data.PushData;

final class PushReceiver2 extends BroadcastReceiver {
	final UserListFragment fragment;

	PushReceiver2(UserListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			// Any exception while reading the extra, such as a failed cast to PushData, is caught
			// and the broadcast is ignored.
			try {
				PushData data = (PushData) intent
						.getSerializableExtra("EXTRA_INTENT_PUSHDATA");
				if (data != null && "friend".equals(data.getType())) {
					if (fragment.fragmentType == 5
							|| fragment.fragmentType == 4) {
						fragment.refresh();
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
