/*
 * Runnable built for a group listener and one group id. When the open chat is that group, it
 * reloads the conversation from the chat SDK and points the adapter at it; for any other chat it
 * returns without change.
 */
package com.easemob.chatchange.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation.EMConversationType;

class ChatMsgActivityGroupListenerClosure implements Runnable {
	final ChatMsgActivity.GroupListener groupListener;
	private final String groupId;

	ChatMsgActivityGroupListenerClosure(final ChatMsgActivity.GroupListener groupListener, final String groupId) {
		super();
		this.groupListener = groupListener;
		this.groupId = groupId;
	}

	public void run() {
		// 仅当前正在查看该群聊时刷新会话
		if (this.groupListener.activity.userStatusHolder == null
				|| this.groupListener.activity.userStatusHolder.easemobGroupId == null
				|| new StringBuilder(
						String.valueOf(
								this.groupListener.activity.userStatusHolder.easemobGroupId))
						.toString().equals(this.groupId) == false
				|| this.groupListener.activity.userStatusHolder.mIsGroupType != 1) {
			return;
		} else {
			// The activity's conversation field is replaced before adapter.setConversation(),
			// which takes no argument.
			this.groupListener.activity.conversation = EMChatManager.getInstance().getConversationByType(new StringBuilder(String.valueOf(this.groupListener.activity.userStatusHolder.easemobGroupId)).toString(), EMConversationType.GroupChat);
			this.groupListener.activity.adapter.setConversation();
		}
	}
}
