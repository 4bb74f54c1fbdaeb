/*
 * Clear-selection handler, the counterpart of ChatAllHistoryFragmentClosure5: unchecks all
 * conversations in the adapter and disables the delete action, keeping the two in step.
 */
package com.easemob.chatchange.activity;

import android.view.View;

class ChatAllHistoryFragmentClosure6 implements View.OnClickListener {
	final ChatAllHistoryFragment fragment;

	ChatAllHistoryFragmentClosure6(ChatAllHistoryFragment paramChatAllHistoryFragment) {
		this.fragment = paramChatAllHistoryFragment;
	}

	public void onClick(View v) {
		this.fragment.adapter.checkAll(false);
		this.fragment.setDeleteEnabled(false);
	}
}
