// Stand-in for the FenteNix payment SDK (not available here): checks the verification code sent to a phone.
package com.fentenix.interfaces.network.protocol.request;

public class VerifyPhoneSmsCodeReq {
	public final String phone;
	public final String smsCode;

	public VerifyPhoneSmsCodeReq(String phone, String smsCode) {
		this.phone = phone;
		this.smsCode = smsCode;
	}
}
