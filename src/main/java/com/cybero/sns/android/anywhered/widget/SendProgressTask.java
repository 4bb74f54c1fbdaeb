/*
 * Periodic task for a message being sent. Each run posts a SendProgressUpdater to the UI thread,
 * carrying the Timer so the updater can stop it.
 */
package com.cybero.sns.android.anywhered.widget;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

final class SendProgressTask extends TimerTask {
	final MessageListAdapter owner;
	private final ChatViewHolder holder;
	private final EMMessage message;
	private final Timer timer;

	SendProgressTask(MessageListAdapter owner,ChatViewHolder holder, EMMessage message, Timer timer){
		this.owner=owner;
		this.holder=holder;
		this.message = message;
		this.timer = timer;
	}

	@Override
	public void run() {
		owner.activity.runOnUiThread(new SendProgressUpdater(this,holder,message,timer));
	}
}
