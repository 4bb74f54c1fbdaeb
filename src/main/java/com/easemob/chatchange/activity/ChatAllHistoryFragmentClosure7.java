/*
 * Click handler that leaves selection mode by turning off the adapter's checkable state and then
 * hiding the fragment's operation layout.
 */
package com.easemob.chatchange.activity;

import android.view.View;

class ChatAllHistoryFragmentClosure7 implements View.OnClickListener {
	final ChatAllHistoryFragment fragment;
	
	ChatAllHistoryFragmentClosure7(ChatAllHistoryFragment paramChatAllHistoryFragment) {
		this.fragment = paramChatAllHistoryFragment;
	}

	public void onClick(View v) {
		this.fragment.adapter.setCheckable(false);
		this.fragment.showOpLayout(false);
	}
};
