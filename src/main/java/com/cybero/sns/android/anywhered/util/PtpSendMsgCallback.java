/*
 * Send callback for the messaging SDK that reports outcomes only when CommonUtil.debug is set:
 * failure and success print to standard output, success also shows a short toast when the context
 * is an Activity, and progress is ignored.
 */
package com.cybero.sns.android.anywhered.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.easemob.EMCallBack;

final class PtpSendMsgCallback implements EMCallBack {

	private final Context context;

	PtpSendMsgCallback(Context context) {
		this.context = context;
	}

	/** 失败 */
	@Override
	public final void onError(int code, String error) {
		if (CommonUtil.debug) {
			System.out.println("调用sdk发送异步发送方法失败");
		}
	}

	@Override
	public final void onProgress(int progress, String status) {
	}

	/** 成功 */
	@Override
	public final void onSuccess() {
		if (CommonUtil.debug) {
			System.out.println("调用sdk发送异步发送方法成功");
			if (context instanceof Activity) {
				Toast.makeText(context.getApplicationContext(), "重连发送了一条消息", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
