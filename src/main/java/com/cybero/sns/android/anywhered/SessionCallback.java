/*
 * Hooks around each Hessian remote call. Before a call it logs the request and saves the current
 * session id in default shared preferences. After it, it logs the result and logs in again when
 * the returned Base reports an expired session.
 */
package com.cybero.sns.android.anywhered;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.caucho.hessian.app.HessianProxyFactoryApp;
import com.caucho.hessian.app.HessianProxy.HessianCallBack;
import com.cybero.sns.android.anywhered.util.UploadHelper;
import com.ixvodex.hissian.result.Base;
import com.ixvodex.hissian.result.Pair;

import java.lang.reflect.Method;

final class SessionCallback implements HessianCallBack {
	final Anywhered app;

	SessionCallback(Anywhered application) {
		app = application;
	}

	@Override
	public final boolean onPostExecute(Object proxy, Method method, Object data) {
		UploadHelper.logResult(data);
		boolean needRelogin = false;
		// A result is checked either as a Base itself or as a Pair whose first element is a Base;
		// null data, data of another type or a null first element means no relogin and false.
		if (data != null) {
			Base base = null;
			if (data instanceof Base) {
				base = (Base) data;
			} else if (data instanceof Pair) {
				base = (Base) ((Pair) data).first;
			}
			if (base != null && base.isExpired()) {
				needRelogin = app.relogin();
			}
		}
		return needRelogin;
	}

	@Override
	public final void onPreExecute(Object proxy, Method method, Object[] args) {
		UploadHelper.logRequest(proxy, method, args);
		// Empty or null session ids are not written, so the stored id stays at the last non-empty
		// one; commit writes synchronously on the calling thread.
		String sessionId = HessianProxyFactoryApp.getSessionId();
		if (!TextUtils.isEmpty(sessionId)) {
			PreferenceManager.getDefaultSharedPreferences(app).edit()
					.putString("com.cybero.sns.android.anywhered.util.PreferenceCacheHelperSessionId", sessionId).commit();
		}
	}

	@Override
	public final boolean onRelogin() {
		return app.relogin();
	}

	@Override
	public final void throwException(Exception exception) {
		// Only exceptions with a non-empty message are printed; null exceptions are ignored.
		if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
			System.out.println(exception.getMessage());
		}
	}

}
