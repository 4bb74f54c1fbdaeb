/*
 * Handles the HTTP reply to AccountController.register, following the same shape as LoginCallback.
 * Transport errors, and replies that are rejected or can't be decoded, show a toast and report a
 * code. RetCode 0 or 3112 with user info fills AccountSession, caches the account when a voucher
 * is present and reports it. Unlike login, this does not clear the cache first, and the reported
 * login name is the controller's userName rather than the server's.
 */
package com.fentenix.account.channel.ipay.auth;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.account.channel.ipay.response.AccountInfoBodyResponse;
import com.fentenix.account.channel.ipay.AccountSession;
import com.fentenix.http.HttpCallback;
import com.fentenix.interfaces.authentactor.AccountCacheHelper;
import com.fentenix.ui.c.ResourceHelper;
import com.fentenix.utils.LogUtil;

import org.json.JSONObject;

/**
 * 注册回调接口
 * 
 * 
 */
final class RegisterCallback implements HttpCallback {

	final Activity activity;

	final AuthCallback callback;

	final AccountController controller;

	RegisterCallback(AccountController controller, Activity activity,
			final AuthCallback callback) {
		this.controller = controller;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onError(JSONObject json) {
		AccountInfoBodyResponse response = (AccountInfoBodyResponse) AccountInfoBodyResponse.decodeJson(
				AccountInfoBodyResponse.class, json);
		String errMsg = "";
		// A null decode makes this header read throw, and the catch leaves errMsg empty. The code
		// reported is then -1, with a null response.
		try {
			errMsg = response.getmHeader().ErrMsg;
		} catch (Exception e) {
			LogUtil.info(e.getLocalizedMessage());
			e.printStackTrace();
		}
		// The fallback message is written into the header only when a response exists. The toast
		// still shows errMsg.
		if (TextUtils.isEmpty(errMsg) && response != null) {
			response.getmHeader().ErrMsg = ResourceHelper.getString(activity, "ipay_network_unconnent");
		}

		LogUtil.info("注册失败："+errMsg);

		AccountController.showToast(activity, errMsg);
		callback.onResult(response != null ? response.getmHeader().RetCode : -1, null, null, null,
				response);
		if (controller.loadingDialog != null) {
			controller.loadingDialog.dismiss();
		}
	}

	@Override
	public final void onPostExeute(JSONObject json) {

		AccountInfoBodyResponse regRsp = (AccountInfoBodyResponse) AccountInfoBodyResponse.decodeJson(
				AccountInfoBodyResponse.class, json);

		// Uses the same acceptance rule as login: 0 and 3112 succeed, and anything else fails,
		// including no decoded body.
		if (regRsp == null
				|| (regRsp.getmHeader().RetCode != 0 && regRsp
						.getmHeader().RetCode != 3112)) {
			String errMsg = "";
			int resCode = -1;
			if (regRsp != null) {
				resCode = regRsp.getmHeader().RetCode;
			}
			errMsg = ResourceHelper.getString(activity, "ipay_network_unconnent");
			if (regRsp != null
					&& !TextUtils.isEmpty(regRsp.getmHeader().ErrMsg)) {
				errMsg = regRsp.getmHeader().ErrMsg;
			}

			LogUtil.info("-----注册失败----" + errMsg);

			AccountController.showToast(activity, errMsg);
			callback.onResult(resCode, "", "", "", regRsp);
		} else {
			if (regRsp.getUserInfo() != null) {
				LogUtil.info("----Register SUCCESS----");
				String userDC = regRsp.getUserInfo().voucher;
				String UID = regRsp.getUserInfo().userID;
				String loginName = regRsp.getUserInfo().loginName;
				String loginToken;
				loginToken = regRsp.getUserInfo().token;
				AccountSession.userId = UID;
				AccountSession.loginName = loginName;
				AccountSession.loginToken = loginToken;

				LogUtil.debug("注册成功：userDC:***");
				LogUtil.debug("注册成功：UID:" + UID);
				LogUtil.debug("注册成功：LoginName:" + loginName);
				LogUtil.debug("注册成功：LoginToken:***");
				if (!TextUtils.isEmpty(userDC)) {
					LogUtil.info("注册成功，更新数据：userDC:***");
					AccountCacheHelper.getInstance().addOrUpdateAccount(activity, regRsp.getUserInfo());
				}
				// The name reported is the one held in the controller. The id, name and token
				// stored in AccountSession come from the reply.
				callback.onResult(regRsp.getmHeader().RetCode,
						controller.userName, userDC, loginToken, regRsp);

			} else {
				// An accepted code that comes without user info is reported as -1.
				callback.onResult(-1, "", "", "", regRsp);
			}
		}

		if (controller.loadingDialog != null) {
			controller.loadingDialog.dismiss();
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
