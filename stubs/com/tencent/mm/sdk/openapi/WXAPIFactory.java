// Stand-in for the Tencent WeChat open SDK (not available here): makes the API handle; WeChat is never installed here, sign-in requests are not sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {
	// extras of an answer handed back to the app's WXEntryActivity
	public static final String EXTRA_ERRCODE = "wx_errcode";
	public static final String EXTRA_CODE = "wx_code";
	public static final String EXTRA_STATE = "wx_state";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new LocalApi();
	}

	private static final class LocalApi implements IWXAPI {
		public boolean isWXAppInstalled() {
			return false;
		}

		public boolean sendReq(SendAuth.Req req) {
			return false;
		}

		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
				return false;
			}
			SendAuth.Resp resp = new SendAuth.Resp();
			resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, BaseResp.ERR_AUTH_DENIED);
			resp.code = intent.getStringExtra(EXTRA_CODE);
			resp.state = intent.getStringExtra(EXTRA_STATE);
			handler.onResp(resp);
			return true;
		}
	}
}
