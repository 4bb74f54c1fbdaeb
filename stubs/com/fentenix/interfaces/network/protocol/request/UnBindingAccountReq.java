// Stand-in for the FenteNix payment SDK (not available here): unbinds one account from the payment account.
package com.fentenix.interfaces.network.protocol.request;

public class UnBindingAccountReq {
	public final int index;

	public UnBindingAccountReq(int index) {
		this.index = index;
	}
}
