/*
 * Single shared entry point that turns one-click pay, query and cancel requests into
 * OneClickRequest objects tagged oneclickpay and runs each on a new OneClickTask given this
 * manager. The mode field remembers how the last successful send reached the server.
 * sendWithFallback reads and updates it: it tries a direct send first, then the default proxy if
 * NetworkHelper allows it, and afterwards uses only the route that worked.
 */
package com.fentenix.oneclick;

import com.fentenix.device.NetworkHelper;
import com.fentenix.http.HttpCallback;
import com.fentenix.net.ProxyInfo;
import com.fentenix.net.ProxyType;
import com.fentenix.oneclick.protocol.request.OneClickCancelRequest;
import com.fentenix.oneclick.protocol.request.OneClickPayRequest;
import com.fentenix.oneclick.protocol.request.OneClickQueryRequest;

/**
 * 提供统一的接口入口
 * 
 * 
 */
public class OneClickPayManager {

	static final String tag = OneClickPayManager.class.getSimpleName();
	/**
	 * Created eagerly when the class loads, so getInstance always returns this same object. Its
	 * synchronization guards only that read.
	 */
	private static OneClickPayManager instance = new OneClickPayManager();
	public long lastUpdate;
	/**
	 * Starts as NeverTry and is shared by every request through the single instance. It is read
	 * and written without locking.
	 */
	ProxyType mode = ProxyType.NeverTry;

	private OneClickPayManager() {
	}

	public synchronized static OneClickPayManager getInstance() {
		return instance;
	}

	// 首次先直连，失败且可走代理时改用代理，并记住成功的方式
	static String sendWithFallback(OneClickPayManager manager, OneClickHttpConnection connection,
			String type, String param) {
		// Example: on the first call in NeverTry, the direct send returns null and the proxy is
		// allowed and returns text. mode becomes ViaProxy, and later calls go straight to the
		// proxy with no direct attempt.
		String result = null;
		switch (manager.mode) {
		case NeverTry:
			result = connection.sendOneClick(type, param, null);
			// A null result leaves mode at NeverTry, so the next call repeats the
			// direct-then-proxy probe.
			if (result != null) {
				manager.mode = ProxyType.Direct;
				break;
			}
			if (NetworkHelper.canUseProxy()) {
				result = connection.sendOneClick(type, param, ProxyInfo.DEFAULT);
				if (result != null) {
					manager.mode = ProxyType.ViaProxy;
				}
			}
			break;
		// Once Direct or ViaProxy is set, a failure returns null without falling back or resetting
		// the mode.
		case Direct:
			result = connection.sendOneClick(type, param, null);
			break;
		case ViaProxy:
			result = connection.sendOneClick(type, param, ProxyInfo.DEFAULT);
			break;
		default:
			break;
		}
		return result;
	}

	public final void submitOneClickPay(OneClickPayRequest request,
			HttpCallback callback) {
		
			// The three overloads differ only in request type. The compiler picks one by the
			// static type of request, and all use the same action string.
			OneClickRequest httpRequest = new OneClickRequest("oneclickpay", request, callback);
			OneClickTask upTask = new OneClickTask(this, httpRequest);
			upTask.execute();
	}
	
	/**
	 * 处理一键支付查询支付状态请求
	 * */
	public final void submitOneClickPay(OneClickQueryRequest request,
			HttpCallback callback) {
		
			OneClickRequest httpRequest = new OneClickRequest("oneclickpay", request, callback);
			OneClickTask upTask = new OneClickTask(this, httpRequest);
			upTask.execute();
		}
	/**
	 * 处理一键支付撤销请求
	 * */
	public final void submitOneClickPay(OneClickCancelRequest request,
			HttpCallback callback) {
		
			OneClickRequest httpRequest = new OneClickRequest("oneclickpay", request, callback);
			OneClickTask upTask = new OneClickTask(this, httpRequest);
			upTask.execute();
		}
		
}
