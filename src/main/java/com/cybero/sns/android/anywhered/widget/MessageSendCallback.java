/*
 * Send callback for ordinary messages. Success and error are both handed to
 * MessageListAdapter.postSendResult with the adapter, message and holder, and progress events are
 * ignored.
 */
package com.cybero.sns.android.anywhered.widget;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

final class MessageSendCallback implements EMCallBack {

	final MessageListAdapter owner;

	private final EMMessage message;
	private final ChatViewHolder holder;

	MessageSendCallback(MessageListAdapter owner,EMMessage message, ChatViewHolder holder){
		this.owner=owner;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		MessageListAdapter.postSendResult(owner, message, holder);

		if(message.getChatType()== EMMessage.ChatType.Chat){
		}
	}

	@Override
	public void onError(int code, String error) {
		// The error code and text are not passed on. Only the adapter, the message and the holder
		// reach postSendResult.
		MessageListAdapter.postSendResult(owner, message, holder);
	}

	@Override
	public void onProgress(final int progress, String status) {
	}
}
