/*
 * Logs the current user into the "hall" chat room through the application's shared UDP client. It
 * passes the login result, together with the queued messages, to the listener with code 164. In
 * debug builds a toast shows the start time. Errors are only printed, so the listener always
 * receives a null error, and on failure it also receives a null pair.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.Time;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.ixvodex.msg.client.MsgResult;
import com.ixvodex.msg.share.Msg;
import com.ixvodex.msg.share.Pair;

import java.util.Queue;

/**
 * <p>Title: JoinChatRoomTask</p>
 * <p>
 * Description: 异步加载大厅聊天记录
 * <p>
 * 
 */
public final class JoinChatRoomTask extends BaseTask {
	
	private TaskCallback listener;
	
	private Activity activity;
	
	private Anywhered app;

	public JoinChatRoomTask(Activity activity, TaskCallback listener) {
		this.activity = activity;
		this.app = (Anywhered) activity.getApplication();
		
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// The toast shows day of month and time of day only, as a start marker for debugging.
		if (AppConfig.debug) {
			Time time = new Time();
			time.set(System.currentTimeMillis());
				
			Toast.makeText(activity, "开始加入聊天室," + time.monthDay + "日" + time.hour +
					":" + time.minute + ":" + time.second,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	private Pair<MsgResult, Queue<Msg>> joinChatRoom() {
		Pair<MsgResult, Queue<Msg>> result = null;
		
		try {
			// The room name and the third argument are fixed literals. The user id comes from the
			// application object captured in the constructor.
			result = Anywhered.getUDPClient().loginChatRoom("hall", app.getUid(), "男");
		} catch (Exception e) {
			if (!TextUtils.isEmpty(e.getMessage())) {
				System.out.println(e.getMessage());
			}
		}
		
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return joinChatRoom();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		try {
			if (listener != null) {
				listener.onResult(164, (Pair<MsgResult, Queue<Msg>>)result, null);
			}
		} catch (Exception e) {
			if (!TextUtils.isEmpty(e.getMessage())) {
				System.out.println(e.getMessage());
			}
		}
		
		// Drops the activity reference once the result has been delivered, because the activity is
		// needed only for the start toast.
		activity = null;
	}

	/**
	 * Left empty, so nothing is shown or reported on cancellation.
	 */
	@Override
	protected void onCancelled() {
	}
}
