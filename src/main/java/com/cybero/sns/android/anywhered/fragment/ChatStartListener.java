/*
 * Dialog button handler that opens the chat screen with the group fragment's owner user, unless
 * DialogUtils.redirectToRegistComplement reports a redirect to complete registration; the dialog
 * is dismissed either way.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.easemob.chatchange.activity.ChatMsgActivity;

final class ChatStartListener implements DialogInterface.OnClickListener{
	final GroupInfoFragment fragment;
	ChatStartListener(GroupInfoFragment paramGroupInfoFragment) {
		fragment = paramGroupInfoFragment;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		if (!DialogUtils.redirectToRegistComplement(fragment.getActivity(), true)) {
			Intent intent = new Intent(fragment.getActivity(), ChatMsgActivity.class);
			intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", fragment.ownerUser);
			// The extra is set before this check, but the chat activity starts only when an owner
			// user exists.
			if (fragment.ownerUser != null) {
				fragment.startActivity(intent);
			}
		}
		paramDialogInterface.dismiss();
	}
}
