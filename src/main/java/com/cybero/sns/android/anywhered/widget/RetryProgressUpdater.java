/*
 * Runs on the UI thread for each retry tick and shows the message's progress in its row. A SUCCESS
 * or FAIL status ends polling by cancelling the shared Timer. Any other status leaves the
 * indicators showing and waits for the next tick. On failure the send icon comes back and a toast
 * reports the send and connection failure.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;
import com.easemob.chat.EMMessage;

import java.util.Timer;

final class RetryProgressUpdater implements Runnable {
	final RetryProgressTask parentTask;
	private final ChatViewHolder holder;
	private final EMMessage message;
	private final Timer timer;

	RetryProgressUpdater(RetryProgressTask task,ChatViewHolder holder, EMMessage message, Timer timer){
		this.parentTask=task;
		this.holder=holder;
		this.message = message;
		this.timer = timer;
	}

	@Override
	public void run() {
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.subtitleText.setVisibility(View.VISIBLE);
		// The percentage is set before the status check, so a row that succeeds or fails on this
		// tick gets its indicators hidden right after.
		holder.subtitleText.setText(message.progress + "%");
		if(message.status==EMMessage.Status.SUCCESS){
			holder.progressBar.setVisibility(View.GONE);
			holder.subtitleText.setVisibility(View.GONE);
			timer.cancel();
		}else if(message.status==EMMessage.Status.FAIL){
			holder.progressBar.setVisibility(View.GONE);
			holder.sendIcon.setVisibility(View.VISIBLE);
			holder.subtitleText.setVisibility(View.GONE);
			Toast.makeText(parentTask.owner.activity, parentTask.owner.activity.getString(R.string.send_fail) + parentTask.owner.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT)
					.show();
			timer.cancel();
		}
	}
}
