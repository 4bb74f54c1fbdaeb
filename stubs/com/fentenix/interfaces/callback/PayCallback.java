// Stand-in for the FenteNix payment SDK (not available here): what a pay channel reports while it pays an order.
package com.fentenix.interfaces.callback;

import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.interfaces.network.protocol.schemas.View_Schema;

public interface PayCallback {
	void OnorderSuccess();

	void onOrderFail(String orderID, int errType, String errContent, Object... params);

	void onPayCancel(int payType);

	void onPayFail(String orderID, int errType, String errContent, View_Schema orderView);

	void onPaySuccess(String orderID, View_Schema orderView);

	void onPaying(String orderID, View_Schema orderView);

	void onQueryPrev(String orderID, Paytype_Schema payType, int errType, String errContent);

	void update(int update);

	void updateOrderID(String orderID);
}
