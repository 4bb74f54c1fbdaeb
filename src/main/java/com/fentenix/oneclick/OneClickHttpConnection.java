/*
 * Sends one-click payment requests as JSON POSTs and returns the reply text. sendOneClick accepts
 * only the oneclickpay type and, when given a proxy, builds the address from the proxy host and a
 * fixed URI's path and port. It checks that the result looks like an HTTP URL, then calls doPost.
 * doPost creates a fresh client on each call and sets timeouts and headers. On status 200 it reads
 * the body, gunzipping it when needed; other statuses and any caught Exception map to two distinct
 * error objects, and the elapsed time is logged. Client, request, response and start time are
 * instance fields that each call overwrites.
 */
package com.fentenix.oneclick;

import android.text.TextUtils;

import com.fentenix.net.ProxyInfo;
import com.fentenix.utils.Config2;
import com.fentenix.utils.LogUtil;
import com.fentenix.utils.Reporter;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OneClickHttpConnection {

	private static final String tag = OneClickHttpConnection.class
			.getSimpleName();
	private HttpClient client = null;
	private HttpPost post = null;
	private HttpResponse response = null;
	/**
	 * Set at the start of doPost and read in its finally block to log the call's duration in
	 * milliseconds.
	 */
	long startTime = 0;

	/**
	 * 网络错误时统一处理返回JSON串
	 * 
	 * @return
	 */
	private static JSONObject serverErrorJson() {
		// Returned for a non-200 status. clientErrorJson differs only in its code, -1 instead of
		// -2, and marks a local exception, so callers can tell the two cases apart by that number.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("", -2); // 失败
			jsonObject.put("ErrMsg", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	private static JSONObject clientErrorJson() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("", -1); // 失败
			jsonObject.put("ErrMsg", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * HTTP请求通用post方法，发送请求并返回字符串
	 * 
	 * @param urlStr
	 *            请求URL
	 * @param paramStr
	 *            请求JSON串
	 * @return 返回JSON串
	 */
	private String doPost(String urlStr, String paramStr,
			String onlineHost) {
		startTime = System.currentTimeMillis();
		String httpurl = urlStr;
		String param = paramStr;
		post = new HttpPost(httpurl);

		HttpParams params = new BasicHttpParams();
		// 连接超时与读取超时
		params.setParameter("charset", "UTF-8");
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		// 实例化客户端
		client = new DefaultHttpClient(params);

		if (!TextUtils.isEmpty(urlStr) && urlStr.indexOf("") != -1) {
			// Lets the client resend up to 3 times on I/O failure, including requests that were
			// already sent.
			DefaultHttpRequestRetryHandler httpRequestRetryHandler = new DefaultHttpRequestRetryHandler(3, true);
			((AbstractHttpClient) client).setHttpRequestRetryHandler(httpRequestRetryHandler);
		}
		// 设置通用post参数
		String replyStr = null;
		try {
			// A null or empty onlineHost adds no x-online-host header.
			if (onlineHost != null && onlineHost.length() > 0) {
				post.addHeader("x-online-host", onlineHost);
			}
			post.addHeader("Content-Type", "application/json");
			post.addHeader("charset", HTTP.UTF_8);
			post.setHeader("Accept-Encoding", "gzip, deflate");

			// A null param throws NullPointerException here, which the catch below turns into the
			// client error JSON.
			HttpEntity entity = new StringEntity(param.toString(), HTTP.UTF_8);
			post.setEntity(entity);
			
			if (Config2.DEBUG) {
				post.setHeader("fentenix-secret", "");
			}
			
			// 发送请求，获取返回串
			response = client.execute(post);
			LogUtil.debug("httpResponse code:" + response.getStatusLine().getStatusCode());
			String result = null;
			// Only status 200 reads the body. Any other status becomes the -2 error JSON.
			if (response.getStatusLine().getStatusCode() == 200) {
				Header[] headers = response.getHeaders("Content-Encoding");
				if (headers != null) {
					boolean gzip = false;
					// The first Content-Encoding value equal to gzip, ignoring case, switches to
					// decompression. With no such header, the body is read as plain text.
					for (int i = 0; i < headers.length; i++) {
						Header header = headers[i];
						if (header.getValue().equalsIgnoreCase("gzip")) {
							gzip = true;
							break;
						}
					}
					if (gzip) {
						InputStream is = this.response.getEntity().getContent();
						LogUtil.debug("  .......... gzip  解压 .......... :");
						is = new GZIPInputStream(new BufferedInputStream(is));
						StringBuffer buff = new StringBuffer();
						InputStreamReader isr = new InputStreamReader(is,
								HTTP.UTF_8);
						char[] cbuff = new char[1024];
						int len;
						while ((len = isr.read(cbuff)) != -1) {
							buff.append(new String(cbuff, 0, len));
						}
						result = buff.toString();

						is.close();
						isr.close();
					} else {
						result = EntityUtils.toString(response.getEntity());
					}
				}

			} else {
				result = serverErrorJson().toString();
			}
			replyStr = result;

		} catch (Exception e) {
			// Any Exception, including timeouts and gzip errors, is reported under http_exception
			// with its message and answered with the -1 error JSON, so request failures do not
			// reach the caller as exceptions.
			HashMap<String, String> params_log = new HashMap<String, String>();
			params_log.put("msg", e.getMessage());
			Reporter.report("http_exception", params_log);
			LogUtil.error("HttpConnection.doPost() Exception " + e.getMessage());
			e.printStackTrace();
			replyStr = clientErrorJson().toString();
		} finally {
			// Runs on success and failure alike: it logs the elapsed milliseconds and closes
			// expired connections held by this call's client.
			LogUtil.debug(System.currentTimeMillis() - startTime + "");
			client.getConnectionManager().closeExpiredConnections();
		}
		return replyStr;
	}

	/**
	 * 向服务端发起POST请求
	 * 
	 * @param param
	 *            POST请求
	 * @return
	 */
	final public String sendOneClick(String type, String param,
			ProxyInfo proxy) {
		// type must not be null and is compared ignoring case. Any other type is logged and yields
		// null.
		if (type.equalsIgnoreCase("oneclickpay")) {
			String httpReqAddr = null;
			String httpReqPort = null;
			URI httpUri;
	        // Only the path and port of this URI are used, and only in proxy mode.
	        try {
				httpUri = new URI("http://oneclick.gateway.example:3100/");
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
				return null;
			}
			if (proxy == null) {
				httpReqAddr = "";
				httpReqPort = null;
			} else {
				// proxy mode
				httpReqAddr = "" + proxy.getHost() + httpUri.getPath();
				httpReqPort = "" + httpUri.getPort();
			}
			String urlStr = httpReqAddr + "abs";
			LogUtil.info("url : " + urlStr);
			// These checks throw IllegalArgumentException outside the try below, so a malformed
			// address reaches the caller instead of returning null.
			if (urlStr.indexOf("://") == -1) {
				throw new IllegalArgumentException(urlStr + " is not an right http url,no '://'");
			}
			if (!urlStr.startsWith("http")) {
				throw new IllegalArgumentException(urlStr + " is not an right http url,no \"http\"");
			}
			try {
				LogUtil.info("" + param);
				// The port string is passed as doPost's onlineHost argument, so in proxy mode it
				// becomes the x-online-host header value.
				String jsonString = doPost(httpReqAddr + "", param, httpReqPort);
				LogUtil.info("" + jsonString);

				// An empty or null reply is reported as null, the same as an unsupported type.
				if (!TextUtils.isEmpty(jsonString)) {
					return jsonString;
				} else {
					return null;
				}
				
			} catch (Exception e) {
				// Whatever escapes doPost is printed here, and the method then falls through to
				// return null.
				e.printStackTrace();
			}
			
		} else {
			LogUtil.debug("HttpConnectWrapperOneclick  传入module1有问题" + type);
		}
		return null;
	}

}
