/*
 * Posted once to the activity handler after recording starts. It switches from the progress bar to
 * the record icon, and it arms a Timer that, 21 seconds later, posts TimerFireRunnable to end the
 * recording.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;

final class RecordStartRunnable implements Runnable {

	final AudioRecordThread owner;
	private final ImageView icon;
	private final ProgressBar progressBar;
	private final TextView timeText;

	RecordStartRunnable(final AudioRecordThread owner, final ImageView icon,
			final ProgressBar progressBar, final TextView timeText) {

		this.owner = owner;
		this.icon = icon;
		this.progressBar = progressBar;
		this.timeText = timeText;
	}

	@Override
	public final void run() {
		// 为定时器设置21S后执行任务（21S后停止录音）
		this.icon.setVisibility(View.VISIBLE);
		this.progressBar.setVisibility(View.GONE);
		// The timer is stored on the thread so the thread can cancel it when the recording ends
		// before the timeout.
		this.owner.timer = new Timer();
		TimerFireRunnable timerFire = new TimerFireRunnable(this, timeText);
		// The 21000 ms delay counts from when this runnable runs, not from the recorder start.
		this.owner.timer.schedule(new RecordTimeoutTask(this, timerFire),
				21000L);
		try {
			// This pause blocks the handler's thread for 100 ms.
			Thread.sleep(100);
		} catch (Exception e) {
		}
	}
}
