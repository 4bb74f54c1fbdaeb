package com.cybero.sns.android.anywhered.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.caucho.hessian.client.HessianConnectionException;

import java.io.IOException;

/** Tells the user, in a toast, what went wrong with a request. */
public final class NotificationsUtil {
	private static final String TAG = "NotificationsUtil";

	public static void showErrorToast(Context context, Exception e) {
		if (e == null)
			return;
		Log.w(TAG, "request failed", e);
		if (context == null)
			return;
		Toast.makeText(context, errorText(e), Toast.LENGTH_SHORT).show();
	}

	static String errorText(Throwable e) {
		for (Throwable t = e; t != null; t = t.getCause()) {
			if (t instanceof IOException || t instanceof HessianConnectionException)
				return "网络连接失败，请检查网络后重试";
		}
		if (!TextUtils.isEmpty(e.getMessage()))
			return e.getMessage();
		return "操作失败，请稍后重试";
	}
}
