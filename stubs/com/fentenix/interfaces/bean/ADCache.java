// Stand-in for the FenteNix payment SDK (not available here): the cashier's advertising info of the session.
package com.fentenix.interfaces.bean;

import org.json.JSONObject;

public class ADCache {
	private static final ADCache instance = new ADCache();
	private JSONObject adInfo;

	public static ADCache getInstance() {
		return instance;
	}

	public void notifyInitOrUpdate(JSONObject adInfo) {
		this.adInfo = adInfo;
	}
}
