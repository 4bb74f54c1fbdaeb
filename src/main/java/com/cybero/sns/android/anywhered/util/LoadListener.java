package com.cybero.sns.android.anywhered.util;

public interface LoadListener {
	void onLoadStart();
	void onLoadEnd();
}
