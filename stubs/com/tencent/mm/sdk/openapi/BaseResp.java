// Stand-in for the Tencent WeChat open SDK (not available here): an answer from WeChat, errCode 0 when the user agreed.
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	public static final int ERR_OK = 0;
	public static final int ERR_USER_CANCEL = -2;
	public static final int ERR_AUTH_DENIED = -4;

	public int errCode;
	public String errStr;
}
