// Stand-in for the FenteNix payment SDK (not available here): build switches.
package com.fentenix.utils;

public final class Config2 {
	public static final boolean DEBUG = false;

	private Config2() {
	}
}
