// Stand-in for the FenteNix payment SDK (not available here): cancels a one-click payment.
package com.fentenix.oneclick.protocol.request;

public class OneClickCancelRequest extends OneClickRequestBase {
}
