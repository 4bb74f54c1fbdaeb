// Stand-in for the Tencent QQ open SDK (not available here): its log.
package com.tencent.open.a;

import android.util.Log;

public class h {
	public static void a(String tag, String message) {
		Log.d(tag, message);
	}
}
