// Stand-in for the FenteNix payment SDK (not available here): asks for the result of a payment; no payment is made here, so the answer is always "not paid".
package com.fentenix.interfaces.task;

import android.content.Context;

import com.fentenix.interfaces.callback.QueryPayResultCallback;

public class QueryPayResult {
	public static final int NOT_PAID = -1;

	public QueryPayResult(Context context) {
	}

	public void queryPayResult(boolean isCharge, String orderId, int payType, QueryPayResultCallback callback) {
		callback.onQueryPayResultFail(NOT_PAID, "订单未支付");
	}
}
