// Stand-in for the Tencent QQ open SDK (not available here): UserInfo; a(listener) would fetch the QQ profile, here it reports an error.
package com.tencent.connect;

import com.tencent.connect.b.QQToken;
import com.tencent.tauth.b_2;
import com.tencent.tauth.c_2;
import com.tencent.tauth.d;

public class a_2 {
	public a_2(QQToken token) {
	}

	public void a(b_2 listener) {
		listener.a(new d(c_2.ERROR_NOT_AVAILABLE, "QQ user info is not available"));
	}
}
