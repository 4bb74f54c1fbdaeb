/*
 * Deletes the checked conversations once the user confirms the dialog opened by
 * ChatAllHistoryFragmentClosure8. The first button does nothing. The checked items are first
 * copied into a separate list, so the adapter can be changed while that copy is being walked. Each
 * one is deleted through EMChatManager and from the invite message table, then removed from the
 * adapter. Last, the fragment's conversationList is rebuilt from a fresh load of recent chats and
 * handed back through setData.
 */
package com.easemob.chatchange.activity;

import com.cybero.sns.android.anywhered.util.ButtonCallback;
import com.easemob.applib.model.ConversationData;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chatchange.db.InviteMessgeDao;

import java.util.ArrayList;
import java.util.List;

class DeleteConversationsCallback implements ButtonCallback {
	final ChatAllHistoryFragmentClosure8 clickListener;

	DeleteConversationsCallback(ChatAllHistoryFragmentClosure8 clickListener) {
		this.clickListener = clickListener;
	}

	public void onButton1Clicked() {
	}

	public void onButton2Clicked() {
		List<ConversationData> total = this.clickListener.fragment.adapter
				.getConversationList();
		List<ConversationData> selected = new ArrayList<ConversationData>();

		for (ConversationData conversation : total) {
			if (conversation.isChecked())
				selected.add(conversation);
		}

		for (ConversationData conversation : selected) {
			final EMConversation conver = conversation.getConversation();
			EMChatManager.getInstance().deleteConversation(
					conver.getUserName(), conver.isGroup(), true);
			new InviteMessgeDao(this.clickListener.fragment.getActivity()).deleteMessage(conver
					.getUserName());
			this.clickListener.fragment.adapter.remove(conversation);
		}

		this.clickListener.fragment.adapter.notifyDataSetChanged();
		this.clickListener.fragment.conversationList.clear();
		this.clickListener.fragment.conversationList
				.addAll(this.clickListener.fragment
						.putToData(this.clickListener.fragment
								.loadConversationsWithRecentChat()));
		this.clickListener.fragment.setData(this.clickListener.fragment.conversationList);
	}
}
