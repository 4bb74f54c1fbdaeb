// Stand-in for the FenteNix payment SDK (not available here): asks for the accounts bound to the payment account.
package com.fentenix.interfaces.network.protocol.request;

public class AccountBindListReq {
}
