// Stand-in for the FenteNix payment SDK (not available here): the cashier screen; nothing can be paid here, so it reports the payment cancelled and closes.
package com.fentenix.ui.activity.normalpay;

import android.app.Activity;
import android.os.Bundle;

import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.sdk.main.FenteNix;
import com.fentenix.sdk.main.SDKMain;

public class PayHubActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IPayResultCallback callback = SDKMain.mPayResultCallback;
		SDKMain.mPayResultCallback = null;
		if (callback != null) {
			callback.onPayResult(FenteNix.PAY_CANCEL, "", FenteNix.CANCEL_INFO);
		}
		finish();
	}
}
