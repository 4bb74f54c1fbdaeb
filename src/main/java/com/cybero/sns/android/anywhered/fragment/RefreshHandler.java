/*
 * Handler that GroupInfoFragment messages after its detail loads; message 0 clears the member
 * views, applies the group detail, then sets up member actions on mReView, in that order.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	final GroupInfoFragment fragment;
	
	RefreshHandler(com.cybero.sns.android.anywhered.fragment.GroupInfoFragment paramGroupInfoFragment) {
		fragment = paramGroupInfoFragment;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		if (paramMessage.what == 0) {
			fragment.clearMemberViews();
			fragment.applyGroupDetail();
			fragment.setupMemberActions(fragment.mReView);
		}
	}
}
