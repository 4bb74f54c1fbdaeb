/*
 * Runs on the UI thread and writes an upload percentage into the row's subtitle text. For example,
 * a progress of 42 becomes "42%".
 */
package com.cybero.sns.android.anywhered.widget;

final class ImageSendProgressUpdater implements Runnable {

	final ImageSendCallback parent;

	private final ChatViewHolder holder;
	private final int progress;

	ImageSendProgressUpdater(ImageSendCallback parent, ChatViewHolder holder, int progress){
		this.parent=parent;
		this.holder = holder;
		this.progress = progress;
	}

	@Override
	public void run() {
		holder.subtitleText.setText(progress + "%");
	}
}
