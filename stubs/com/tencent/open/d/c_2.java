// Stand-in for the Tencent QQ open SDK (not available here): Global, the application context the SDK was created with.
package com.tencent.open.d;

import android.content.Context;

public class c_2 {
	private static Context context;

	public static Context a() {
		return context;
	}

	public static void a(Context appContext) {
		context = appContext;
	}
}
