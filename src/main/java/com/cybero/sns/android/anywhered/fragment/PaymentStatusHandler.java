/*
 * Reacts to a PayResult carried in message 1 for BuyCardFragment. A 200 status with trade status
 * "P" starts a result query via paymentHelper.load(true, orderId). Any other status code shows a
 * failure toast, and a 200 with "F" shows the message mapped from its numeric error code. Other
 * message codes, a null result and a 200 with any other trade status do nothing.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.emoji.PayErrorCodes;
import com.cybero.sns.android.anywhered.emoji.PayResult;

final class PaymentStatusHandler extends Handler {

	final BuyCardFragment host;

	PaymentStatusHandler(BuyCardFragment fragment) {
		host = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			PayResult payResult = (PayResult) msg.obj;
			if (payResult != null) {
				if (payResult.statusCode == 200 && "P".equals(payResult.tradeStatus)) {
					host.paymentHelper.load(true, payResult.orderId);
				} else if (payResult.statusCode != 200) {
					Toast.makeText(host.getActivity(), "支付失败",
							Toast.LENGTH_SHORT).show();
				} else if ("F".equals(payResult.tradeStatus)) {
					String errCode = PayErrorCodes.getResultErrorMessage(Integer
							.parseInt(payResult.errorCode));
					Toast.makeText(host.getActivity(), errCode,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
			break;
		default:
			break;
		}
	}
}
