/*
 * Sends a hall chat message through the hall API's notifySendMsg. The HallMsgBringTopData reply
 * and any caught exception go to the callback under code 157. In debug builds it prints the time
 * from construction to the result, and to the end of the callback handling.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.ixvodex.hissian.params.HallChatParam;
import com.ixvodex.hissian.result.HallMsgBringTopData;

public final class SendHallMessageTask extends BaseTask {
	private HallChatParam param;
	private TaskCallback callback;
	private Exception error;
	/**
	 * Set only in debug builds, so the printed elapsed times run from construction rather than
	 * from the start of execution.
	 */
	private long startTime = 0L;

	public SendHallMessageTask(TaskCallback callback, HallChatParam param) {
		this.callback = callback;
		this.param = param;
		if (AppConfig.debug) {
			startTime = System.currentTimeMillis();
			System.out.println("RoomSendMessageTask开始");
		}
	}

	private HallMsgBringTopData sendMessage() {
		try {
			AnywhereClient client = AnywhereClient.getInstance();
			HallMsgBringTopData result = client.hallApi().notifySendMsg(param);
			// A null reply and a thrown exception both return null; only an exception sets error
			// and writes a debug log.
			if (result != null) {
				return result;
			}
		} catch (Exception e) {
			error = e;
			Anywhered.writeDebugLog("RoomSendMessageTask doInBackground错误："
					+ e.getMessage());
		}

		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return sendMessage();
	}

	@Override
	protected final void onPostExecute(Object result) {
		HallMsgBringTopData resultData = (HallMsgBringTopData) result;
		super.onPostExecute(resultData);
		if (AppConfig.debug) {
			final long finish = System.currentTimeMillis();
			final long elapseTime = finish - startTime;
			System.out.println("RoomSendMessageTask耗时：" + elapseTime);
		}

		// A null callback or any exception the callback throws is caught here and reported only in
		// debug builds.
		try {
			callback.onResult(157,
					resultData, error);
		} catch (Exception e) {
			if (AppConfig.debug) {
				System.out.println("RoomSendMessageTask页面返回处理错误："
						+ e.getMessage());
				Anywhered.writeDebugLog("RoomSendMessageTask页面返回处理错误："
						+ e.getMessage());
			}
		}

		if (AppConfig.debug) {
			final long finish = System.currentTimeMillis();
			final long elapseTime = finish - startTime;
			System.out.println("RoomSendMessageTask页面返回处理耗时：" + elapseTime);
		}
	}
}
