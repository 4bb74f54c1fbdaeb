// Stand-in for the FenteNix payment SDK (not available here): changes the payment password or the limit paid without password (fen).
package com.fentenix.interfaces.network.protocol.request;

public class SetAccountInfoReq {
	public String password;
	public String oldPassword;
	public int noPwdLimit = -1;
	public String token;

	public SetAccountInfoReq(String password) {
		this.password = password;
	}

	public SetAccountInfoReq(String password, String oldPassword) {
		this.password = password;
		this.oldPassword = oldPassword;
	}

	public SetAccountInfoReq(int noPwdLimit, String password) {
		this.noPwdLimit = noPwdLimit;
		this.password = password;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
