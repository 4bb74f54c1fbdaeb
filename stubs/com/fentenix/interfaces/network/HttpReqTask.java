// Stand-in for the FenteNix payment SDK (not available here): the requests to the payment server; there is no payment server here, so every request fails.
package com.fentenix.interfaces.network;

import com.fentenix.http.HttpCallback;
import com.fentenix.interfaces.network.protocol.request.AccountBindListReq;
import com.fentenix.interfaces.network.protocol.request.BegSessionRequest;
import com.fentenix.interfaces.network.protocol.request.BindingAccountReq;
import com.fentenix.interfaces.network.protocol.request.LoginReq;
import com.fentenix.interfaces.network.protocol.request.PaypwdCheckReq;
import com.fentenix.interfaces.network.protocol.request.RegisterReq;
import com.fentenix.interfaces.network.protocol.request.SendSmsCodeReq;
import com.fentenix.interfaces.network.protocol.request.SetAccountInfoReq;
import com.fentenix.interfaces.network.protocol.request.UnBindingAccountReq;
import com.fentenix.interfaces.network.protocol.request.VerifyPhoneSmsCodeReq;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpReqTask {
	public static final int UNAVAILABLE = -1;
	private static final HttpReqTask instance = new HttpReqTask();

	public static HttpReqTask getInstance() {
		return instance;
	}

	private static void fail(HttpCallback callback) {
		JSONObject json = new JSONObject();
		try {
			json.put("RetCode", UNAVAILABLE);
			json.put("ErrMsg", "支付服务不可用");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		callback.onPreExecute();
		callback.onError(json);
	}

	public void begSession(BegSessionRequest request, HttpCallback callback) {
		fail(callback);
	}

	public void userAuth(LoginReq request, HttpCallback callback, boolean autoLogin) {
		fail(callback);
	}

	public void userRegister(RegisterReq request, HttpCallback callback) {
		fail(callback);
	}

	public void sendSmsCode(SendSmsCodeReq request, HttpCallback callback) {
		fail(callback);
	}

	public void verifyPhoneSmsCode(VerifyPhoneSmsCodeReq request, HttpCallback callback) {
		fail(callback);
	}

	public void setAccountInfo(SetAccountInfoReq request, HttpCallback callback) {
		fail(callback);
	}

	public void paypwdCheck(PaypwdCheckReq request, HttpCallback callback) {
		fail(callback);
	}

	public void bindingAccountReq(BindingAccountReq request, HttpCallback callback) {
		fail(callback);
	}

	public void unbindingAccountReq(UnBindingAccountReq request, HttpCallback callback) {
		fail(callback);
	}

	public void getAccountBindListReq(AccountBindListReq request, HttpCallback callback) {
		fail(callback);
	}
}
