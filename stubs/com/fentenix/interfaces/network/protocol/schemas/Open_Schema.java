// Stand-in for the FenteNix payment SDK (not available here): the app user the payment account is opened for.
package com.fentenix.interfaces.network.protocol.schemas;

public class Open_Schema {
	public String ID = "";
}
