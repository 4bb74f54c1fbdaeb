// Stand-in for the FenteNix payment SDK (not available here): one balance of the payment account.
package com.fentenix.interfaces.network.protocol.schemas;

public class Resource_Schema {
}
