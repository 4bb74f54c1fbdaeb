// Stand-in for the Easemob IM SDK (not available here): the result of a call that answers a value.
package com.easemob;

public interface EMValueCallBack<T> {
	void onSuccess(T value);

	void onError(int code, String error);
}
