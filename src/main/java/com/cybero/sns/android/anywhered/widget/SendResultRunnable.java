package com.cybero.sns.android.anywhered.widget;

import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;
import com.easemob.chat.EMMessage;

/** On the UI thread: shows how a sent message ended (sent, failed with the resend mark, or still going). */
final class SendResultRunnable implements Runnable {
	final MessageListAdapter owner;
	private final EMMessage message;
	private final ChatViewHolder holder;

	SendResultRunnable(MessageListAdapter owner, EMMessage message, ChatViewHolder holder) {
		this.owner = owner;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void run() {
		if (message.status == EMMessage.Status.SUCCESS) {
			holder.progressBar.setVisibility(View.GONE);
			holder.sendIcon.setVisibility(View.GONE);
		} else if (message.status == EMMessage.Status.FAIL) {
			holder.progressBar.setVisibility(View.GONE);
			holder.sendIcon.setVisibility(View.VISIBLE);
			Toast.makeText(owner.activity, owner.activity.getString(R.string.send_fail)
					+ owner.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
		} else {
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.sendIcon.setVisibility(View.GONE);
		}
		owner.notifyDataSetChanged();
	}
}
