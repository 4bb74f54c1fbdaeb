/*
 * Runs on the activity handler after the recording thread fails to start, closing the progress
 * popup and showing the thread's errorMessage.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

final class RecordErrorRunnable implements Runnable {

	final AudioRecordThread thread;

	RecordErrorRunnable(final AudioRecordThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {

		// 停止进度条
		if (this.thread.activity.progressPopup != null
				&& this.thread.activity.progressPopup.isShowing()) {
			this.thread.activity.progressPopup.dismiss();
		}

		Toast.makeText(this.thread.activity, this.thread.errorMessage,
				Toast.LENGTH_SHORT).show();
	}
}
