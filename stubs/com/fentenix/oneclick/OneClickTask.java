// Stand-in for the FenteNix payment SDK (not available here): sends a one-click payment request; there is no payment server here, so it fails and nothing is sent.
package com.fentenix.oneclick;

import org.json.JSONException;
import org.json.JSONObject;

final class OneClickTask {
	private final OneClickRequest request;

	OneClickTask(OneClickPayManager manager, OneClickRequest request) {
		this.request = request;
	}

	void execute() {
		JSONObject json = new JSONObject();
		try {
			json.put("RetCode", -1);
			json.put("ErrMsg", "支付服务不可用");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		request.result = json;
		request.callback.onPreExecute();
		request.callback.onError(json);
	}
}
