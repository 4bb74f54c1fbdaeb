// Stand-in for the FenteNix payment SDK (not available here): the SDK's event reports; here they only go to the log.
package com.fentenix.utils;

import java.util.Map;

public final class Reporter {
	private Reporter() {
	}

	public static void report(String event, Map params) {
		LogUtil.debug("report " + event + " " + params);
	}
}
