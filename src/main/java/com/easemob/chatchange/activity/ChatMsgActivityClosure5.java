/*
 * Listens for pushed data and, when a push of type "friend" concerns the friend open in a
 * one-to-one chat, refreshes that friend's relation. The new relation is read from the local user
 * table, copied onto the in-memory friend, saved back, and the menu and bottom bar are redrawn.
 * Pushes for other users, group chats and other types change nothing. Any exception is caught and
 * ignored, so a malformed broadcast does not reach the activity.
 */
package com.easemob.chatchange.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.data.PushData;

/**
 * 接收推送数据，刷新当前聊天对象的关系
 * 
 */
class ChatMsgActivityClosure5 extends BroadcastReceiver {
	final ChatMsgActivity activity;

	ChatMsgActivityClosure5(final ChatMsgActivity chatMsgActivity) {
		super();
		this.activity = chatMsgActivity;
	}

	public void onReceive(Context context, Intent intent) {
		try {
			if (intent == null) {
				return;
			}
			PushData pushData = (PushData) intent
					.getSerializableExtra("EXTRA_INTENT_PUSHDATA");
			if (pushData == null) {
				return;
			}
			// Without a target id there is no open conversation to match the push against.
			if (activity.userStatusHolder == null
					|| activity.userStatusHolder.mTargetId == null) {
				return;
			}
			// In a group chat the push stops here: a mismatched group id returns, and a matching
			// one falls through without changing anything, since only the else branch updates
			// state.
			if (activity.userStatusHolder.mIsGroupType == 1) {
				if (activity.userStatusHolder.socialGroup != null
						&& activity.userStatusHolder.socialGroup.getId() != null) {
					if (activity.userStatusHolder.socialGroup.getId().equals(
							pushData.getUserId()) == false) {
						return;
					}
				}
			} else {
				if (activity.userStatusHolder != null
						&& activity.userStatusHolder.frendUser != null
						&& activity.userStatusHolder.frendUser.getId() != null) {
					if (activity.userStatusHolder.frendUser.getId().equals(
							pushData.getUserId()) == true) {
						// 更新界面
						if ("friend".equals(pushData.getType())) {
							if (activity.adapter == null
									|| activity.userStatusHolder == null) {
								return;
							}
							// The relation comes from the local database rather than from the push
							// itself, so the push must already have been stored there; if no row
							// exists the method returns with nothing changed.
							UserDataExt userDataExt = activity.mSqlHelperUser
									.getUser(pushData.getUserId());
							if (userDataExt == null) {
								return;
							}
							activity.userStatusHolder.frendUser
									.setRelation(userDataExt.getRelation());
							activity.mSqlHelperUser
									.saveUserDetail(activity.userStatusHolder.frendUser);
							activity.refreshMenu();
							activity.setBottomShow();
						} else if ("PUSH_USER".equals(pushData.getType())) {
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
