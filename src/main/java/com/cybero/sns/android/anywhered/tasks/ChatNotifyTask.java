/*
 * Sends a one-to-one chat notification in the background and passes the server reply to a
 * TaskCallback with result code 154. All parameters are fixed in the constructor, and a failed
 * call leaves the result null with the exception kept in error.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.params.ChatNotifyParam;
import com.ixvodex.hissian.result.ChatNotifyData;

/**
 * 
 * 聊天通知
 *
 */
public final class ChatNotifyTask extends BaseTask {

	private TaskCallback listener;
	private ChatNotifyParam param;
	private Exception error;

	/**
	 * @param listener
	 *            回调监听器
	 * @param receiver
	 *            接收者
	 * @param msgType
	 *            消息类型
	 * @param context
	 *            消息内容
	 */
	public ChatNotifyTask(TaskCallback listener, Integer receiver, int msgType, String context) {
		this.listener = listener;
		this.param = new ChatNotifyParam();
		this.param.setReceiver(receiver);
		// Group flag 0 marks the notification as not going to a group.
		this.param.setIsGroup(0);
		this.param.setSendMsg(msgType);
		this.param.setContext(context);
	}

	/**
	 * 发送一对一的通知
	 */
	private ChatNotifyData sendChatNotify() {
		ChatNotifyData result = null;
		try {
			AnywhereClient client = AnywhereClient.getInstance();
			result = client.chatApi().msgSendNotify(param);

		} catch (Exception e) {
			error = e;
		}
		return result;
	}

	@Override
	protected final void onCancelled() {
	}

	@Override
	protected final void onPostExecute(Object result) {
		ChatNotifyData notifyData = (ChatNotifyData) result;
		// 返回异常处理
		if (listener != null) {
			try {
				listener.onResult(154, notifyData, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected final void onPreExecute() {
	}

    @Override
    protected final Object doInBackground(Object... params) {
        return sendChatNotify();
    }
}
