/*
 * Receives broadcasts carrying a PushData. When its type is "friend" and its user id matches the
 * user shown on an OtherPersonCenterFragment, it copies that user's stored relation from sqlHelper
 * into the page and refreshes the chat state.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.data.PushData;

final class FriendChangeReceiver extends BroadcastReceiver {

	final OtherPersonCenterFragment owner;

	FriendChangeReceiver(OtherPersonCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent arg1) {
		if (arg1 != null) {
			// Any exception, such as a failed cast when the extra is not a PushData, is swallowed,
			// so the page stays as it was.
			try {
				PushData pushData = (PushData) arg1.getSerializableExtra("EXTRA_INTENT_PUSHDATA");
				if (pushData != null && "friend".equals(pushData.getType())) {
					if (owner.personState.userData != null && owner.personState.userData.getId().equals(pushData.getUserId())) {
						UserDataExt userData = owner.personState.sqlHelper.getUser(pushData.getUserId());
						if (userData != null) {
							owner.personState.userData.setRelation(
									userData.getRelation());
							owner.refreshChatState();
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
