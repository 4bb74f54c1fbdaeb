// Stand-in for the FenteNix payment SDK (not available here): the answer to a change of payment account.
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;

public class AccountChangeRsp extends Response {
	public Account_Schema AccountInfo;
	public Paytype_Schema[] RechrTypeList;

	public Account_Schema getAccountInfo() {
		return AccountInfo;
	}
}
