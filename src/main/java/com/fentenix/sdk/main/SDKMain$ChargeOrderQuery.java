package com.fentenix.sdk.main;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.fentenix.account.channel.ipay.ui.WebActivity;
import com.fentenix.interfaces.bean.ViewInfoCache;
import com.fentenix.interfaces.bean.cashier.Cashier;
import com.fentenix.interfaces.callback.QueryPayResultCallback;
import com.fentenix.interfaces.network.protocol.response.QueryRsp;
import com.fentenix.interfaces.network.protocol.schemas.Notify_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Resource_Schema;
import com.fentenix.utils.LogUtil;

class SDKMain$ChargeOrderQuery implements QueryPayResultCallback
{

	SDKMain$ChargeOrderQuery( SDKMain sdkmain )
	{
		sdkMain = sdkmain;
	}

	public void onQueryPayResultFail( int errType, String errContent, Object... d )
	{
		LogUtil.info((new StringBuilder()).append("onQueryPayResultFail(retCode:[").append(errType).append("],errMsg:[").append(errContent).append("])").toString());
		//progress
		sdkMain.prograssBarDismiss();
		switch (errType) {
		case 6904:
			if(!sdkMain.isCharge()){
				sdkMain.ignoreLast = 1;
			}
			SDKMain.access$2000(SDKMain.currentActivity, errContent);
			break;
		case 6903:
			Cashier.instance().notifyAccountChanged((Resource_Schema[])d);
			sdkMain.handler.sendEmptyMessage(12000);
			break;
		case 6420:
		case 6421:
			Cashier.instance().notifyAccountChangedCardBind((String[])d);
			sdkMain.handler.sendEmptyMessage(12000);
			break;
		default:
			if (errType != -1010) {
				Message message = SDKMain$MessageCreater.creatMessage(10104, errContent, errType, -1, "");
				sdkMain.handler.sendMessage(message);
			}
			LogUtil.info((new StringBuilder()).append("充值失败 RetCode ").append(errType).append(" errMsg ").append(errContent).toString());
			break;
		}
	}

	public void onQueryPayResultSuccess( QueryRsp queryrsp )
	{
		LogUtil.info("---this is charge query succ---");
		Cashier.instance().notifyAccountChanged(queryrsp.getResrcList());
		//更新orderView
		ViewInfoCache.getInstance().notifyInitOrUpdate(queryrsp.getViewSchema());
		//更新订单页面的支付信息
		if(queryrsp.getOrderInfo()!=null){
			Cashier.instance().notifyFeeInfo(queryrsp.getOrderInfo());
			Cashier.instance().notifyPayTypeInfo(queryrsp.getOrderInfo());
		}
		//获取充值方式列表
		if(queryrsp.RechrTypeList != null){
			Cashier.instance().nofityChargeTypeInfo(queryrsp.RechrTypeList);
		}
		//处理返回url
		Notify_Schema[] plist = queryrsp.getNotifyUrl();
		String notifyURL = "";
		if(plist != null && plist.length >0){
			notifyURL = plist[0].notifyUrl;
		}
		if (!TextUtils.isEmpty(notifyURL)) {
			Intent intent = new Intent(SDKMain.currentActivity, WebActivity.class);
			intent.putExtra("PARAM_REQUIRED_STRING_URL", notifyURL);
			SDKMain.currentActivity.startActivity(intent);
		}
		//progress
		sdkMain.prograssBarDismiss();
		Message message = SDKMain$MessageCreater.creatMessage(10103, queryrsp.getAppRespSign(),
								queryrsp.getmHeader().RetCode, ViewInfoCache.getInstance().getRegLeadFlag(), "");
		sdkMain.handler.sendMessage(message);
		//记录上一次的支付方式
		Cashier.instance().updateLastPayType(SDKMain.currentActivity,sdkMain.orderBean.getPayChannel());
		LogUtil.info((new StringBuilder()).append("充值成功 RetCode ").append(queryrsp.getmHeader().RetCode).append(" errMsg ").append(queryrsp.getmHeader().ErrMsg).toString());
	}

	final SDKMain sdkMain;
}
