// Stand-in for the FenteNix payment SDK (not available here): a signed-in payment account.
package com.fentenix.interfaces.network.protocol.schemas;

public class User_Schema {
	public String userID = "";
	public String loginName = "";
	public String token = "";
	public String voucher = "";
}
