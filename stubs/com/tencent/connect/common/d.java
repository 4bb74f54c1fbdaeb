// Stand-in for the Tencent QQ open SDK (not available here): UIListenerManager; no QQ screen ever answers, so an activity result is an error.
package com.tencent.connect.common;

import android.content.Intent;

import com.tencent.tauth.b_2;
import com.tencent.tauth.c_2;

public class d {
	private static final d instance = new d();

	public static d a() {
		return instance;
	}

	public void a(int requestCode, int resultCode, Intent data, b_2 listener) {
		listener.a(new com.tencent.tauth.d(c_2.ERROR_NOT_AVAILABLE, "no QQ sign-in result"));
	}
}
