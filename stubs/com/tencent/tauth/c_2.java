// Stand-in for the Tencent QQ open SDK (not available here): the Tencent entry point; sign-in never succeeds by itself, login reports an error to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.b.u_2;

public class c_2 {
	public static final int ERROR_NOT_AVAILABLE = -6;

	public final u_2 a = new u_2();

	public static c_2 a(String appId, Context context) {
		com.tencent.open.d.c_2.a(context.getApplicationContext());
		return new c_2();
	}

	// session valid
	public boolean b() {
		return a.a.isValid();
	}

	// logout
	public void a() {
		a.a.clear();
	}

	// login: no QQ app or sign-in server here, so the listener gets an error
	public int a(Activity activity, String scope, final b_2 listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.a(new d(ERROR_NOT_AVAILABLE, "QQ sign-in is not available"));
			}
		});
		return ERROR_NOT_AVAILABLE;
	}
}
