// Stand-in for the FenteNix payment SDK (not available here): pays by one click.
package com.fentenix.oneclick.protocol.request;

public class OneClickPayRequest extends OneClickRequestBase {
}
