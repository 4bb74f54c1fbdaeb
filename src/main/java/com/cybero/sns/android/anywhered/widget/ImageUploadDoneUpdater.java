/*
 * Hides the progress bar and percentage text of a row once its image upload reports success. It
 * runs on the UI thread.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class ImageUploadDoneUpdater implements Runnable {

	final ImageUploadCallback parent;

	private final ChatViewHolder holder;

	ImageUploadDoneUpdater(ImageUploadCallback parent, ChatViewHolder holder){
		this.parent=parent;
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.progressBar.setVisibility(View.GONE);
		holder.subtitleText.setVisibility(View.GONE);
	}
}
