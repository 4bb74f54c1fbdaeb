// Stand-in for the Tencent QQ open SDK (not available here; names as obfuscated in the app): the UI listener, a(Object) complete, a() cancel, a(d) error.
package com.tencent.tauth;

public interface b_2 {
	void a(Object response);

	void a();

	void a(d error);
}
