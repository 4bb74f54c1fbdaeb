/*
 * Handles the reply to AccountController.sendSmsCode and turns it into an SmsCallback result. It
 * first dismisses the controller's loading dialog. It reports 0 with the reply's wait value when
 * RetCode is 0, -99 with the server or generic network-error message for any other reply, and -2
 * on a transport error. Messages are looked up through SessionManager's context, because no
 * Activity is held.
 */
package com.fentenix.account.channel.ipay.auth;

import android.text.TextUtils;

import com.fentenix.SessionManager;
import com.fentenix.account.channel.ipay.response.WaitResponse;
import com.fentenix.http.HttpCallback;
import com.fentenix.ui.c.ResourceHelper;

import org.json.JSONObject;

/**
 * 发送短信验证码回调
 * 
 * 
 */
final class SendSmsCallback implements HttpCallback {
	final SmsCallback callback;
	final AccountController controller;

	SendSmsCallback(AccountController controller, SmsCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public final void onError(JSONObject json) {
		if (controller.loadingDialog != null) {
			controller.loadingDialog.dismiss();
		}
		String errMsg = "";
		WaitResponse phoneLoginRsp = (WaitResponse) WaitResponse.decodeJson(
				WaitResponse.class, json);
		// A null decode throws here and the catch absorbs it, so -2 is reported with an empty
		// message.
		try {
			errMsg = phoneLoginRsp.getmHeader().ErrMsg;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The fallback is written only into the local response object, and the caller receives
		// errMsg as it was read.
		if (TextUtils.isEmpty(errMsg) && phoneLoginRsp != null) {
			phoneLoginRsp.getmHeader().ErrMsg = ResourceHelper.getString(SessionManager.getInstance().getContext(), "ipay_network_error");
		}
		callback.onResult(-2, errMsg);
	}

	@Override
	public final void onPostExeute(JSONObject json) {
		if (controller.loadingDialog != null) {
			controller.loadingDialog.dismiss();
		}

		WaitResponse phoneLoginRsp = (WaitResponse) WaitResponse.decodeJson(
				WaitResponse.class, json);
		// Only RetCode 0 counts as success here. Unlike login, 3112 goes to the -99 branch.
		if (phoneLoginRsp != null
				&& phoneLoginRsp.getmHeader().RetCode == 0) {
			callback.onResult(0, phoneLoginRsp.getWait());
		} else {
			String defaultMsg = ResourceHelper.getString(SessionManager.getInstance().getContext(),
					"ipay_network_error");
			String errMsg = defaultMsg;
			if (phoneLoginRsp != null
					&& !TextUtils.isEmpty(phoneLoginRsp.getmHeader().ErrMsg)) {
				errMsg = phoneLoginRsp.getmHeader().ErrMsg;
			}
			callback.onResult(-99, errMsg);
		}

	}

	@Override
	public final void onPreExecute() {
	}

	@Override
	public final void dismissPD() {

	}
}
