// Stand-in for the FenteNix payment SDK (not available here): the payment account: balance (fen), name, bound cards.
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.protocol.response.PaySchemaBean;

public class Account_Schema {
	public long Balance;
	public String LoginName = "";
	public String UserType = "";
	public int NoPwdLimit;
	public PaySchemaBean[] CardBindList;
}
