// Stand-in for the FenteNix payment SDK (not available here): a one-click payment request.
package com.fentenix.oneclick.protocol.request;

public abstract class OneClickRequestBase {
}
