// Stand-in for the Tencent WeChat open SDK (not available here): the API handle; no WeChat app is installed here, so nothing is sent and no sign-in happens by itself.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	boolean isWXAppInstalled();

	boolean sendReq(SendAuth.Req req);

	// reads an answer that WeChat handed back in the intent and passes it to the handler
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
