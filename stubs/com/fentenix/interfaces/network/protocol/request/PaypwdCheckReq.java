// Stand-in for the FenteNix payment SDK (not available here): checks the payment password.
package com.fentenix.interfaces.network.protocol.request;

public class PaypwdCheckReq {
	public final String password;

	public PaypwdCheckReq(String password) {
		this.password = password;
	}
}
