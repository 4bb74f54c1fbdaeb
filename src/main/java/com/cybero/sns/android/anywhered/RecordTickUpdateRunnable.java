/*
 * Posted by the recording thread about every 300 ms to show the next animation frame and the whole
 * seconds recorded so far.
 */
package com.cybero.sns.android.anywhered;

import android.widget.ImageView;
import android.widget.TextView;

final class RecordTickUpdateRunnable implements Runnable {

	final AudioRecordThread thread;
	private final ImageView icon;
	private final TextView timeText;

	RecordTickUpdateRunnable(final AudioRecordThread thread,
			final ImageView icon, final TextView timelabel) {

		this.thread = thread;
		this.icon = icon;
		this.timeText = timelabel;
	}

	@Override
	public final void run() {
		// The thread sets frameIndex to 0 or higher before its first post, so the index stays
		// within 0 to 3.
		this.icon.setImageResource(thread.frameIcons[thread.frameIndex]);
		this.timeText.setText(thread.elapsedSeconds + "");
	}
}
