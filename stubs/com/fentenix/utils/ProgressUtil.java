// Stand-in for the FenteNix payment SDK (not available here): the SDK's shared waiting dialog; nothing here shows one, so there is nothing to close.
package com.fentenix.utils;

public final class ProgressUtil {
	private ProgressUtil() {
	}

	public static void dismiss() {
	}
}
