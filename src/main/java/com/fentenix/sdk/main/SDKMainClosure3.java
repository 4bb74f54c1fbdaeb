/*
 * Sits between a caller's HttpCallback and the network layer. The pre-execute, error and dismiss
 * callbacks pass through untouched. A post-execute reply is parsed as SetAccountInfoResp, and a
 * success code of 0 makes Cashier.instance() announce the new AccountInfo before the reply is
 * forwarded.
 */
package com.fentenix.sdk.main;

import com.fentenix.http.HttpCallback;
import com.fentenix.interfaces.bean.cashier.Cashier;
import com.fentenix.interfaces.network.protocol.response.SetAccountInfoResp;

import org.json.JSONObject;

class SDKMainClosure3 implements HttpCallback
{

	SDKMainClosure3( SDKMain sdkmain, HttpCallback httpcallback )
	{
		sdkMain = sdkmain;
		listener = httpcallback;
	}

	public void dismissPD()
	{
		listener.dismissPD();
	}

	public void onError( JSONObject jsonobject )
	{
		listener.onError( jsonobject );
	}

	public void onPostExeute( JSONObject jsonobject )
	{
		SetAccountInfoResp setaccountinforesp = (SetAccountInfoResp)SetAccountInfoResp.decodeJson( com.fentenix.interfaces.network.protocol.response.SetAccountInfoResp.class, jsonobject );
		// Error replies with a nonzero RetCode leave the cashier's account unchanged.
		if( setaccountinforesp != null && setaccountinforesp.getmHeader().RetCode == 0 )
			Cashier.instance().notifyAccountChanged( setaccountinforesp.AccountInfo );
		// The forward is unconditional and comes after any cashier notification.
		listener.onPostExeute( jsonobject );
	}

	public void onPreExecute()
	{
		listener.onPreExecute();
	}

	final SDKMain sdkMain;
	final HttpCallback listener;
}
