/*
 * Turns each upload event for one row into a runnable posted to the UI thread. Completion, error
 * and progress each get their own updater, and all three receive the same view holder.
 */
package com.cybero.sns.android.anywhered.widget;

import android.util.Log;

import com.easemob.EMCallBack;

final class ImageUploadCallback implements EMCallBack {

	final MessageListAdapter owner;
	private final ChatViewHolder holder;

	ImageUploadCallback(MessageListAdapter owner,ChatViewHolder holder){
		this.owner=owner;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		// Only success is logged here. An error is reported to the user by the toast in
		// ImageUploadErrorUpdater instead.
		Log.d("msg", "send image message successfully");
		owner.activity.runOnUiThread(new ImageUploadDoneUpdater(this,holder));
	}

	@Override
	public void onError(int code, String message) {
		owner.activity.runOnUiThread(new ImageUploadErrorUpdater(this,holder));
	}

	@Override
	public void onProgress(int progress, String status) {
		owner.activity.runOnUiThread(new ImageUploadProgressUpdater(this,holder, progress));
	}
}
