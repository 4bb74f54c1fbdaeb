/*
 * Relays send events for one message to the UI thread. Success posts an ImageSendSuccessUpdater.
 * Progress posts an ImageSendProgressUpdater, but only for image messages. Both updaters share the
 * holder of the row that started the send.
 */
package com.cybero.sns.android.anywhered.widget;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

final class ImageSendCallback implements EMCallBack {

	final MessageListAdapter owner;

	private final EMMessage message;
	private final ChatViewHolder holder;

	ImageSendCallback(MessageListAdapter owner, EMMessage message, ChatViewHolder holder){
		this.owner=owner;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		// Views are changed only inside the posted runnable, which runs on the activity's UI
		// thread.
		owner.activity.runOnUiThread(new ImageSendSuccessUpdater(this,message, holder));
	}

	@Override
	public void onError(int code, String error) {

	}

	@Override
	public void onProgress(final int progress, String status) {
		// Progress for any other message type is dropped, so the subtitle of those rows is left
		// untouched.
		if (message.getType() == EMMessage.Type.IMAGE) {
			owner.activity.runOnUiThread(new ImageSendProgressUpdater(this,holder, progress));
		}
	}
}
