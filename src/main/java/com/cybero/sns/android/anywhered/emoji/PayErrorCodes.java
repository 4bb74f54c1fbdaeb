package com.cybero.sns.android.anywhered.emoji;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 充值卡支付: 把卡号和密码提交给支付网关(服务器的 cardPay), 解析应答, 翻译错误码.
 */
public final class PayErrorCodes {

	private static PayErrorCodes instance;

	public static synchronized PayErrorCodes getInstance() {
		if (instance == null)
			instance = new PayErrorCodes();
		return instance;
	}

	/**
	 * 提交充值卡订单, 返回网关的应答(JSON: statusCode, orderId, tradeStatus, errorCode), 失败时返回 null
	 * @param cardProvider 1: 移动, 2: 联通, 3: 电信
	 */
	public final String submitOrder(Integer cardProvider, Calendar orderTime, String orderId, Double money,
			String cardNo, String cardPwd, Integer cardAmount) {
		HttpURLConnection conn = null;
		try {
			String body = "orderId=" + URLEncoder.encode(orderId, "UTF-8")
					+ "&provider=" + cardProvider
					+ "&orderTime=" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(orderTime.getTime())
					+ "&money=" + money
					+ "&cardAmount=" + cardAmount
					+ "&cardNo=" + URLEncoder.encode(cardNo, "UTF-8")
					+ "&cardPwd=" + URLEncoder.encode(cardPwd, "UTF-8");
			conn = (HttpURLConnection) new URL(AnywhereClient.getInstance().getWebBaseUrl() + "cardPay").openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) != -1;)
				text.write(buffer, 0, n);
			in.close();
			return text.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * 解析网关应答; 没有应答或应答无法解析时 statusCode 为 -1
	 */
	public static PayResult parseResult(String response) {
		PayResult result = null;
		if (response != null) {
			try {
				result = new Gson().fromJson(response, PayResult.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		if (result == null) {
			result = new PayResult();
			result.statusCode = -1;
		}
		return result;
	}

	/**
	 * 网关的错误码(提交应答和订单的 payErrCode 相同)
	 */
	public static String getResultErrorMessage(int code) {
		switch (code) {
		case 1:
			return "卡号或密码错误";
		case 2:
			return "充值卡已被使用";
		case 3:
			return "充值卡面额与所选面额不符";
		case 4:
			return "充值卡已过期或无效";
		case 5:
			return "运营商系统维护中，请稍后重试";
		default:
			return "支付失败(错误码" + code + ")";
		}
	}
}
