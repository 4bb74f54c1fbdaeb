// Stand-in for the Easemob IM SDK (not available here): the messages with one user or in one group, in memory, oldest first; like the SDK's, only the latest page is "loaded" until older pages are asked for.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	public enum EMConversationType { Chat, GroupChat, ChatRoom }

	private final String userName;
	private final EMConversationType type;
	/** Messages that getAllMessages answers at first. */
	static final int PAGE_SIZE = 20;

	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	/** How many of the newest messages are loaded (answered by getAllMessages). */
	private int loaded = PAGE_SIZE;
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
		loaded++;
	}

	/** The loaded messages, oldest first: the latest page and any older pages loaded since. */
	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages.subList(Math.max(0, messages.size() - loaded), messages.size()));
	}

	/** Loads up to pageSize messages older than the message startMsgId and answers them, oldest first. */
	public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		int end = 0;
		while (end < messages.size() && !messages.get(end).getMsgId().equals(startMsgId))
			end++;
		int start = Math.max(0, end - pageSize);
		List<EMMessage> older = new ArrayList<EMMessage>(messages.subList(start, end));
		loaded = Math.max(loaded, messages.size() - start);
		return older;
	}

	/** Received messages not read yet. */
	public synchronized int getUnreadMsgCount() {
		int count = 0;
		for (EMMessage message : messages)
			if (message.isUnread() && message.direct == EMMessage.Direct.RECEIVE)
				count++;
		return count;
	}

	/** Marks every message read. */
	public synchronized void resetUnreadMsgCount() {
		for (EMMessage message : messages)
			message.setUnread(false);
	}

	/** Deletes the message with the id from the conversation. */
	public synchronized void removeMessage(String msgId) {
		for (int i = 0; i < messages.size(); i++) {
			if (messages.get(i).getMsgId().equals(msgId)) {
				messages.remove(i);
				loaded = Math.max(PAGE_SIZE, loaded - 1);
				return;
			}
		}
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	/** Empties the conversation, answering the messages it held. */
	synchronized List<EMMessage> clear() {
		List<EMMessage> removed = new ArrayList<EMMessage>(messages);
		messages.clear();
		loaded = PAGE_SIZE;
		return removed;
	}
}
