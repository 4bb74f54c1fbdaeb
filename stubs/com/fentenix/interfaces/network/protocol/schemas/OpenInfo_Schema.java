// Stand-in for the FenteNix payment SDK (not available here): one account bound to the payment account.
package com.fentenix.interfaces.network.protocol.schemas;

public class OpenInfo_Schema {
}
