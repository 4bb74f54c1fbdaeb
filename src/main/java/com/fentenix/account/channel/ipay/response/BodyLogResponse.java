/*
 * Response whose body handling only writes the full received JSON to the debug log when it is not
 * null. It decodes nothing and keeps no state.
 */
package com.fentenix.account.channel.ipay.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.utils.LogUtil;

import org.json.JSONObject;

public class BodyLogResponse extends Response{
	private final String tag = WaitResponse.class.getSimpleName();

	@Override
	public void bodyReadFrom(JSONObject json) {
		if (json != null)
			LogUtil.debug("json :" + json.toString());
		
	}

}
