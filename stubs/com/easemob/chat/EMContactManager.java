// Stand-in for the Easemob IM SDK (not available here): each user's blacklist, in memory.
package com.easemob.chat;

import com.easemob.EMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();
	private final Map<String, List<String>> blackLists = new HashMap<String, List<String>>();

	public static EMContactManager getInstance() {
		return instance;
	}

	/** Keeps the blacklist for the logged-in user. */
	public synchronized void saveBlackList(List<String> userNames) {
		String user = EMChatManager.getInstance().getCurrentUser();
		if (user == null)
			throw new IllegalStateException("not logged in to the IM service");
		blackLists.put(user, new ArrayList<String>(userNames));
	}

	/** Answers the logged-in user's blacklist, as the IM service keeps it. */
	public void asyncGetBlackListFromServer(EMValueCallBack callback) {
		String user = EMChatManager.getInstance().getCurrentUser();
		if (user == null) {
			callback.onError(EMChatManager.NOT_LOGGED_IN, "not logged in to the IM service");
			return;
		}
		List<String> list;
		synchronized (this) {
			list = blackLists.containsKey(user) ? new ArrayList<String>(blackLists.get(user)) : new ArrayList<String>();
		}
		callback.onSuccess(list);
	}
}
