package com.brinetec.android.plugin.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.brinetec.android.plugin.a.Base64;
import com.brinetec.android.plugin.b.PluginConfig;
import com.brinetec.android.plugin.b.PluginState;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InitRequestTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void buildsTheInitDispatchWithTheSessionKeyUnderTheServerKeyAndHandsOnStoredErrors() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		PluginConfig.init("02", "localhost", "80");
		PluginState.encDataKey = new File(dir.getRoot(), "d").getPath();
		PluginState.encDataSig = new File(dir.getRoot(), "s").getPath();
		PluginConfig.loadConfig(app);
		PluginState.settings = new JSONObject("{\"ClientTradeOutTime\":\"30\",\"LbsTime\":\"5000\"}");
		app.getSharedPreferences(PluginConfig.prefsName(), 0).edit().putString("ErrorInfo", "[{\"errCode\":\"3003\"}]").commit();

		InitRequest request = new InitRequest();
		request.ctx = app;
		request.strOrderInfo = "order-1";
		Map<String, String> params = new HashMap<String, String>();
		for (Object pair : request.buildParams()) {
			params.put(((NameValuePair) pair).getName(), ((NameValuePair) pair).getValue());
		}

		assertEquals("http://localhost/ppi/plugin/itf.do", request.getRequest().url);
		assertEquals(30, request.getRequest().readTimeout);
		assertEquals("pluginInitDispatcher", params.get("TradeCode"));
		assertEquals("order-1", new String(Base64.decode(params.get("OrderInfo")), "utf-8"));
		assertEquals("5000", params.get("LbsTime"));
		assertEquals(128, Base64.decode(params.get("CommDesKey")).length);
		assertEquals("[{\"errCode\":\"3003\"}]", params.get("ErrorInfo"));
		assertFalse(params.containsKey("MerchOrderId"));
		assertNull("stored errors are sent once", app.getSharedPreferences(PluginConfig.prefsName(), 0).getString("ErrorInfo", null));
	}
}
