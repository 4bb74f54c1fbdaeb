/*
 * On click, re-queries the previous order through SDKMain.query. It uses the charge, prevOrderID
 * and prevPayChannel's PayType, with a fresh OrderQuery as callback, and then closes the dialog.
 */
package com.fentenix.sdk.main;

import android.content.DialogInterface;

class SDKMainClosure7
	implements DialogInterface.OnClickListener
{

	SDKMainClosure7( SDKMain sdkmain )
	{
		sdkMain = sdkmain;
	}

	public void onClick( DialogInterface dialoginterface, int i )
	{
		sdkMain.query( sdkMain.charge, sdkMain.prevOrderID, sdkMain.prevPayChannel.PayType, new OrderQuery( sdkMain ) );
		dialoginterface.dismiss();
		dialoginterface.cancel();
	}

	final SDKMain sdkMain;
}
