/*
 * Lets the fragment receive key-down events through the KeyDownListener interface by passing each
 * key code and event, unchanged, to its onKeyDown.
 */
package com.easemob.chatchange.activity;

import android.view.KeyEvent;

import com.cybero.sns.android.anywhered.app.KeyDownListener;

class ChatAllHistoryFragmentClosure4 implements KeyDownListener {
	final ChatAllHistoryFragment fragment;

	ChatAllHistoryFragmentClosure4(ChatAllHistoryFragment paramChatAllHistoryFragment) {
		this.fragment = paramChatAllHistoryFragment;
	}

	public void onKeyDownEvent(int keyCode, KeyEvent event) {
		this.fragment.onKeyDown(keyCode, event);
	}
};
