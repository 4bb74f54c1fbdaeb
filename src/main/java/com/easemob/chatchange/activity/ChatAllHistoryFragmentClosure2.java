/*
 * Broadcast receiver that redraws the owning fragment's conversation list on any intent it
 * receives. The intent is never read, and nothing happens while the fragment has no adapter.
 */
package com.easemob.chatchange.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatAllHistoryFragmentClosure2 extends BroadcastReceiver {
	final ChatAllHistoryFragment fragment;

	ChatAllHistoryFragmentClosure2(ChatAllHistoryFragment paramChatAllHistoryFragment) {
		this.fragment = paramChatAllHistoryFragment;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		if (this.fragment.adapter != null) {
			this.fragment.adapter
					.notifyDataSetChanged();
		}
	}
};
