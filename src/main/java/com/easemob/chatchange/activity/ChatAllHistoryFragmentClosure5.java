/*
 * Select-all click handler: asks the fragment's adapter to check all conversations, then enables
 * the delete action to match.
 */
package com.easemob.chatchange.activity;

import android.view.View;

class ChatAllHistoryFragmentClosure5 implements View.OnClickListener {
	final ChatAllHistoryFragment fragment;
		
	ChatAllHistoryFragmentClosure5(ChatAllHistoryFragment paramChatAllHistoryFragment) {
		this.fragment = paramChatAllHistoryFragment;
	}

	public void onClick(View v) {
		this.fragment.adapter.checkAll(true);
		this.fragment.setDeleteEnabled(true);
	}
}
