/*
 * Resets a row after a failed image upload. The progress bar and percentage disappear, the send
 * icon becomes visible again, and a short toast joins the send-fail and connection-failure
 * strings.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;

final class ImageUploadErrorUpdater implements Runnable {

	final ImageUploadCallback parent;

	private final ChatViewHolder holder;

	ImageUploadErrorUpdater(ImageUploadCallback parent, ChatViewHolder holder){
		this.parent=parent;
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.progressBar.setVisibility(View.GONE);
		holder.subtitleText.setVisibility(View.GONE);
		holder.sendIcon.setVisibility(View.VISIBLE);
		// Both strings come from the adapter's activity resources and are joined with no separator
		// between them.
		Toast.makeText(parent.owner.activity, parent.owner.activity.getString(R.string.send_fail) + parent.owner.activity.getString(R.string.connect_failuer_toast),
				Toast.LENGTH_SHORT).show();
	}
}
