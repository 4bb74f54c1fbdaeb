// Stand-in for the FenteNix payment SDK (not available here): one price of the order (fen).
package com.fentenix.interfaces.network.protocol.schemas;

public class Feeinfo_Schema {
	public String FeeID = "";
	public int Price;
}
