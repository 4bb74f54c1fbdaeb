/*
 * Dispatches JavaScript calls to native plugin methods and pushes results back into a WebView.
 * handleMessage reads a Map from msg.obj holding name, params (JSON text) and callBackId. It then
 * invokes the plugin method of that name that takes (JSONObject, String). On any failure it logs
 * the error and appends a 3003 record to a JSON array kept in preferences. setPlugin must run
 * before messages arrive, and replies go out as javascript: URLs.
 */
package com.brinetec.android.plugin.js;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import com.brinetec.android.plugin.b.PluginConfig;
import com.brinetec.android.plugin.c.PrefsStore;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将js调用分发到插件的本地方法
 */
public final class JsBridgeHandler extends Handler {
	
	protected Map callbacks;
	private WebView webView;
	private JsPlugin plugin;
	private Context context;
	
	public JsBridgeHandler(Context context, WebView webView) {
		this.webView = webView;
		callbacks = new HashMap();
		this.context = context;
	}
	
	public final void setPlugin(JsPlugin plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Only String and JSONObject params are written, and a String is JSON-quoted: name "onReady"
	 * with "a" loads javascript:onReady("a"). Any other type yields an argument-less call.
	 */
	public final void callJs(String name, Object params) {
		StringBuffer sb = new StringBuffer();
		sb.append("javascript:" + name + "(");
		if (params != null) {
			if (params instanceof String) {
				sb.append(JSONObject.quote((String) params));
			}
			else if (params instanceof JSONObject) {
				sb.append("" + params);
			}
		}
		sb.append(")");
		webView.loadUrl(sb.toString());
	}
	
	public final void callJsCallback(String name, Object... params) {
		if(name==null) return;
		
		String paramsStr = "";
		// Encoding the values as a JSON array and stripping its brackets gives a JSON argument
		// list: name "7" with ("ok", 1) becomes javascript:funcs[7]("ok",1);
		if(params!=null && params.length!=0) {
			JSONArray array = new JSONArray();
			for(Object obj : params) {
				array.put(obj);
			}
			paramsStr = array.toString();
			paramsStr = paramsStr.substring(1, paramsStr.length()-1);
		}
		
		webView.loadUrl("javascript:funcs["+name+"]("+paramsStr+");");
		// Clearing the entry after the call keeps the same callback from being found again through
		// funcs.
		webView.loadUrl("javascript:funcs["+name+"]=null;");
	}
	
	@Override
	public final void handleMessage(Message msg) {
		Map params = (Map) msg.obj;
		String name = (String) params.get("name");
		String str = (String) params.get("params");
		String callBackId = (String) params.get("callBackId");
		
		try {
			JSONObject param = new JSONObject(str);
			Method method = null;
			Exception ex = null;
			// getDeclaredMethod looks at one class only, so the search climbs superclasses and
			// stops before Object. The last lookup failure is kept to rethrow if no class matches.
			for(Class<?> cls=plugin.getClass(); cls!=Object.class; cls=cls.getSuperclass()) {
				try {
					method = cls.getDeclaredMethod(name, new Class[] {JSONObject.class, String.class});
					break;
				}catch(Exception e) {
					ex = e;
				}
			}
			
			if(method==null) throw ex;
			method.invoke(plugin, param, callBackId);
		}
		catch(Exception e) {
			String errDetail = String.format("错误码:%s,错误消息:%s", "3003", "js调用本地方法出错！");
			Log.e("brinetec", errDetail, e);
			try {
				JSONObject jb = new JSONObject();
				jb.put("errCode", "3003");
				jb.put("errMsg", "js调用本地方法出错！");
				String time = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date());
				jb.put("errTime", time);
				jb.put("errDetail", e.getMessage());
				// The new error is appended to any stored array. If the stored value isn't valid
				// JSON, the JSONException branch runs and the error is only logged.
				String cache = PrefsStore.get(context, PluginConfig.prefsName(), "ErrorInfo");
				JSONArray array = new JSONArray();
				if(cache!=null) {
					array = new JSONArray(cache);
				}
				array.put(jb);
				String saveStr = array.toString();
				PrefsStore.put(context, PluginConfig.prefsName(), "ErrorInfo", saveStr);
			} catch (JSONException e1) {
				Log.e("brinetec", "记录错误信息出错！");
			}
		}
	}
}
