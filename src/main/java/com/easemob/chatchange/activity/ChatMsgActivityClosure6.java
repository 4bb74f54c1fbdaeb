/*
 * Handles a broadcast that carries a red-packet message. The message's "redPkgSceneObjId"
 * attribute names the conversation it belongs to, and the message is added to that conversation
 * through the chat SDK. The on-screen list is refreshed only when that id matches the chat
 * currently open.
 */
package com.easemob.chatchange.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;

/**
 * 抢红包
 * 
 */
class ChatMsgActivityClosure6 extends BroadcastReceiver {
	final ChatMsgActivity activity;

	ChatMsgActivityClosure6(final ChatMsgActivity chatMsgActivity) {
		super();
		this.activity = chatMsgActivity;
	}

	public void onReceive(Context context, Intent intent) {
		if ((intent.getExtras() != null)
				&& (intent.getExtras().containsKey("PACKGEGET"))) {
			EMMessage msg = (EMMessage) intent
					.getParcelableExtra("PACKGEGET");
			if (msg == null)
				return;
			// The empty default means messages without the attribute are dropped.
			String strSceneObjId = msg.getStringAttribute(
					"redPkgSceneObjId", "");
			if (TextUtils.isEmpty(strSceneObjId))
				return;
			String strConversationId = null;
			EMConversationType emConvType = null;
			if (activity.userStatusHolder != null) {
				// Type 0 is one-to-one and keyed by the target user id; type 1 is a group and
				// keyed by the SDK group id. Any other type leaves the id null and returns before
				// anything is stored.
				if (activity.userStatusHolder.mIsGroupType == 0) {
					strConversationId = String
							.valueOf(activity.userStatusHolder.mTargetId);
					emConvType = EMConversationType.Chat;
				} else if (activity.userStatusHolder.mIsGroupType == 1) {
					strConversationId = activity.userStatusHolder.easemobGroupId;
					emConvType = EMConversationType.GroupChat;
				}

				if (strConversationId == null) {
					return;
				}
				if (strConversationId.equals(strSceneObjId)
						&& activity.conversation != null
						&& activity.adapter != null) {
					EMConversation conversation = EMChatManager.getInstance()
							.getConversationByType(strSceneObjId + "",
									emConvType);
					conversation.addMessage(msg);
					// If the last visible row is within 3 of the item count, for example row 18 of
					// 20, the list refreshes and selects the newest message; otherwise it
					// refreshes in place and keeps the reading position.
					if (Math.abs(activity.listView.getLastVisiblePosition()
							- activity.adapter.getCount()) < 4)
						activity.adapter.refreshSelectLast();
					else {
						activity.adapter.refresh();
					}
				} else {
					// When the packet belongs to another chat, it is still stored in that chat's
					// conversation, and the visible list is left alone.
					EMConversation conversation = EMChatManager.getInstance()
							.getConversationByType(strSceneObjId + "",
									emConvType);
					conversation.addMessage(msg);
				}
			}
		}
	}
}
