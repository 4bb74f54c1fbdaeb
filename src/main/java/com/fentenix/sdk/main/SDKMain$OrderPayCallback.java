package com.fentenix.sdk.main;

import android.os.Message;
import android.text.TextUtils;

import com.fentenix.interfaces.bean.ViewInfoCache;
import com.fentenix.interfaces.bean.cashier.Cashier;
import com.fentenix.interfaces.callback.PayCallback;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.interfaces.network.protocol.schemas.View_Schema;
import com.fentenix.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SDKMain$OrderPayCallback implements PayCallback
{

	SDKMain$OrderPayCallback( SDKMain sdkmain )
	{
		sdkMain = sdkmain;
	}

	public void OnorderSuccess()
	{
		//progress
		sdkMain.prograssBarDismiss();
	}

	public void onOrderFail( String orderID, int errType, String errContent, Object... params )
	{
		LogUtil.info("---this is orderFail---");
		//progress
		sdkMain.prograssBarDismiss();
		int leadReg = 0;
		if(params != null){
			leadReg = ((View_Schema)params[1])==null?0:((View_Schema)params[1]).getLeadRegFlag();
			if(errType == 6420 || errType == 6421){
				String bindId = "";
				try{
					JSONObject rep_json = new JSONObject((String)params[0]);
					if(rep_json.has("bindid")){
						bindId = (String)rep_json.get("bindid");
					}
				}catch (JSONException e){
					LogUtil.error((new StringBuilder()).append("320 errorcode, parse bindid's json error. json = ").append((String)params[0]).toString());
				}
				Cashier.instance().notifyAccountChangedCardBind(new String[]{bindId});
				if (!sdkMain.charge) {
					sdkMain.ignoreLast = 1;
				}
				LogUtil.info((new StringBuilder()).append("下单失败：订单号 ").append(orderID).append(" errCode ").append(errType).append(" errMsg ").append(errContent).toString());
			}
		}
		if(errType == 6903){
			if(sdkMain.charge){
				sdkMain.query(sdkMain.charge, orderID, sdkMain.getmCurrPayType().PayType, new SDKMain$ChargeOrderQuery(sdkMain));
			}else{
				sdkMain.query(sdkMain.charge, orderID, sdkMain.getmCurrPayType().PayType, new SDKMain$OrderQuery(sdkMain));
			}
		}else{
			Message message = SDKMain$MessageCreater.creatMessage(10101, errContent, errType, leadReg, "");
			sdkMain.handler.sendMessage(message);
			if (!sdkMain.charge) {
				if(errType == -1010){
					sdkMain.ignoreLast = 0;
				}else if(errType != -1){
					sdkMain.ignoreLast = 1;
				}
			}
		}
	}

	public void onPayCancel(int payType)
	{
		LogUtil.info((new StringBuilder()).append("---this is pay cancel---").toString());
		//progress
		sdkMain.prograssBarDismiss();
		if(sdkMain.orderBean.getPayChannel().PayType == 2 || sdkMain.orderBean.getPayChannel().PayType == 1){
            LogUtil.info("游戏卡、话费充值卡 、点击返回");
			return;
		}

		if (payType != -1010) {
			if (!sdkMain.charge) {
				sdkMain.ignoreLast = 1;
			}
		}
		if(payType != -105){
			sdkMain.handler.sendEmptyMessage(10092);
		}
		LogUtil.info("支付取消");
	}

	public void onPayFail( String orderID, int errType, String errContent, View_Schema orderView )
	{
		LogUtil.info("---this is pay fail---");
		sdkMain.setCurOrderID(orderID);
		//progress
		sdkMain.prograssBarDismiss();
		if (!sdkMain.charge) {
			sdkMain.ignoreLast = 1;
		}
		if(!TextUtils.isEmpty(errContent))
		{                          
			SDKMain.access$2000(SDKMain.currentActivity, errContent);
		}
	}

	public void onPaySuccess( String orderID, View_Schema orderView )
	{
		LogUtil.info("---this is pay succ---");
		sdkMain.setCurOrderID(orderID);
		//progress
		sdkMain.prograssBarDismiss();
		sdkMain.handler.sendEmptyMessage(10090);
		if(sdkMain.charge){
			sdkMain.query(sdkMain.charge, orderID, sdkMain.getmCurrPayType().PayType, new SDKMain$ChargeOrderQuery(sdkMain));
		}else{
			sdkMain.query(sdkMain.charge, orderID, sdkMain.getmCurrPayType().PayType, new SDKMain$OrderQuery(sdkMain));
		}
		LogUtil.info((new StringBuilder()).append("支付完成：成功 订单号:").append(orderID).toString());
	}
	
	public void onPaying(String orderID, View_Schema orderView)
	{
		//支付中
		if((sdkMain.getmCurrPayType().PayType == 30)||(sdkMain.getmCurrPayType().PayType == 31)||(sdkMain.getmCurrPayType().PayType == 32)){
			Message message = SDKMain$MessageCreater.creatMessage(20094, "", 0, ViewInfoCache.getInstance().getRegLeadFlag(), "");
            sdkMain.handler.sendMessage(message);
			LogUtil.info((new StringBuilder()).append("特殊处理 短信支付 ").toString());
		}else{
			sdkMain.query(sdkMain.charge, orderID, sdkMain.getmCurrPayType().PayType, new SDKMain$OrderQuery(sdkMain));
		}
	}


	public void onQueryPrev( String orderID, Paytype_Schema payType, int errType, String errContent )
	{
		LogUtil.info("---this is pay queryPrev---");
		//progress
		sdkMain.prograssBarDismiss();
		sdkMain.prevOrderID = orderID;
		sdkMain.prevPayChannel = payType;
		sdkMain.setCurOrderID(orderID);
		switch(errType)
		{
		case 6110:
			if(!sdkMain.charge){
				sdkMain.query(sdkMain.charge, orderID, sdkMain.getmCurrPayType().PayType, new SDKMain$OrderQuery(sdkMain));
			}
			break;
		case 6111:
			if (!sdkMain.charge) {
				Message message = SDKMain$MessageCreater.creatMessage(10093, errContent, payType.PayType, -1, "");
				sdkMain.handler.sendMessage(message);
			}
			break;
		}
		LogUtil.info((new StringBuilder()).append("下单失败：errCode ").append(errType).toString());
	}

	public void update(int update)
	{
		sdkMain.ignoreLast = update;
		sdkMain.handler.sendEmptyMessage(13000);
	}
	
	public void updateOrderID(String orderid){
		sdkMain.setCurOrderID(orderid);
	}
	
	final SDKMain sdkMain;
	
	
	
}
