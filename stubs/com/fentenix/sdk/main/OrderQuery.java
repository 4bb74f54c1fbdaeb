// Stand-in for the FenteNix payment SDK (not available here): hears the result of an order's payment and tells the cashier screen (10103 paid, 10104 not).
package com.fentenix.sdk.main;

import com.fentenix.interfaces.callback.QueryPayResultCallback;
import com.fentenix.interfaces.network.protocol.response.QueryRsp;

final class OrderQuery implements QueryPayResultCallback {
	final SDKMain sdkMain;

	OrderQuery(SDKMain sdkMain) {
		this.sdkMain = sdkMain;
	}

	@Override
	public void onQueryPayResultFail(int errType, String errContent, Object... data) {
		sdkMain.prograssBarDismiss();
		sdkMain.handler.sendMessage(MessageCreater.creatMessage(10104, errContent, errType, -1, ""));
	}

	@Override
	public void onQueryPayResultSuccess(QueryRsp rsp) {
		sdkMain.prograssBarDismiss();
		sdkMain.handler.sendMessage(MessageCreater.creatMessage(10103, rsp.getAppRespSign(), rsp.getmHeader().RetCode, -1, ""));
	}
}
