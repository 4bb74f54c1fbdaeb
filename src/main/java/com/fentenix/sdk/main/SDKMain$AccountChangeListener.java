package com.fentenix.sdk.main;

import android.os.Message;
import android.text.TextUtils;

import com.fentenix.SessionManager;
import com.fentenix.http.HttpCallback;
import com.fentenix.interfaces.bean.cashier.Cashier;
import com.fentenix.interfaces.network.protocol.response.AccountChangeRsp;
import com.fentenix.ui.c.ResourceHelper;
import com.fentenix.utils.LogUtil;
import com.fentenix.utils.ProgressUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SDKMain$AccountChangeListener implements HttpCallback
{

	public void dismissPD()
	{	
	}

	public void onError( JSONObject jsonobject )
	{
		String s = "";
		try {
			s=jsonobject.getString("ErrMsg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(TextUtils.isEmpty(s)){
			s = ResourceHelper.getString(SessionManager.getInstance().getContext(),"ipay_network_unconnent");
		}
		LogUtil.info((new StringBuilder()).append("切换账户失败").append(jsonobject.toString()).toString());
		Message me = new Message();
		me.what=10082;
		me.arg1=-1;
		me.obj=s;
	    sdkMain.handler.sendMessage(me); 
	}

	public void onPostExeute( JSONObject jsonobject )
	{
		AccountChangeRsp accountchangersp = (AccountChangeRsp)AccountChangeRsp.decodeJson( com.fentenix.interfaces.network.protocol.response.AccountChangeRsp.class, jsonobject );
		if( accountchangersp != null && accountchangersp.getmHeader().RetCode == 0 )
		{
			Cashier.instance().notifyAccountChanged( accountchangersp.getAccountInfo() );
			if( accountchangersp.RechrTypeList != null )
				Cashier.instance().nofityChargeTypeInfo( accountchangersp.RechrTypeList );
			ProgressUtil.dismiss();
			sdkMain.handler.sendEmptyMessage(10081);
		} else
		{
			if( accountchangersp != null )
			{
				ProgressUtil.dismiss();
				Message message = SDKMain$MessageCreater.creatMessage(10082, accountchangersp.getmHeader().ErrMsg, accountchangersp.getmHeader().RetCode, -1, "");
				sdkMain.handler.sendMessage(message);
			} else
			{
				Message message = SDKMain$MessageCreater.creatMessage(10082, ResourceHelper.getString(SessionManager.getInstance().getContext(), "ipay_network_unconnent"), -1, -1, "");
				sdkMain.handler.sendMessage(message);
			}
		}
	}

	public void onPreExecute()
	{
	}

	SDKMain sdkMain;

}
