/*
 * Builds a payment parameter string from the transaction id and passes it, with the owning
 * fragment's activity and payResultCallback, to FenteNix.startPay when run.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.fentenix.sdk.main.FenteNix;

/**
 * 启动支付.从页面脱离,专心执行支付.
 * 
 */
final class PayLauncher implements Runnable {
	final RechargeFragment owner;
	private final String transId;
	private final int payType;//分类

	PayLauncher(RechargeFragment owner, String transId,
			int payType) {
		this.owner = owner;
		this.transId = transId;
		this.payType = payType;
	}

	@Override
	public final void run() {
		String payParam = "transid=" + this.transId + "&appid=YOUR_FENTENIX_APP_ID";
		// The activity is read from the owner when run executes, not when this launcher is built.
		FenteNix.startPay(this.owner.getActivity(),payParam,owner.payResultCallback);
	}
}
