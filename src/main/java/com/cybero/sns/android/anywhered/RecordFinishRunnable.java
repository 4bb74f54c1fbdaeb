/*
 * Runs on the activity handler when the recording thread stops normally. It discards recordings
 * shorter than 3 seconds; for a longer one it shows the playback UI and starts the upload with a
 * progress dialog.
 */
package com.cybero.sns.android.anywhered;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class RecordFinishRunnable implements Runnable {

	final AudioRecordThread thread;
	private final TextView timeText;

	RecordFinishRunnable(final AudioRecordThread thread, final TextView timelabel) {
		super();
		this.thread = thread;
		this.timeText = timelabel;
	}

	@Override
	public final void run() {
		// 录音时间太短
		if (thread.recordedSeconds < 3.0) {
			Toast.makeText(this.thread.activity, "录音时间长度不足3秒，录音无效",
					Toast.LENGTH_SHORT).show();
		} else {
			this.timeText.setText("0'");
			this.thread.activity.hasRecording = true;

			this.thread.activity.voicePath = this.thread.activity.recordFilePath;

			this.thread.activity.voiceImage
					.setImageResource(R.drawable.chat_from_voice_playing);
			this.thread.activity.tipText.setVisibility(View.VISIBLE);

			this.thread.activity.nextButton.setVisibility(View.VISIBLE);
			// release() is called before the upload starts; the file at recordFilePath is still
			// used as the upload source.
			this.thread.activity.release();

			this.thread.activity.helper = new AudioUploadTask(
					this.thread.activity,
					this.thread.activity.taskListener,
					this.thread.activity.recordFilePath);
			this.thread.activity.helper.executeParallel(new Void[0]);

			// The dialog cannot be cancelled, so it stays until the task-124 result handler
			// dismisses it and clears progressDialog.
			this.thread.activity.progressDialog = ProgressDialog.show(
					this.thread.activity, "上传语音", "上传中。。。");
			this.thread.activity.progressDialog.setCancelable(false);
		}
	}
}
