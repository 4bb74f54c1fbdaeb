// Stand-in for the Tencent QQ open SDK (not available here): the error handed to a listener.
package com.tencent.tauth;

public class d {
	public final int errorCode;
	public final String errorMessage;

	public d(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public String toString() {
		return errorCode + ": " + errorMessage;
	}
}
