// Stand-in for the Easemob IM SDK (not available here): the messages with one user or in one group, in memory, oldest first.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	public enum EMConversationType { Chat, GroupChat, ChatRoom }

	private final String userName;
	private final EMConversationType type;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private String extField = "";

	EMConversation(String userName, EMConversationType type) {
		this.userName = userName;
		this.type = type;
	}

	public String getUserName() {
		return userName;
	}

	public EMConversationType getType() {
		return type;
	}

	public boolean isGroup() {
		return type != EMConversationType.Chat;
	}

	public String getExtField() {
		return extField;
	}

	public void setExtField(String extField) {
		this.extField = extField;
	}

	/** Adds the message, or replaces the one with the same id. */
	public synchronized void addMessage(EMMessage message) {
		for (int i = 0; i < messages.size(); i++) {
			if (messages.get(i).getMsgId().equals(message.getMsgId())) {
				messages.set(i, message);
				return;
			}
		}
		messages.add(message);
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	/** Empties the conversation, answering the messages it held. */
	synchronized List<EMMessage> clear() {
		List<EMMessage> removed = new ArrayList<EMMessage>(messages);
		messages.clear();
		return removed;
	}
}
