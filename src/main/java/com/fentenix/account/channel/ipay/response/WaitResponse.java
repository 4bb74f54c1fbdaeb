/*
 * Reads the optional string under Body.Wait from a JSON reply and exposes it through getWait,
 * which returns null until bodyReadFrom has found that key.
 */
package com.fentenix.account.channel.ipay.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitResponse extends Response {

	private final String tag = WaitResponse.class.getSimpleName();
	private String wait;


	/**
	 * @return the wait
	 */
	public final String getWait() {
		return wait;
	}


	@Override
	public void bodyReadFrom(JSONObject json) {
		if (json != null)
			LogUtil.debug("json :" + json.toString());
		// A JSONException is printed and swallowed, so wait keeps its previous value.
		try {
			if (json != null && json.has("Body")) {
				JSONObject body = json.getJSONObject("Body");
				if(body != null){
					// A missing Body or Wait key leaves wait unchanged.
					if (body.has("Wait")) {
						this.wait = body.getString("Wait");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
