// Stand-in for the FenteNix payment SDK (not available here): binds the app user to the payment account.
package com.fentenix.interfaces.network.protocol.request;

public class BindingAccountReq {
}
