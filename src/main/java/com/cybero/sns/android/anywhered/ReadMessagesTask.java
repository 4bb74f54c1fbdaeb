/*
 * Background task for the auto-login screen: it reads the stored chat messages off the UI thread,
 * then resets Anywhered.refreshTop. It opens the main sliding screen with CLEAR_TOP and finishes
 * the auto-login activity.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.BaseTask;

final class ReadMessagesTask extends BaseTask {
	final AutoLoginActivity activity;

	ReadMessagesTask(AutoLoginActivity a) {
		activity = a;
	}

	@Override
	protected final Object doInBackground(Object... args) {
		return readChatMessages();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Anywhered.refreshTop = 0;
		Intent intent = new Intent(activity, SlidingFragmentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

	private Void readChatMessages() {
		try {
			// 读取较快时额外等待一秒
			long now = System.currentTimeMillis();
			activity.app.readChatSquarEMMessage();
			long ellapsed = System.currentTimeMillis() - now;
			System.err.println("读取时间:" + ellapsed);
			// Reads of 2000 ms or less get one extra second, so a 500 ms read takes about 1500 ms
			// in all, while a 2500 ms read continues at once.
			if (ellapsed <= 2000) {
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
		}
		return null;
	}
}
