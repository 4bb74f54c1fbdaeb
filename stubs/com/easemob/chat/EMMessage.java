// Stand-in for the Easemob IM SDK (not available here): one chat message with its body, addressing, state and string attributes.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.UUID;

public class EMMessage implements Parcelable {
	public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

	public enum Direct { SEND, RECEIVE }

	public enum ChatType { Chat, GroupChat, ChatRoom }

	public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

	public Status status = Status.CREATE;
	public Direct direct;
	public boolean isAcked;
	/** Percent of the body sent or fetched. */
	public int progress;
	int error;
	boolean isDelivered;
	boolean isListened;
	boolean unread;
	private Type type;
	private ChatType chatType = ChatType.Chat;
	private MessageBody body;
	private String msgId = UUID.randomUUID().toString();
	private String from;
	private String to;
	private long msgTime = System.currentTimeMillis();
	private HashMap<String, String> attributes = new HashMap<String, String>();

	EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
	}

	/** A message from the logged-in user. */
	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.SEND);
		message.from = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	/** A message to the logged-in user, unread until read. */
	public static EMMessage createReceiveMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.RECEIVE);
		message.to = EMChatManager.getInstance().getCurrentUser();
		message.unread = true;
		return message;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	/** The receiver: a user name, or a group id for group and room messages. */
	public void setReceipt(String to) {
		this.to = to;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public boolean isAcked() {
		return isAcked;
	}

	public boolean isDelivered() {
		return isDelivered;
	}

	public boolean isListened() {
		return isListened;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	/** The error code of the last failed send, 0 if none. */
	public int getError() {
		return error;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public void setAttribute(String key, boolean value) {
		attributes.put(key, String.valueOf(value));
	}

	public void setAttribute(String key, int value) {
		attributes.put(key, String.valueOf(value));
	}

	public String getStringAttribute(String key) throws EaseMobException {
		String value = attributes.get(key);
		if (value == null)
			throw new EaseMobException("attribute " + key + " not found");
		return value;
	}

	public String getStringAttribute(String key, String defaultValue) {
		String value = attributes.get(key);
		return value == null ? defaultValue : value;
	}

	public boolean getBooleanAttribute(String key, boolean defaultValue) {
		String value = attributes.get(key);
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}

	/** The conversation this message belongs to: the other user, or the group. */
	String conversationId() {
		if (chatType != ChatType.Chat)
			return to;
		return direct == Direct.RECEIVE ? from : to;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(type.name());
		out.writeString(direct.name());
		out.writeString(chatType.name());
		out.writeString(status.name());
		out.writeString(msgId);
		out.writeString(from);
		out.writeString(to);
		out.writeLong(msgTime);
		out.writeInt(progress);
		out.writeInt(error);
		out.writeBooleanArray(new boolean[] { isAcked, isDelivered, isListened, unread });
		out.writeSerializable(body);
		out.writeSerializable(attributes);
	}

	@SuppressWarnings("unchecked")
	private EMMessage(Parcel in) {
		type = Type.valueOf(in.readString());
		direct = Direct.valueOf(in.readString());
		chatType = ChatType.valueOf(in.readString());
		status = Status.valueOf(in.readString());
		msgId = in.readString();
		from = in.readString();
		to = in.readString();
		msgTime = in.readLong();
		progress = in.readInt();
		error = in.readInt();
		boolean[] flags = new boolean[4];
		in.readBooleanArray(flags);
		isAcked = flags[0];
		isDelivered = flags[1];
		isListened = flags[2];
		unread = flags[3];
		body = (MessageBody) in.readSerializable();
		attributes = (HashMap<String, String>) in.readSerializable();
	}

	public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
		public EMMessage createFromParcel(Parcel in) {
			return new EMMessage(in);
		}

		public EMMessage[] newArray(int size) {
			return new EMMessage[size];
		}
	};
}
