// Stand-in for the FenteNix payment SDK (not available here): sends a verification code to a phone.
package com.fentenix.interfaces.network.protocol.request;

public class SendSmsCodeReq {
	public final String phone;

	public SendSmsCodeReq(String phone) {
		this.phone = phone;
	}
}
