// Stand-in for the FenteNix payment SDK (not available here): an answer of the payment server: the Header (RetCode 0 is success) and the Body.
package com.fentenix.interfaces.network.framwork;

import org.json.JSONObject;

public abstract class Response extends ABSIO {

	public static final class Header {
		public int RetCode = -1;
		public String ErrMsg = "";
	}

	private Header mHeader = new Header();

	public final Header getmHeader() {
		return mHeader;
	}

	/** Reads the Body into the public fields of the same names. */
	public void bodyReadFrom(JSONObject json) {
		fill(this, json.optJSONObject("Body"));
	}

	/** The header is the "Header" object, or the top level of an error answer. */
	public static Response decodeJson(Class type, JSONObject json) {
		if (json == null) {
			return null;
		}
		try {
			Response response = (Response) type.getDeclaredConstructor().newInstance();
			JSONObject header = json.has("Header") ? json.optJSONObject("Header") : json;
			response.mHeader.RetCode = header.optInt("RetCode", -1);
			response.mHeader.ErrMsg = header.optString("ErrMsg");
			response.bodyReadFrom(json);
			return response;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(type.getName(), e);
		}
	}
}
