/*
 * Handles the server's reply to a login request by decoding the JSON into account response objects
 * and reporting the outcome through the AuthCallback. On failure it shows a toast with the
 * server's message, or a network-unavailable text, and passes a non-zero or -1 code. On success it
 * stores the user id, login name and token in the static AccountSession fields and refreshes the
 * account cache. It reads requestType, userDc and loadingDialog from the AccountController, and
 * both result handlers close that dialog once they finish.
 */
package com.fentenix.account.channel.ipay.auth;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.account.channel.ipay.AccountSession;
import com.fentenix.account.channel.ipay.response.AccountInfoBodyResponse;
import com.fentenix.account.channel.ipay.response.AccountInfoResponse;
import com.fentenix.http.HttpCallback;
import com.fentenix.interfaces.authentactor.AccountCacheHelper;
import com.fentenix.ui.c.ResourceHelper;
import com.fentenix.utils.LogUtil;

import org.json.JSONObject;

/**
 * 登陆回调接口
 * 
 * 
 */
final class LoginCallback implements HttpCallback {
	final Activity activity;
	final AuthCallback callback;
	final AccountController controller;

	LoginCallback(AccountController controller, Activity activity,
			final AuthCallback callback) {
		this.controller = controller;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onError(JSONObject json) {
		String errMsg = "";
		AccountInfoBodyResponse response = (AccountInfoBodyResponse) AccountInfoBodyResponse.decodeJson(
				AccountInfoBodyResponse.class, json);
		// A body that cannot be decoded is reported with code -1 and no response object.
		if (response == null) {
			String msg = ResourceHelper.getString(activity, "ipay_network_unconnent");
			LogUtil.info("登录失败："+msg);
			AccountController.showToast(activity, msg);
			callback.onResult(-1, null, null, null, null);
			if (controller.loadingDialog != null) {
				controller.loadingDialog.dismiss();
			}
			return;
		}
		try {
			errMsg = response.getmHeader().ErrMsg;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty message is replaced inside the response header with the network-unavailable
		// text, so the response handed to the callback carries that text.
		if (TextUtils.isEmpty(errMsg)) {
			response.getmHeader().ErrMsg = ResourceHelper.getString(activity, "ipay_network_unconnent");
		}

		LogUtil.info("登录失败："+errMsg);

		AccountController.showToast(activity, errMsg);
		callback.onResult(response.getmHeader().RetCode, null, null, null,
				response);
		if (controller.loadingDialog != null) {
			controller.loadingDialog.dismiss();
		}
	}

	@Override
	public final void onPostExeute(JSONObject json) {
		LogUtil.verbose("response:***");
		AccountInfoResponse loginRsp = (AccountInfoResponse) AccountInfoResponse.decodeJson(
				AccountInfoResponse.class, json);
		// RetCode 0 and 3112 both count as success, so a reply with 3112 takes the else branch and
		// that code reaches onResult unchanged. Any other code, or a body that fails to decode, is
		// a failure.
		if (loginRsp == null
				|| (loginRsp.getmHeader().RetCode != 0 && loginRsp
						.getmHeader().RetCode != 3112)) {
			int retCode = -1;
			if (loginRsp != null) {
				retCode = loginRsp.getmHeader().RetCode;
			}
			String msg = ResourceHelper.getString(activity,
					"ipay_network_unconnent");
			// A non-empty server ErrMsg takes precedence over the default network text.
			if (loginRsp != null
					&& !TextUtils.isEmpty(loginRsp.getmHeader().ErrMsg)) {
				msg = loginRsp.getmHeader().ErrMsg;
			}

			LogUtil.info(msg);
			AccountController.showToast(activity, msg);
			callback.onResult(retCode, "", "", "", null);
		} else {
			LogUtil.info("userLogin SUCCESS requestType :" + controller.requestType);
			if (loginRsp.getUserInfo() != null) {
				String userDC = loginRsp.getUserInfo().voucher;
				String UID = loginRsp.getUserInfo().userID;
				String loginName = loginRsp.getUserInfo().loginName;
				String loginToken = loginRsp.getUserInfo().token;
				LogUtil.debug("登陆成功：userDC:***");
				LogUtil.debug("登陆成功：UID:" + UID);
				LogUtil.debug("登陆成功：LoginName:" + loginName);
				LogUtil.debug("登陆成功：LoginToken:***");

				AccountSession.userId = UID;
				AccountSession.loginName = loginName;
				AccountSession.loginToken = loginToken;

				// All cached vouchers are removed first, and the account is added back only when
				// the response carries a non-empty voucher.
				AccountCacheHelper.getInstance().removeUserDcAll(activity);
				// For requestType 2 the callback receives the controller's own userDc rather than
				// the voucher from the response.
				if (controller.requestType == 2) {
					if (!TextUtils.isEmpty(userDC)) {
						LogUtil.debug("登录成功，更新数据：userDC:***");
						AccountCacheHelper.getInstance().addOrUpdateAccount(activity, loginRsp.getUserInfo());
					}
					callback.onResult(loginRsp.getmHeader().RetCode, loginName, controller.userDc, loginToken, loginRsp);
				} else {
					if (!TextUtils.isEmpty(userDC)) {
						LogUtil.debug("登录成功，更新数据：userDC:***");
						AccountCacheHelper.getInstance().addOrUpdateAccount(activity, loginRsp.getUserInfo());
					}
					callback.onResult(loginRsp.getmHeader().RetCode, loginName, userDC, loginToken, loginRsp);
				}
			} else {
				// A success code with no user info is still reported as -1, with the response
				// attached.
				callback.onResult(-1, "", "", "", loginRsp);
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
