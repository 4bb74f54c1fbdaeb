// Stand-in for the Easemob IM SDK (not available here): the groups side; groups live with their conversations in memory.
package com.easemob.chat;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	/** Nothing to read from disk here: only checks that a user is logged in. */
	public void loadAllGroups() {
		if (EMChatManager.getInstance().getCurrentUser() == null)
			throw new IllegalStateException("not logged in to the IM service");
	}
}
