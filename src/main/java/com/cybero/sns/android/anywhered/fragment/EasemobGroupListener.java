/*
 * Dialog button handler that clears the chat history under the fragment's Easemob group id,
 * skipping the call when group data is missing or the id is empty, then dismisses the dialog.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;

final class EasemobGroupListener implements DialogInterface.OnClickListener{
	final GroupInfoFragment fragment;

	EasemobGroupListener(GroupInfoFragment paramGroupInfoFragment) {
		fragment = paramGroupInfoFragment;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		if (fragment.groupData !=null && !TextUtils.isEmpty(fragment.groupData.getEasemobGrpId())) {
			fragment.clearChatHistory(fragment.groupData.getEasemobGrpId());
		}
		paramDialogInterface.dismiss();
	}
}
