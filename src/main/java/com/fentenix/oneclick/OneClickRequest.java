/*
 * Mutable holder that carries one request's action name, parameters and callback. The constructor
 * leaves result, body and the retry counter, which starts at 0, unset for other code to fill.
 */
package com.fentenix.oneclick;

import com.fentenix.http.HttpCallback;
import com.fentenix.oneclick.protocol.request.OneClickRequestBase;

import org.json.JSONObject;

final class OneClickRequest {

	public JSONObject result;
	public JSONObject body;
	public OneClickRequestBase request; // 支付请求参数
	public HttpCallback callback;
	public int retries = 0;
	public String action;

	public OneClickRequest(String action, OneClickRequestBase request, HttpCallback callback) {
		this.action = action;
		this.request = request;
		this.callback = callback;
	}
}
