package com.brinetec.android.plugin.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinetec.android.plugin.b.PluginConfig;
import com.brinetec.android.plugin.b.PluginState;
import com.brinetec.android.plugin.net.callback.ResponseCallback;
import com.brinetec.android.plugin.net.callback.async.AsyncRequestTask;
import com.brinetec.android.plugin.net.http.RequestExecutor;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrashQueryRequestTest {
	private HttpServer server;
	private volatile String received;
	private volatile int status = 200;
	private String success;
	private boolean failed;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ppi/plugin/itf.do", exchange -> {
			received = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
			byte[] body = "{\"RespCode\":\"0000\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		PluginConfig.init("02", "127.0.0.1", String.valueOf(server.getAddress().getPort()));
		PluginState.settings = new JSONObject();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void send() throws Exception {
		CrashQueryRequest request = new CrashQueryRequest();
		request.strMerchantOrderId = "M100";
		request.strOrderInfo = "amount=1";
		request.params.params = request.buildParams();
		RequestExecutor executor = new RequestExecutor();
		executor.provider = request;
		executor.launcher = new AsyncRequestTask();
		executor.callback = new ResponseCallback() {
			public void onSuccess(String response) {
				success = response;
			}

			public void onError(Exception e) {
				failed = true;
			}
		};
		executor.execute();
		for (int i = 0; i < 500 && success == null && !failed; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void postsTheCrashQueryAndHandsTheAnswerToTheCallback() throws Exception {
		send();

		assertEquals("{\"RespCode\":\"0000\"}", success);
		assertTrue(received, received.contains("tradeId=crashQueryOrder"));
		assertTrue(received, received.contains("MerchOrderId=M100"));
		assertTrue(received, received.contains("OrderInfo=YW1vdW50PTE="));
	}

	@Test
	public void aServerErrorGoesToOnError() throws Exception {
		status = 500;

		send();

		assertTrue(failed);
	}
}
