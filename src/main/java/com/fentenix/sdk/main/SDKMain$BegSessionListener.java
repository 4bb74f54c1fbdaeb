package com.fentenix.sdk.main;

import android.text.TextUtils;

import com.fentenix.SessionManager;
import com.fentenix.http.HttpCallback;
import com.fentenix.interfaces.authentactor.AccountCacheHelper;
import com.fentenix.interfaces.bean.ADCache;
import com.fentenix.interfaces.bean.PayConfigHelper;
import com.fentenix.interfaces.bean.ViewInfoCache;
import com.fentenix.interfaces.bean.cashier.Cashier;
import com.fentenix.interfaces.network.protocol.response.BegSessionRspponse;
import com.fentenix.ui.c.ResourceHelper;
import com.fentenix.utils.LogUtil;
import com.fentenix.utils.Reporter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class SDKMain$BegSessionListener implements HttpCallback
{

	SDKMain$BegSessionListener( SDKMain sdkmain )
	{
		sdkMain = sdkmain;
	}

	public void dismissPD()
	{
		//progress
		sdkMain.prograssBarDismiss();
	}

	public void onError( JSONObject jsonobject )
	{
		//progress
		sdkMain.prograssBarDismiss();
		int n = -1;
		String s = "";
		try {
			s=jsonobject.getString("ErrMsg");
			n = jsonobject.getInt("RetCode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(TextUtils.isEmpty(s)){
			s = ResourceHelper.getString(SessionManager.getInstance().getContext(),"ipay_network_unconnent");
		}
		LogUtil.info((new StringBuilder()).append("BegSession失败").append(jsonobject.toString()).toString());
		SDKMain.access$2200(sdkMain, n, s);
	}

	public void onPostExeute( JSONObject jsonobject )
	{
		LogUtil.info("---this is BegSession finish---");
		sdkMain.prograssBarDismiss();
			
		BegSessionRspponse bsResp = (BegSessionRspponse)BegSessionRspponse.decodeJson(BegSessionRspponse.class, jsonobject);
		if( bsResp != null && bsResp.getmHeader().RetCode == 0 )
		{
			HashMap<String, String> reportMap = new HashMap<String, String>(1);
			reportMap.put("msg", bsResp.getOrderInfo()!=null?bsResp.getOrderInfo().TransID:"");
			
			Cashier.instance().init();
			if( bsResp.ParamList != null && bsResp.ParamList.length != 0 )
			{
				//缓存config的信息
				PayConfigHelper.getInstance().put(bsResp.ParamList);
			}
			//更新客户端配置信息
			if(bsResp.clientCfg != null){
				PayConfigHelper.getInstance().updateClientCfg(bsResp.clientCfg);
			}
			//更新订单页面的支付信息以及支付渠道的缓存数据
			if(bsResp.getOrderInfo()!=null){
				Cashier.instance().notifyFeeInfo(bsResp.getOrderInfo());
				Cashier.instance().notifyPayTypeInfo(bsResp.getOrderInfo()); 
			}
			//更新账户信息
			if(bsResp.userInfo != null){
				//缓存账户
				AccountCacheHelper.getInstance().addOrUpdateAccount(SDKMain.currentActivity,bsResp.userInfo);
				//使用新的tiken
				SessionManager.getInstance().setToken(bsResp.userInfo.token);
			}
			
			if(bsResp.viewInfo != null){
				//初始化viewcache
				ViewInfoCache.getInstance().notifyInitOrUpdate(bsResp.viewInfo);
			}
			//ad缓存
			if(bsResp.adInfo != null){
                        ADCache.getInstance().notifyInitOrUpdate(bsResp.adInfo);
			}
			//获取充值方式列表
			if(bsResp.RechrTypeList != null){
				Cashier.instance().nofityChargeTypeInfo(bsResp.RechrTypeList);
			}
			sdkMain.updateOpenSchema(bsResp.Open);
			Cashier.instance().notifyActivityInfo(bsResp);
			if(bsResp.AccountInfo != null){
				Cashier.instance().notifyAccountChanged(bsResp.AccountInfo);
			}
			sdkMain.onCallPayHub(ViewInfoCache.getInstance().getPayHubLeadFlag());
			LogUtil.info((new StringBuilder()).append("BegSession成功").append(jsonobject.toString()).toString());
			HashMap<String, String> cashier_show_params = new HashMap<String, String>();
			if(bsResp.getOrderInfo()!=null){
				cashier_show_params.put("transID", bsResp.getOrderInfo().TransID+"");
			}
			if(bsResp.Open != null){
				cashier_show_params.put("openUserID", bsResp.Open.ID+"");
			}
			if(bsResp.userInfo != null){
				cashier_show_params.put("userID", bsResp.userInfo.userID);
			}
			Reporter.report("cashier_show", cashier_show_params);
		} else
		{
			//progress
			sdkMain.prograssBarDismiss();
			String errMsg = "";
			int retCode = -1;
			if( bsResp != null )
			{
				errMsg = bsResp.getmHeader().ErrMsg;
				retCode = bsResp.getmHeader().RetCode;
			} else
			{
				errMsg = ResourceHelper.getString(SessionManager.getInstance().getContext(), "ipay_network_unconnent");
			}
			SDKMain.mPayResultCallback.onPayResult( retCode, "", errMsg );
			SDKMain.mPayResultCallback = null;
			SDKMain.access$2000( SDKMain.currentActivity, errMsg );
			LogUtil.info((new StringBuilder()).append("BegSession失败").append(jsonobject.toString()).toString());
			Reporter.report("cashier_failed", null);
		}
			
	}

	public void onPreExecute()
	{
	}

	final SDKMain sdkMain;
}
