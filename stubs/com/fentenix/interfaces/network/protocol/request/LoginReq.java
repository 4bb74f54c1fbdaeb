// Stand-in for the FenteNix payment SDK (not available here): signs in to the payment account (type 1: name and password, 2: voucher).
package com.fentenix.interfaces.network.protocol.request;

public class LoginReq {
	public final int type;
	public final String userName;
	public final String secret;
	public final boolean autoLogin;
	public int IsBind;

	public LoginReq(int type, String userName, String secret, boolean autoLogin) {
		this.type = type;
		this.userName = userName;
		this.secret = secret;
		this.autoLogin = autoLogin;
	}

	/** The request as text for the log, without its secret. */
	public String execute() {
		return "{type:" + type + ", userName:" + userName + ", autoLogin:" + autoLogin + ", IsBind:" + IsBind + "}";
	}
}
