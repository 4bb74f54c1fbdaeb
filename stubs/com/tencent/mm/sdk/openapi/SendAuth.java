// Stand-in for the Tencent WeChat open SDK (not available here): the sign-in request and its answer carrying the authorisation code.
package com.tencent.mm.sdk.openapi;

public final class SendAuth {
	public static final class Req {
		public String scope;
		public String state;
	}

	public static final class Resp extends BaseResp {
		public String code;
		public String state;
	}
}
