// Stand-in for the FenteNix payment SDK (not available here): registers a payment account.
package com.fentenix.interfaces.network.protocol.request;

public class RegisterReq {
	public final String userName;
	public final String password;
	public final String smsCode;
	public int IsBind;

	public RegisterReq(String userName, String password, String smsCode) {
		this.userName = userName;
		this.password = password;
		this.smsCode = smsCode;
	}
}
