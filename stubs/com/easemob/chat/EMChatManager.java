// Stand-in for the Easemob IM SDK (not available here): login, and each user's conversations and messages kept in memory; sending stores the message (a file body's "upload" is its local file's url) and succeeds, receive() is the IM service's delivery, announced once the app has said it is ready.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	/** Error code of a send without a logged-in user. */
	public static final int NOT_LOGGED_IN = -1;

	/** What one user has on this device. */
	private static final class UserData {
		final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
		/** Conversations taken off the list with their messages kept. */
		final Map<String, EMConversation> hidden = new HashMap<String, EMConversation>();
		final Map<String, EMMessage> messages = new HashMap<String, EMMessage>();
		String nick;
	}

	private final Map<String, UserData> users = new HashMap<String, UserData>();
	private String currentUser;
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	/** New-message broadcasts waiting for EMChat.setAppInited. */
	private List<Intent> heldBroadcasts = new ArrayList<Intent>();

	public static EMChatManager getInstance() {
		return instance;
	}

	/** The IM account is made by the app's server; any non-empty name and password sign in. */
	public void login(String userName, String password, EMCallBack callback) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			callback.onError(-1, "user name or password is empty");
			return;
		}
		List<EMConnectionListener> listeners;
		synchronized (this) {
			currentUser = userName;
			data(userName);
			listeners = new ArrayList<EMConnectionListener>(connectionListeners);
		}
		remember(userName);
		callback.onSuccess();
		for (EMConnectionListener listener : listeners)
			listener.onConnected();
	}

	/** Told of the connection from now on; told at once when a user is logged in (the connection is up). */
	public void addConnectionListener(EMConnectionListener listener) {
		boolean connected;
		synchronized (this) {
			if (!connectionListeners.contains(listener))
				connectionListeners.add(listener);
			connected = currentUser != null;
		}
		if (connected)
			listener.onConnected();
	}

	public synchronized void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public void logout(EMCallBack callback) {
		synchronized (this) {
			currentUser = null;
		}
		remember(null);
		if (callback != null)
			callback.onSuccess();
	}

	/** The SDK keeps the last login on the device, and signs in with it again when the app starts (EMChat.init). */
	private static void remember(String user) {
		Context context = EMChat.getInstance().getAppContext();
		if (context != null)
			context.getSharedPreferences("easemob_sdk", Context.MODE_PRIVATE).edit().putString("user", user).commit();
	}

	synchronized void restoreLogin(Context context) {
		String user = context.getSharedPreferences("easemob_sdk", Context.MODE_PRIVATE).getString("user", null);
		if (user != null) {
			currentUser = user;
			data(user);
		}
	}

	/** The logged-in user's name, or null. */
	public synchronized String getCurrentUser() {
		return currentUser;
	}

	private UserData data(String user) {
		UserData data = users.get(user);
		if (data == null) {
			data = new UserData();
			users.put(user, data);
		}
		return data;
	}

	private UserData current() {
		if (currentUser == null)
			throw new IllegalStateException("not logged in to the IM service");
		return data(currentUser);
	}

	/** Everything is in memory already: this only checks that a user is logged in. */
	public synchronized void loadAllConversations() {
		current();
	}

	public synchronized boolean updateCurrentUserNick(String nick) {
		if (currentUser == null || nick == null)
			return false;
		current().nick = nick;
		return true;
	}

	/** The logged-in user's conversations by user name or group id (empty when no one is logged in). */
	public synchronized Hashtable<String, EMConversation> getAllConversations() {
		return currentUser == null ? new Hashtable<String, EMConversation>() : current().conversations;
	}

	/** Unread received messages in all of the logged-in user's conversations. */
	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : getAllConversations().values())
			count += conversation.getUnreadMsgCount();
		return count;
	}

	/** The conversation with the user or group, made when there is none yet. */
	public synchronized EMConversation getConversationByType(String userName, EMConversationType type) {
		return conversation(current(), userName, type);
	}

	private static EMConversation conversation(UserData data, String userName, EMConversationType type) {
		EMConversation conversation = data.conversations.get(userName);
		if (conversation == null) {
			conversation = data.hidden.remove(userName);
			if (conversation == null)
				conversation = new EMConversation(userName, type);
			data.conversations.put(userName, conversation);
		}
		return conversation;
	}

	private static EMConversationType conversationType(EMMessage message) {
		if (message.getChatType() == EMMessage.ChatType.GroupChat)
			return EMConversationType.GroupChat;
		if (message.getChatType() == EMMessage.ChatType.ChatRoom)
			return EMConversationType.ChatRoom;
		return EMConversationType.Chat;
	}

	/** Takes the conversation off the list; its messages go too when deleteMessages, else they come back with it. */
	public synchronized boolean deleteConversation(String userName, boolean isGroup, boolean deleteMessages) {
		UserData data = current();
		EMConversation conversation = data.conversations.remove(userName);
		if (conversation == null)
			return false;
		if (deleteMessages)
			clear(data, conversation);
		else
			data.hidden.put(userName, conversation);
		return true;
	}

	public synchronized boolean clearConversation(String userName) {
		UserData data = current();
		EMConversation conversation = data.conversations.get(userName);
		if (conversation == null)
			return false;
		clear(data, conversation);
		return true;
	}

	private static void clear(UserData data, EMConversation conversation) {
		for (EMMessage message : conversation.clear())
			data.messages.remove(message.getMsgId());
	}

	/** Keeps the message for the logged-in user; with addToConversation also in the conversation it belongs to. */
	public synchronized void importMessage(EMMessage message, boolean addToConversation) {
		store(current(), message, addToConversation);
	}

	private static void store(UserData data, EMMessage message, boolean addToConversation) {
		data.messages.put(message.getMsgId(), message);
		if (addToConversation && message.conversationId() != null)
			conversation(data, message.conversationId(), conversationType(message)).addMessage(message);
	}

	/** Writes the message's new state over the kept copy; false if it was never kept. */
	public synchronized boolean updateMessageBody(EMMessage message) {
		UserData data = current();
		if (!data.messages.containsKey(message.getMsgId()))
			return false;
		String conversationId = message.conversationId();
		store(data, message, conversationId != null && data.conversations.containsKey(conversationId));
		return true;
	}

	/** The logged-in user's kept message with the id, or null. */
	public synchronized EMMessage getMessage(String msgId) {
		return currentUser == null ? null : current().messages.get(msgId);
	}

	/** Sends as the logged-in user: the message is stored in its conversation with status SUCCESS. */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		synchronized (this) {
			if (currentUser == null) {
				message.status = EMMessage.Status.FAIL;
				message.error = NOT_LOGGED_IN;
			} else {
				message.setFrom(currentUser);
				message.direct = EMMessage.Direct.SEND;
				message.status = EMMessage.Status.SUCCESS;
				message.progress = 100;
				message.error = 0;
				upload(message.getBody());
				store(current(), message, true);
			}
		}
		if (message.status == EMMessage.Status.SUCCESS)
			callback.onSuccess();
		else
			callback.onError(NOT_LOGGED_IN, "not logged in to the IM service");
	}

	/** A file body is "uploaded" in place: its remote url is its local file's url, with a new secret. */
	private static void upload(MessageBody body) {
		if (!(body instanceof FileMessageBody))
			return;
		FileMessageBody file = (FileMessageBody) body;
		if (file.localUrl == null || file.remoteUrl != null)
			return;
		file.remoteUrl = new File(file.localUrl).toURI().toString();
		file.secret = UUID.randomUUID().toString();
		if (file instanceof ImageMessageBody)
			((ImageMessageBody) file).thumbnailUrl = file.remoteUrl;
	}

	/** Marks a received message read (and acknowledged to its sender). */
	public synchronized void ackMessageRead(String from, String msgId) throws EaseMobException {
		EMMessage message = currentUser == null ? null : current().messages.get(msgId);
		if (message == null || !from.equals(message.getFrom()))
			throw new EaseMobException("no message " + msgId + " from " + from);
		message.isAcked = true;
		message.setUnread(false);
	}

	/** Action of the ordered broadcast sent for each message received; extras "msgid", "from" and "type" (the Type's ordinal). */
	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg";
	}

	/**
	 * The IM service's delivery of a message to its receiver: kept unread in its conversation, and when it is for the
	 * logged-in user (a one-to-one message to them, or a group or room message) announced with the new-message broadcast.
	 * One-to-one messages to another user wait in that user's store. Answers whether the logged-in user got it.
	 */
	public boolean receive(EMMessage message) {
		boolean forCurrent;
		synchronized (this) {
			boolean oneToOne = message.getChatType() == EMMessage.ChatType.Chat;
			forCurrent = currentUser != null && (!oneToOne || currentUser.equals(message.getTo()));
			if (!forCurrent && (!oneToOne || message.getTo() == null))
				return false;
			message.direct = EMMessage.Direct.RECEIVE;
			message.status = EMMessage.Status.SUCCESS;
			message.setUnread(true);
			store(forCurrent ? current() : data(message.getTo()), message, true);
		}
		Context context = EMChat.getInstance().getAppContext();
		if (forCurrent && context != null) {
			Intent intent = new Intent(getNewMessageBroadcastAction()).setPackage(context.getPackageName())
					.putExtra("msgid", message.getMsgId()).putExtra("from", message.getFrom())
					.putExtra("type", message.getType().ordinal());
			synchronized (this) {
				if (heldBroadcasts != null) {
					heldBroadcasts.add(intent);
					return true;
				}
			}
			context.sendOrderedBroadcast(intent, null);
		}
		return forCurrent;
	}

	/** EMChat.setAppInited: sends the held new-message broadcasts; later ones go out at once. */
	void appInited() {
		List<Intent> held;
		synchronized (this) {
			held = heldBroadcasts;
			heldBroadcasts = null;
		}
		Context context = EMChat.getInstance().getAppContext();
		if (held != null && context != null)
			for (Intent intent : held)
				context.sendOrderedBroadcast(intent, null);
	}

	/** Fetches a file from this machine (file: or a localhost url) to localPath, off the calling thread. */
	public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers,
			final EMCallBack callback) {
		new Thread("EMChatManager download") {
			public void run() {
				try {
					URL url = new URL(remoteUrl);
					String host = url.getHost();
					if (!"file".equals(url.getProtocol()) && !"localhost".equals(host) && !"127.0.0.1".equals(host))
						throw new IOException("not on this machine: " + remoteUrl);
					URLConnection connection = url.openConnection();
					if (headers != null)
						for (Map.Entry<String, String> header : headers.entrySet())
							if (header.getValue() != null)
								connection.setRequestProperty(header.getKey(), header.getValue());
					File file = new File(localPath);
					file.getParentFile().mkdirs();
					long total = connection.getContentLength(), done = 0;
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) != -1;) {
							out.write(buffer, 0, n);
							done += n;
							if (total > 0)
								callback.onProgress((int) (done * 100 / total), null);
						}
					} finally {
						in.close();
						out.close();
					}
					callback.onSuccess();
				} catch (IOException e) {
					callback.onError(-1, e.toString());
				}
			}
		}.start();
	}
}
