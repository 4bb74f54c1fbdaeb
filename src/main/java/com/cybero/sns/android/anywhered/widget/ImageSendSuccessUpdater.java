/*
 * Clears an image row's send indicators after a successful send, then asks the adapter to redraw
 * its rows.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

import com.easemob.chat.EMMessage;

final class ImageSendSuccessUpdater implements Runnable {

	final ImageSendCallback parent;

	private final EMMessage message;
	private final ChatViewHolder holder;

	ImageSendSuccessUpdater(ImageSendCallback parent, EMMessage message, ChatViewHolder holder){
		this.parent=parent;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void run() {
		if (message.getType() == EMMessage.Type.IMAGE) {
			// Only outgoing rows have their progress bar hidden, while the subtitle is hidden for
			// any image message.
			if (message.direct == EMMessage.Direct.SEND) {
				holder.progressBar.setVisibility(View.GONE);
			}
			holder.subtitleText.setVisibility(View.GONE);
		}
		// Runs for every message type, so a send that is not an image still refreshes the list.
		this.parent.owner.notifyDataSetChanged();
	}
}
