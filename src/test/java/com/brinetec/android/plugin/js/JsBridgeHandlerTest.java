package com.brinetec.android.plugin.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.brinetec.android.plugin.b.PluginConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsBridgeHandlerTest {

	public static class EchoPlugin extends JsPlugin {
		JsBridgeHandler bridge;

		public EchoPlugin(Context context) {
			super(context);
		}

		public String handle() {
			return "echo";
		}

		public void echo(JSONObject params, String callBackId) throws JSONException {
			bridge.callJsCallback(callBackId, params.getString("text"));
		}
	}

	private Context context;
	private WebView webView;
	private JsBridgeHandler handler;

	@Before
	public void setUp() {
		PluginConfig.init("02", "localhost", "80");
		context = RuntimeEnvironment.getApplication();
		webView = new WebView(context);
		handler = new JsBridgeHandler(context, webView);
		EchoPlugin plugin = new EchoPlugin(context);
		plugin.bridge = handler;
		handler.setPlugin(plugin);
	}

	private void call(String name, String params) {
		Map<String, String> call = new HashMap<String, String>();
		call.put("name", name);
		call.put("params", params);
		call.put("callBackId", "7");
		handler.sendMessage(Message.obtain(handler, 0, call));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dispatchesAJsCallToThePluginMethodOfThatName() {
		call("echo", "{\"text\":\"hi\"}");

		assertEquals("javascript:funcs[7]=null;", shadowOf(webView).getLastLoadedUrl());
		assertNull(context.getSharedPreferences(PluginConfig.prefsName(), 0).getString("ErrorInfo", null));
	}

	@Test
	public void anUnknownMethodIsRecordedAsError3003() throws JSONException {
		call("pay", "{}");
		call("pay", "{}");

		String saved = context.getSharedPreferences(PluginConfig.prefsName(), 0).getString("ErrorInfo", null);
		JSONArray errors = new JSONArray(saved);
		assertEquals(2, errors.length());
		assertEquals("3003", errors.getJSONObject(1).getString("errCode"));
	}
}
