// Stand-in for the FenteNix payment SDK (not available here): the cashier configuration sent by the payment server.
package com.fentenix.interfaces.bean;

import org.json.JSONObject;

public class PayConfigHelper {
	private static final PayConfigHelper instance = new PayConfigHelper();
	private JSONObject[] params = new JSONObject[0];
	private JSONObject clientCfg;

	public static PayConfigHelper getInstance() {
		return instance;
	}

	public String getCfgVersion() {
		return clientCfg == null ? "" : clientCfg.optString("CfgVersion");
	}

	public void put(JSONObject[] params) {
		this.params = params;
	}

	public void updateClientCfg(JSONObject clientCfg) {
		this.clientCfg = clientCfg;
	}
}
