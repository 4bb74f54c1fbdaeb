// Stand-in for the FenteNix payment SDK (not available here): the answer of one request to the payment server.
package com.fentenix.http;

import org.json.JSONObject;

public interface HttpCallback {
	void onPreExecute();

	void onPostExeute(JSONObject json);

	void onError(JSONObject json);

	void dismissPD();
}
