// Stand-in for the FenteNix payment SDK (not available here): "pay" on the fee dialog: the order goes to its pay channel.
package com.fentenix.sdk.main;

import android.content.DialogInterface;

import com.fentenix.interfaces.bean.OrderBean;

final class SDKMainClosure5 implements DialogInterface.OnClickListener {
	final SDKMain sdkMain;
	final OrderBean bean;

	SDKMainClosure5(SDKMain sdkMain, OrderBean bean) {
		this.sdkMain = sdkMain;
		this.bean = bean;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		sdkMain.startPayChannel(bean, sdkMain.payCallback, SDKMain.currentActivity);
	}
}
