// Stand-in for the FenteNix payment SDK (not available here): how the app hears the end of a payment (codes in FenteNix: PAY_SUCCESS, PAY_CANCEL; others are failures).
package com.fentenix.interfaces.callback;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
