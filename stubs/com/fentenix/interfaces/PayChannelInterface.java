// Stand-in for the FenteNix payment SDK (not available here): one way of paying (card, phone bill...).
package com.fentenix.interfaces;

import android.app.Activity;

import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.callback.PayCallback;

public interface PayChannelInterface {
	void startPay(OrderBean bean, PayCallback callback, Activity activity);
}
