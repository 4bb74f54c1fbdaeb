// Stand-in for the FenteNix payment SDK (not available here): no payment is ever made; a payment started through it answers cancelled, unless a test set it paid.
package com.fentenix.sdk.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fentenix.interfaces.callback.IPayResultCallback;

public final class FenteNix {
	/** Result codes of IPayResultCallback.onPayResult: 0 is the SDK's success RetCode, -1010 its code for a payment left unpaid. */
	public static final int PAY_SUCCESS = 0;
	public static final int PAY_CANCEL = -1010;
	public static final String CANCEL_INFO = "支付已取消";

	private static boolean testPaid;

	private FenteNix() {
	}

	/** For tests only: makes the next payments answer paid (true) or cancelled (false, the default). */
	public static void setTestPaid(boolean paid) {
		testPaid = paid;
	}

	/** Answers on the main thread, as the SDK does once its cashier closes. */
	public static void startPay(Activity activity, String payParam, final IPayResultCallback callback) {
		final boolean paid = testPaid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					callback.onPayResult(PAY_SUCCESS, "", "支付成功");
				} else {
					callback.onPayResult(PAY_CANCEL, "", CANCEL_INFO);
				}
			}
		});
	}
}
