// Stand-in for the FenteNix payment SDK (not available here): no payment is ever made; a payment started through it answers cancelled, unless a test set it paid (then the app server is notified).
package com.fentenix.sdk.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.utils.LogUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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

	/** Answers on the main thread, as the SDK does once its cashier closes; a paid order is first notified to the app server. */
	public static void startPay(Activity activity, final String payParam, final IPayResultCallback callback) {
		final boolean paid = testPaid;
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (paid)
					notifyPaid(payParam);
				main.post(new Runnable() {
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
		}, "FenteNix").start();
	}

	/** the provider's notice to the app server (the anywhere.server setting) that the order of the pay parameters (transid=...) is paid */
	private static void notifyPaid(String payParam) {
		try {
			URL url = new URL("http://" + System.getProperty("anywhere.server", "127.0.0.1:9115") + "/dreamrunner/payNotify");
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(payParam.getBytes(StandardCharsets.UTF_8));
			try (InputStream in = c.getInputStream()) {
				String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				if (!"SUCCESS".equals(answer))
					LogUtil.error("pay notice refused: " + answer);
			}
		} catch (Exception e) {
			LogUtil.error("pay notice failed: " + e);
		}
	}
}
