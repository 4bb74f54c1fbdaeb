/*
 * Base for native plugins called from JavaScript; subclasses keep the Context and can build
 * {errCode, errMsg} objects, with errCode as an int, through errorResponse.
 */
package com.brinetec.android.plugin.js;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsPlugin {
	
	protected Context context;
	
	public JsPlugin(Context context) {
		this.context = context;
	}
	
	protected static JSONObject errorResponse(int errCode, String errMsg) throws JSONException {
		JSONObject jb = new JSONObject();
		jb.put("errCode", errCode);
		jb.put("errMsg", errMsg);
		return jb;
	}
	
	public abstract String handle() throws JSONException;
}
