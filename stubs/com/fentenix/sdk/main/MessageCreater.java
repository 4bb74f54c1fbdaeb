// Stand-in for the FenteNix payment SDK (not available here): builds the messages SDKMain sends to the cashier screen's handler.
package com.fentenix.sdk.main;

import android.os.Bundle;
import android.os.Message;

final class MessageCreater {
	private MessageCreater() {
	}

	static Message creatMessage(int what, String obj, int arg1, int arg2, String extra) {
		Message message = Message.obtain();
		message.what = what;
		message.obj = obj;
		message.arg1 = arg1;
		message.arg2 = arg2;
		Bundle data = new Bundle();
		data.putString("extra", extra);
		message.setData(data);
		return message;
	}
}
