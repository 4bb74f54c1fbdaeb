/*
 * Dialog button handler that closes the dialog and then reports the stored resultCode and errMsg,
 * with an empty second argument, to the static SDKMain.mPayResultCallback.
 */
package com.fentenix.sdk.main;

import android.content.DialogInterface;

class SDKMainClosure6
	implements DialogInterface.OnClickListener
{

	SDKMainClosure6( SDKMain sdkmain, int i, String s )
	{
		sdkMain = sdkmain;
		resultCode = i;
		errMsg = s;
	}

	public void onClick( DialogInterface dialoginterface, int i )
	{
		dialoginterface.dismiss();
		dialoginterface.cancel();
		SDKMain.mPayResultCallback.onPayResult( resultCode, "", errMsg );
		// Clearing the shared static field detaches the callback once its result is delivered.
		SDKMain.mPayResultCallback = null;
	}

	final SDKMain sdkMain;
	final int resultCode;
	final String errMsg;
}
