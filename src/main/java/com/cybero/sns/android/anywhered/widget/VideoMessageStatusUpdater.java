/*
 * UI-thread step run after a video message send reports back. It hides the subtitle for video rows
 * and logs the status. If the status is FAIL it shows a toast with the failure reason. It then
 * refreshes the adapter in every case.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;

final class VideoMessageStatusUpdater implements Runnable{

	final MessageListAdapter owner;

	private final EMMessage message;
	private final ChatViewHolder holder;

	VideoMessageStatusUpdater(MessageListAdapter owner,EMMessage message, ChatViewHolder holder){
		this.owner=owner;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void run() {
		if (message.getType() == EMMessage.Type.VIDEO) {
			holder.subtitleText.setVisibility(View.GONE);
		}
		EMLog.d("msg", "message status : " + message.status);
		if (message.status == EMMessage.Status.SUCCESS) {
		} else if (message.status == EMMessage.Status.FAIL) {
			// Error -2001 adds the file-size string and -2000 adds the too-long-or-empty string,
			// while any other error code falls back to the connection-failure text.
			if (message.getError() == -2001) {
				Toast.makeText(
						owner.activity,
						owner.activity.getString(R.string.send_fail)
								+ owner.activity.getString(R.string.file_size_exceed),
						Toast.LENGTH_SHORT).show();
			} else if (message.getError() == -2000) {
				Toast.makeText(owner.activity,
						owner.activity.getString(R.string.send_fail)
								+ owner.activity.getString(R.string.file_too_long_or_empty),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(owner.activity, owner.activity.getString(R.string.send_fail)
						+ owner.activity.getString(R.string.connect_failuer_toast),
						Toast.LENGTH_SHORT).show();

			}
		}
		// The refresh runs for every status, including SUCCESS and states other than FAIL.
		owner.notifyDataSetChanged();
	}
}
