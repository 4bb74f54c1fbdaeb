// Stand-in for the FenteNix payment SDK (not available here): the order being paid: its prices and the ways it may be paid.
package com.fentenix.interfaces.network.protocol.schemas;

public class Order_Schema {
	public String TransID = "";
	public String AppName = "";
	public String WaresName = "";
	public Feeinfo_Schema[] FeeInfoList;
	public Paytype_Schema[] PayTypeList;
}
