// Stand-in for the Easemob IM SDK (not available here): the result of a login, a send or a download.
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String error);

	void onProgress(int progress, String status);
}
