/*
 * Sends a JSON string as an HTTP POST and returns the reply text. post logs the request and the
 * reply, delegates to doPost, and turns an empty reply into null. doPost creates a fresh client
 * and request on every call and stores them, with the response, in instance fields that each call
 * overwrites. It sets timeouts, JSON and gzip headers and an optional signature header, then reads
 * the body, gunzipping it when the server marks it as gzip. A non-200 status yields errorJson's
 * text instead of an exception.
 */
package com.fentenix.http;

import android.text.TextUtils;

import com.fentenix.utils.Config2;
import com.fentenix.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * http包装类（提供post方法）
 */
public class HttpConnectWrapper {

	private static final String tag = HttpConnectWrapper.class.getSimpleName();
	/**
	 * These three hold only the objects of the most recent doPost call.
	 */
	private HttpClient client = null;
	private HttpPost post = null;
	private HttpResponse response = null;

	/**
	 * 网络错误时统一处理返回JSON串
	 * 
	 * @return
	 */
	private static JSONObject errorJson() {
		// Builds a new object on every call. If put fails, the exception is printed and the object
		// as filled so far is still returned.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("", -2);// 失败
			jsonObject.put("ErrMsg", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * HTTP请求通用post方法，发送请求并返回字符串
	 * 
	 * @param httpurl
	 *            请求URL
	 * @param param
	 *            请求JSON串
	 * @return 返回JSON串
	 */
	private String doPost(String httpurl, String param, Hashtable signAddr,
			int retries) {
		try {
			post = new HttpPost(httpurl);
			HttpParams params = new BasicHttpParams();
			//连接超时与读取超时
			params.setParameter("charset", HTTP.UTF_8);
			// Allows 15 s to connect and 30 s of socket inactivity while reading. A timeout
			// surfaces as an exception that the catch below rethrows.
			HttpConnectionParams.setConnectionTimeout(params, 15000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			//实例化客户端
			client = new DefaultHttpClient(params);
			// Only when retries is exactly 2 is a Host header added, taken from the host part of a
			// fixed URL. A parse failure is only logged.
			if (retries == 2) {
				try {
					post.addHeader("Host",
							new URL("http://backup.gateway.example:9991").getHost());
				} catch (Exception e) {
					LogUtil.debug("-----******HttpConnectWrapper 获取host失败*******-----");
					LogUtil.debug("" + e.toString());
				}
			}
			//设置通用post参数
			post.addHeader("Content-Type", "application/json");
			post.addHeader("charset", HTTP.UTF_8);
			post.setHeader("Accept-Encoding", "gzip, deflate");
			// A null param throws NullPointerException here, which the catch rethrows to the
			// caller.
			HttpEntity entity = new StringEntity(param.toString(), HTTP.UTF_8);
			post.setEntity(entity);

			//设置签名串
			if (signAddr != null) {
				String sign = null;
				for (Enumeration e = signAddr.keys(); e.hasMoreElements();) {
					sign = (String) signAddr.get((String) e.nextElement());
					post.setHeader("Body-Sign", sign);
				}
			}

			// The extra header is sent only when Config2.DEBUG is true.
			if (Config2.DEBUG) {
				post.setHeader("fentenix-secret", "");
			}

			//发送请求，获取返回串
			response = client.execute(post);
			LogUtil.debug("httpResponse code:"
					+ response.getStatusLine().getStatusCode());
			String result = null;
			// Only status 200 reads the body. Any other status returns errorJson's text.
			if (response.getStatusLine().getStatusCode() == 200) {
				Header[] headers = response.getHeaders("Content-Encoding");

				if (headers != null) {
					boolean gzip = false;
					// One Content-Encoding header equal to gzip, ignoring case, is enough to
					// decompress. For example, headers [deflate, GZIP] decompress, while no such
					// header falls through to EntityUtils.toString.
					for (int i = 0; i < headers.length; i++) {
						Header header = headers[i];
						if (header.getValue().equalsIgnoreCase("gzip")) {
							gzip = true;
							break;
						}
					}
					if (gzip) {
						InputStream is = this.response.getEntity()
								.getContent();
						LogUtil.debug("  .......... gzip  解压 .......... :");
						is = new GZIPInputStream(new BufferedInputStream(is));
						StringBuffer buff = new StringBuffer();
						InputStreamReader isr = new InputStreamReader(is,
								HTTP.UTF_8);
						// Reads up to 1024 chars per pass until read returns -1, decoding the
						// gunzipped bytes as UTF-8.
						char[] cbuff = new char[1024];
						int len;
						while ((len = isr.read(cbuff)) != -1) {
							buff.append(new String(cbuff, 0, len));
						}
						result = buff.toString();

						is.close();
						isr.close();
					} else {
						// EntityUtils.toString uses the entity's declared charset, falling back to
						// the library default when none is given.
						result = EntityUtils.toString(response.getEntity());
					}
				}

			} else {
				result = errorJson().toString();
			}
			return result;
		} catch (Throwable thrown) {
			// Any failure, checked or not, is rethrown unchanged. post does not declare it, so its
			// callers receive it directly.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * 向服务端发起POST请求
	 * 
	 * @param param
	 *            POST请求
	 * @return
	 */
	final public String post(String urlStr, String param, Hashtable signAddr,
			int retries) {
		// 初始消息头，并请求得到数据
		LogUtil.info("" + param);
		String jsonString = doPost(urlStr, param, signAddr, retries);
		LogUtil.info("" + jsonString);

		// TextUtils.isEmpty treats null and empty alike, so both come back as null. The error JSON
		// from a non-200 status is non-empty and is returned as text.
		if (!TextUtils.isEmpty(jsonString)) {
			return jsonString;
		} else {
			return null;
		}
	}

	// 将受检异常原样抛出，而不在方法签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original Throwable is thrown as it is. The
		// RuntimeException return type only lets callers write throw sneakyThrow(...), so the
		// compiler sees that branch end.
		throw (T) thrown;
	}

}
