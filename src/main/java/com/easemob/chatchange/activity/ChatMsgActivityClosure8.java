/*
 * Main-thread handler that waits for two asynchronous results: the sent-message list (what 0) and
 * the receive-message setting (what 1). Whichever arrives last finds both flags set and calls
 * setBottomShow.
 */
package com.easemob.chatchange.activity;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMMessage;

class ChatMsgActivityClosure8 extends Handler {
	final ChatMsgActivity activity;

	ChatMsgActivityClosure8(final ChatMsgActivity chatMsgActivity) {
		super();
		this.activity = chatMsgActivity;
	}

	public void handleMessage(android.os.Message message) {
		EMMessage[] messages;
		switch (message.what) {
		case 0:
			if (message.obj != null) {
				messages = (EMMessage[]) message.obj;
				activity.userMessagesList = activity.getSendMessageList(messages);
				activity.messageResult = true;
			}
			if (activity.recvMsgSetting && activity.messageResult) {
				activity.setBottomShow();
			}
			break;
		case 1:
			if (message.obj != null) {
				// obj is parsed from its string form, so an Integer 2 becomes chatSwitch 2, and a
				// non-numeric value would throw.
				int intTmp = Integer.parseInt(message.obj.toString());
				activity.chatSwitch = intTmp;
				activity.recvMsgSetting = true;
			}
			if (activity.recvMsgSetting && activity.messageResult) {
				activity.setBottomShow();
			}
			break;
		default:
			break;
		}

	}
}
