// Stand-in for the Tencent QQ open SDK (not available here): its session saver; nothing is kept here.
package com.tencent.connect.a;

import android.content.Context;
import android.util.Log;

import com.tencent.connect.b.QQToken;

public class a_2 {
	public static void b(Context context, QQToken token) {
		Log.d("openSDK_LOG", "session of " + token.c + " not saved");
	}
}
