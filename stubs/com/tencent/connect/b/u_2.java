// Stand-in for the Tencent QQ open SDK (not available here): QQAuth, holding the session token.
package com.tencent.connect.b;

public class u_2 {
	public final QQToken a = new QQToken();
}
