package com.caucho.hessian.app;

import com.caucho.hessian.client.HessianRuntimeException;

import java.lang.reflect.Method;
import java.net.URL;

/**
 * Proxy of {@link HessianProxyFactoryApp}: the library's Hessian call with the app's
 * {@link HessianCallBack} around it and the session cookie sent.
 */
public class HessianProxy extends com.caucho.hessian.client.HessianProxy {
	private static final long serialVersionUID = 1L;

	/** Called around each remote call (SessionCallback keeps the session alive through it). */
	public interface HessianCallBack {
		void onPreExecute(Object proxy, Method method, Object[] args);

		/** @return true when the session was renewed and the call is to be made again */
		boolean onPostExecute(Object proxy, Method method, Object data);

		boolean onRelogin();

		void throwException(Exception exception);
	}

	protected HessianProxy(URL url, HessianProxyFactoryApp factory, Class<?> api) {
		super(url, factory, api);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		HessianCallBack callBack = HessianProxyFactoryApp.getCallBack();
		if (callBack == null || method.getDeclaringClass() == Object.class)
			return super.invoke(proxy, method, args);
		callBack.onPreExecute(proxy, method, args);
		Object result = call(callBack, proxy, method, args);
		if (callBack.onPostExecute(proxy, method, result))
			result = call(callBack, proxy, method, args);
		return result;
	}

	private Object call(HessianCallBack callBack, Object proxy, Method method, Object[] args) throws Throwable {
		try {
			return super.invoke(proxy, method, args);
		} catch (Exception e) {
			callBack.throwException(e);
			throw e instanceof RuntimeException ? e : new HessianRuntimeException(e);
		}
	}

	@Override
	protected void addRequestHeaders(com.caucho.hessian.client.HessianConnection conn) {
		super.addRequestHeaders(conn);
		String sessionId = HessianProxyFactoryApp.getSessionId();
		if (sessionId != null)
			conn.addHeader("Cookie", sessionId);
	}
}
