/*
 * Sends a multipart POST of text fields and files and returns the response body as a string.
 * Callers fill the public fields (url, params, files, charset, timeouts, cookie store) and call
 * postMultipart, which builds the entity and passes the request to execute; execute can also run
 * any other request. Each execute builds a new client, then writes the cookie store, the
 * JSESSIONID value and the status code back into fields, so reusing one instance carries cookies
 * into later calls.
 */
package com.brinetec.android.plugin.net.http;

import java.io.File;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import com.brinetec.android.plugin.b.PluginState;

public final class HttpRequest {
	public String url;
	public String method = "post";
	/**
	 * Keys are part names and values are File objects; the casts in postMultipart throw
	 * ClassCastException for any other types.
	 */
	public Map files;
	/**
	 * Each element must be a NameValuePair, or the cast in postMultipart fails.
	 */
	public List params;
	public String charset = "UTF-8";
	public String sessionId;
	public String userAgent;
	public CookieStore cookieStore;
	public int statusCode;
	/**
	 * Both timeouts are in seconds and are multiplied by 1000 in execute, so 10 becomes a 10000 ms
	 * connect timeout.
	 */
	public int connectTimeout = 10;
	public int readTimeout = 120;
	
	public final String postMultipart() throws Exception {
		
		HttpPost post = new HttpPost(url);
		
		// 添加表单和文件数据
		MultipartEntity entity = new MultipartEntity();
		// A null or empty list adds no text parts, so the entity may carry only files, or nothing.
		if (params != null && !params.isEmpty()) {
			for (Iterator it = params.iterator(); it.hasNext();) {
				NameValuePair pair = (NameValuePair) it.next();
				// Charset.forName throws for an unknown charset name before any request is sent.
				StringBody body1 = new StringBody(pair.getValue(), Charset
						.forName(charset));
				entity.addPart(pair.getName(), body1);
			}
		}
		if(files!=null && !files.isEmpty()) {
			for(Iterator<Map.Entry> it=files.entrySet().iterator();it.hasNext();) {
				Map.Entry entry = it.next();
				FileBody fileBody = new FileBody((File) entry.getValue());
				entity.addPart((String) entry.getKey(), fileBody);
			}
		}
		post.setEntity(entity);
		
		return execute(post);
	}
	
	public final String execute(HttpUriRequest httpRequest) throws Exception {
		// The key store is created and loaded with no stream and no password, so it starts with no
		// entries, and is handed to the TLS socket factory.
		KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        trustStore.load(null, null);
        
        TlsSocketFactory sslFactory = new TlsSocketFactory(trustStore);
        sslFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, connectTimeout * 1000);
        HttpConnectionParams.setSoTimeout(params, readTimeout * 1000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);

        // Redirects are followed inside httpClient.execute, so the status read below is from the
        // final response.
        HttpClientParams.setRedirecting(params, true);

        if (userAgent != null)
        	 HttpProtocolParams.setUserAgent(params, userAgent);
        
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, charset);

        // Register standard protocols.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", sslFactory, 443));

        ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        DefaultHttpClient httpClient = new DefaultHttpClient(manager, params);
        if (cookieStore != null) 
        	httpClient.setCookieStore(cookieStore);
    	
    	HttpResponse httpResponse = httpClient.execute(httpRequest);
    	
    	cookieStore = httpClient.getCookieStore();
		List<Cookie> cookieList;
		if (cookieStore != null && !(cookieList = cookieStore.getCookies())
				.isEmpty()) {
			for (Iterator<Cookie> it = cookieList.iterator(); it.hasNext();) {
				Cookie cookie = it.next();
				if ("JSESSIONID".equalsIgnoreCase(cookie.getName())) {
					// This is a plain substring test: a cookie with domain "api.host" matches any
					// url that contains that text.
					if (url.contains(cookie.getDomain())) {
						sessionId = cookie.getValue();
						PluginState.sessionKey = sessionId;
						break;
					}
				}
			}
		}
    	
		statusCode = httpResponse.getStatusLine().getStatusCode();

		// Only 200 yields a body; any other status, 204 included, returns null, so callers must
		// check statusCode to tell an error from an empty result.
		return statusCode==HttpStatus.SC_OK ? 
				EntityUtils.toString(httpResponse.getEntity()) : null;
	}
}
