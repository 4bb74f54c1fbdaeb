// Stand-in for the FenteNix payment SDK (not available here): the answer to a query for the result of a payment.
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Notify_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Order_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Resource_Schema;
import com.fentenix.interfaces.network.protocol.schemas.View_Schema;

public class QueryRsp extends Response {
	public String AppRespSign = "";
	public Account_Schema AccountInfo;
	public Order_Schema OrderInfo;
	public View_Schema View;
	public Notify_Schema[] NotifyUrl;
	public Resource_Schema[] ResrcList;
	public Paytype_Schema[] RechrTypeList;

	public String getAppRespSign() {
		return AppRespSign;
	}

	public Account_Schema getAccountInfo() {
		return AccountInfo;
	}

	public Order_Schema getOrderInfo() {
		return OrderInfo;
	}

	public View_Schema getViewSchema() {
		return View;
	}

	public Notify_Schema[] getNotifyUrl() {
		return NotifyUrl;
	}

	public Resource_Schema[] getResrcList() {
		return ResrcList;
	}
}
