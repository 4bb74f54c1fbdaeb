// Stand-in for the FenteNix payment SDK (not available here): a page to show after a top-up.
package com.fentenix.interfaces.network.protocol.schemas;

public class Notify_Schema {
	public String notifyUrl = "";
}
