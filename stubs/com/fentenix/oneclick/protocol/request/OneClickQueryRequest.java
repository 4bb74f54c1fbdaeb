// Stand-in for the FenteNix payment SDK (not available here): asks for the state of a one-click payment.
package com.fentenix.oneclick.protocol.request;

public class OneClickQueryRequest extends OneClickRequestBase {
}
