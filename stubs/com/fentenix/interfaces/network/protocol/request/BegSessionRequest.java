// Stand-in for the FenteNix payment SDK (not available here): opens a cashier session for an order.
package com.fentenix.interfaces.network.protocol.request;

import com.fentenix.interfaces.authentactor.AccountBean;

public class BegSessionRequest {
	public final String cpOrder;
	public final String cfgVersion;
	public final AccountBean account;

	public BegSessionRequest(String cpOrder, String cfgVersion, AccountBean account) {
		this.cpOrder = cpOrder;
		this.cfgVersion = cfgVersion;
		this.account = account;
	}

	@Override
	public String toString() {
		return "BegSessionRequest [cpOrder=" + cpOrder + ", cfgVersion=" + cfgVersion + "]";
	}
}
