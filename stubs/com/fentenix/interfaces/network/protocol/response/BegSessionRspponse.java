// Stand-in for the FenteNix payment SDK (not available here): the answer that opens a cashier session for an order.
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Open_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Order_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.interfaces.network.protocol.schemas.User_Schema;
import com.fentenix.interfaces.network.protocol.schemas.View_Schema;

import org.json.JSONObject;

public class BegSessionRspponse extends Response {
	public Order_Schema OrderInfo;
	public Account_Schema AccountInfo;
	public Open_Schema Open;
	public User_Schema userInfo;
	public View_Schema viewInfo;
	public Paytype_Schema[] RechrTypeList;
	public JSONObject[] ParamList;
	public JSONObject[] ActivityList;
	public JSONObject clientCfg;
	public JSONObject adInfo;

	public Order_Schema getOrderInfo() {
		return OrderInfo;
	}
}
