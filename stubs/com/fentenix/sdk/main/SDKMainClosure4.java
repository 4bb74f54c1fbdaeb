// Stand-in for the FenteNix payment SDK (not available here): "cancel" on the fee dialog before paying: the payment is not started.
package com.fentenix.sdk.main;

import android.content.DialogInterface;

final class SDKMainClosure4 implements DialogInterface.OnClickListener {
	final SDKMain sdkMain;

	SDKMainClosure4(SDKMain sdkMain) {
		this.sdkMain = sdkMain;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		sdkMain.prograssBarDismiss();
	}
}
