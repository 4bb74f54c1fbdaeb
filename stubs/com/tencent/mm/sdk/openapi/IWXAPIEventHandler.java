// Stand-in for the Tencent WeChat open SDK (not available here): receives WeChat's answers.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onResp(BaseResp resp);
}
