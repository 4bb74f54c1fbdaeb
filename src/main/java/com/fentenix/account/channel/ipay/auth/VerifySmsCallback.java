/*
 * Handles the reply to AccountController.verifySmsCode and reports it through an SmsCallback. It
 * reports 0 with an empty message when RetCode is 0, -99 with the server's ErrMsg or a generic
 * network-error string for any other reply, and -2 for a transport error. The controller's loading
 * dialog is dismissed on each path: after the callback on errors, and before it on replies.
 */
package com.fentenix.account.channel.ipay.auth;

import android.text.TextUtils;

import com.fentenix.SessionManager;
import com.fentenix.account.channel.ipay.response.BodyLogResponse;
import com.fentenix.http.HttpCallback;
import com.fentenix.ui.c.ResourceHelper;

import org.json.JSONObject;

/**
 * 短信验证码校验回调
 * 
 * 
 */
final class VerifySmsCallback implements HttpCallback {
	final SmsCallback callback;
	final AccountController controller;

	VerifySmsCallback(AccountController controller, SmsCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public final void onError(JSONObject json) {
		String errMsg = "";
		BodyLogResponse phoneLoginRsp = (BodyLogResponse) BodyLogResponse.decodeJson(
				BodyLogResponse.class, json);
		// If decoding gave null, the header read throws. The catch leaves errMsg empty, so -2 is
		// reported with an empty string.
		try {
			errMsg = phoneLoginRsp.getmHeader().ErrMsg;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The fallback text goes only into the local response object, not into errMsg.
		if (TextUtils.isEmpty(errMsg) && phoneLoginRsp != null) {
			phoneLoginRsp.getmHeader().ErrMsg = ResourceHelper.getString(SessionManager.getInstance().getContext(), "ipay_network_error");
		}

		callback.onResult(-2, errMsg);

		if (controller.loadingDialog != null) {
			controller.loadingDialog.dismiss();
		}
	}

	@Override
	public final void onPostExeute(JSONObject json) {
		if (controller.loadingDialog != null) {
			controller.loadingDialog.dismiss();
		}

		BodyLogResponse phoneLoginRsp = (BodyLogResponse) BodyLogResponse.decodeJson(
				BodyLogResponse.class, json);
		if (phoneLoginRsp != null
				&& phoneLoginRsp.getmHeader().RetCode == 0) {
			callback.onResult(0, "");
		} else {
			String defaultMsg = ResourceHelper.getString(SessionManager.getInstance().getContext(),
					"ipay_network_error");
			String errMsg = defaultMsg;
			// For example, a reply with RetCode 1 and no ErrMsg reports -99 with the
			// ipay_network_error string.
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
		if (controller.loadingDialog != null) {
			controller.loadingDialog.dismiss();
		}
	}

}
