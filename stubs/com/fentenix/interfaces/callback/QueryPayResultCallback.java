// Stand-in for the FenteNix payment SDK (not available here): the answer of a query for the result of a payment.
package com.fentenix.interfaces.callback;

import com.fentenix.interfaces.network.protocol.response.QueryRsp;

public interface QueryPayResultCallback {
	void onQueryPayResultFail(int errType, String errContent, Object... data);

	void onQueryPayResultSuccess(QueryRsp rsp);
}
