/*
 * A UI-thread step that writes the upload progress into the row's subtitle as a percentage. For
 * example, a progress of 7 is shown as "7%".
 */
package com.cybero.sns.android.anywhered.widget;

final class ImageUploadProgressUpdater implements Runnable {

	final ImageUploadCallback parent;

	private final ChatViewHolder holder;
	private final int progress;

	ImageUploadProgressUpdater(ImageUploadCallback parent, ChatViewHolder holder, int progress){
		this.parent=parent;
		this.holder = holder;
		this.progress = progress;
	}

	@Override
	public void run() {
		holder.subtitleText.setText(progress + "%");
	}
}
