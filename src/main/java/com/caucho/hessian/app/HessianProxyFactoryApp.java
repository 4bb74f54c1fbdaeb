package com.caucho.hessian.app;

import com.caucho.hessian.client.HessianConnection;
import com.caucho.hessian.client.HessianConnectionException;
import com.caucho.hessian.client.HessianConnectionFactory;
import com.caucho.hessian.client.HessianProxyFactory;
import com.caucho.hessian.io.HessianRemoteObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's Hessian proxy factory: its proxies call the {@link HessianProxy.HessianCallBack}
 * around each call, and keep the server's session cookie and send it with every request.
 */
public class HessianProxyFactoryApp extends HessianProxyFactory {
	/** key handed to the native server address and to {@link com.caucho.hessian.security.CipherManager} */
	public static final String str = "com.qualera.peiban";

	private static String sessionId;

	private static HessianProxy.HessianCallBack callBack;

	public static String getStr() {
		return str;
	}

	/** the session cookie ("name=value") of the last answer that set one, or null */
	public static String getSessionId() {
		return sessionId;
	}

	public static void clearSessionId() {
		sessionId = null;
	}

	/** one callback for all of the app's proxies */
	public static void setCallBack(HessianProxy.HessianCallBack callBack) {
		HessianProxyFactoryApp.callBack = callBack;
	}

	static HessianProxy.HessianCallBack getCallBack() {
		return callBack;
	}

	@Override
	public Object create(Class<?> api, URL url, ClassLoader loader) {
		HessianProxy handler = new HessianProxy(url, this, api);
		return Proxy.newProxyInstance(loader, new Class[] { api, HessianRemoteObject.class }, handler);
	}

	@Override
	protected HessianConnectionFactory createHessianConnectionFactory() {
		return new HessianConnectionFactory() {
			public void setHessianProxyFactory(HessianProxyFactory factory) {
			}

			public HessianConnection open(URL url) throws IOException {
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout((int) getConnectTimeout());
				conn.setReadTimeout((int) getReadTimeout());
				conn.setDoOutput(true);
				return new SessionConnection(conn);
			}
		};
	}

	private static void keepSessionId(HttpURLConnection conn) {
		StringBuilder cookies = new StringBuilder();
		for (int i = 1; conn.getHeaderFieldKey(i) != null; i++) {
			if ("Set-Cookie".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
				if (cookies.length() > 0)
					cookies.append("; ");
				cookies.append(conn.getHeaderField(i).split(";", 2)[0].trim());
			}
		}
		if (cookies.length() > 0)
			sessionId = cookies.toString();
	}

	/** One Hessian request over HttpURLConnection, taking the session cookie from the answer. */
	private static final class SessionConnection implements HessianConnection {
		private final HttpURLConnection conn;
		private int statusCode;
		private String statusMessage;

		SessionConnection(HttpURLConnection conn) {
			this.conn = conn;
		}

		public void addHeader(String key, String value) {
			conn.addRequestProperty(key, value);
		}

		public OutputStream getOutputStream() throws IOException {
			return conn.getOutputStream();
		}

		public void sendRequest() throws IOException {
			statusCode = conn.getResponseCode();
			statusMessage = conn.getResponseMessage();
			keepSessionId(conn);
			if (statusCode != 200)
				throw new HessianConnectionException(conn.getURL() + ": " + statusCode + " " + statusMessage);
		}

		public int getStatusCode() {
			return statusCode;
		}

		public String getStatusMessage() {
			return statusMessage;
		}

		public String getContentEncoding() {
			return conn.getContentEncoding();
		}

		public InputStream getInputStream() throws IOException {
			return conn.getInputStream();
		}

		public void close() {
		}

		public void destroy() {
			conn.disconnect();
		}
	}
}
