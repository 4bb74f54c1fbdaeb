package com.cybero.sns.android.anywhered.util;

import android.content.Context;
import android.util.Log;

import com.easemob.EMCallBack;

/** Result of the command message sent on reconnecting; it is only logged. */
final class MessageSendCallback implements EMCallBack {
	private static final String TAG = "MessageSendCallback";
	private final Context context;

	MessageSendCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess() {
		Log.d(TAG, "reconnect message sent from " + context.getClass().getSimpleName());
	}

	@Override
	public void onError(int code, String error) {
		Log.w(TAG, "reconnect message failed: " + code + " " + error);
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
