/*
 * On click, and only when SDKMain.isCharge() is false, marks the order to ignore the last attempt
 * and restarts payment in the captured activity. The dialog closes either way.
 */
package com.fentenix.sdk.main;

import android.app.Activity;
import android.content.DialogInterface;

class SDKMainClosure8
	implements DialogInterface.OnClickListener
{

	SDKMainClosure8( SDKMain sdkmain, Activity activity1 )
	{
		sdkMain = sdkmain;
		activity = activity1;
	}

	public void onClick( DialogInterface dialoginterface, int i )
	{
		if( !sdkMain.isCharge() )
		{
			sdkMain.ignoreLast = 1;
			// The flag is copied into orderBean, so reStartPay sees it in the bean it receives.
			sdkMain.orderBean.setIgnoreLast( sdkMain.ignoreLast );
			sdkMain.reStartPay( sdkMain.orderBean, activity, false );
		}
		dialoginterface.dismiss();
		dialoginterface.cancel();
	}

	final SDKMain sdkMain;
	final Activity activity;
}
