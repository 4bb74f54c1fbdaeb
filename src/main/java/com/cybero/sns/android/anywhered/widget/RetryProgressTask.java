/*
 * Timer task for a retried send. Every run queues a RetryProgressUpdater on the UI thread and
 * hands it the Timer so that the updater can stop polling.
 */
package com.cybero.sns.android.anywhered.widget;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

final class RetryProgressTask extends TimerTask {
	final MessageListAdapter owner;
	private final ChatViewHolder holder;
	private final EMMessage message;
	private final Timer timer;

	RetryProgressTask(MessageListAdapter owner,ChatViewHolder holder, EMMessage message, Timer timer){
		this.owner=owner;
		this.holder=holder;
		this.message = message;
		this.timer = timer;
	}

	@Override
	public void run() {
		owner.activity.runOnUiThread(new RetryProgressUpdater(this,holder,message,timer));
	}
}
