// Stand-in for the FenteNix payment SDK (not available here): one way of paying, its limits (fen), discount and rate (percent).
package com.fentenix.interfaces.network.protocol.schemas;

public class Paytype_Schema {
	public int PayType;
	public String PayTypeDesc = "";
	public int Minpayfee;
	public int MaxPayFee;
	public int RechrRate;
	public int Discount;
	public int IfSplit;
	public int fastPayIndex = -1;
	public int[] ChargeValues;
}
