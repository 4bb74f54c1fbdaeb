/*
 * Delete button handler for the conversation list. The click itself deletes nothing. It opens a
 * confirmation dialog with an empty title, and DeleteConversationsCallback, which is given this
 * listener, performs the deletion only when the second button is pressed.
 */
package com.easemob.chatchange.activity;

import android.view.View;

import com.cybero.sns.android.anywhered.util.DialogUtils;

class ChatAllHistoryFragmentClosure8 implements View.OnClickListener {
	final ChatAllHistoryFragment fragment;

	ChatAllHistoryFragmentClosure8(ChatAllHistoryFragment paramChatAllHistoryFragment) {
		this.fragment = paramChatAllHistoryFragment;
	}

	public void onClick(View v) {
		DialogUtils
				.showConfirmDialog(
						this.fragment.getActivity(),
						"",
						"\u6240\u9009\u7684\u6d88\u606f\u8bb0\u5f55\u5c06\u88ab\u5220\u9664\uff0c\u6b64\u64cd\u4f5c\u4e0d\u53ef\u6062\u590d",
						"\u53d6\u6d88",
						"\u786e\u5b9a\u5220\u9664",
						new DeleteConversationsCallback(this));
	}
}
