// Stand-in for the FenteNix payment SDK (not available here): a bank card bound to the payment account.
package com.fentenix.interfaces.network.protocol.response;

public class PaySchemaBean {
	public String bindid = "";
}
