package com.cybero.sns.android.anywhered.emoji;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 充值卡支付：把充值卡提交给支付网关，解析网关的应答（key=value&...），给出错误码的提示。
 * 网关地址 gatewayUrl 未设置时不提交，应答即为未支付。
 */
public final class PayErrorCodes {
	/** 充值卡支付网关的地址 */
	public static String gatewayUrl;

	private static final PayErrorCodes instance = new PayErrorCodes();

	public static PayErrorCodes getInstance() {
		return instance;
	}

	/**
	 * 提交充值卡订单，cardType 1 移动、2 联通、3 电信；返回 "statusCode=HTTP状态&" 加上网关的应答。
	 */
	public String submitOrder(Integer cardType, Calendar orderTime, String orderId, Double amount, String cardNumber,
			String cardPassword, Integer cardAmount) {
		if (gatewayUrl == null)
			return "statusCode=0";
		try {
			String form = "cardType=" + cardType
					+ "&orderTime=" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(orderTime.getTime())
					+ "&orderId=" + URLEncoder.encode(orderId, "UTF-8") + "&amount=" + amount
					+ "&cardNo=" + URLEncoder.encode(cardNumber, "UTF-8")
					+ "&cardPwd=" + URLEncoder.encode(cardPassword, "UTF-8") + "&cardAmount=" + cardAmount;
			HttpURLConnection connection = (HttpURLConnection) new URL(gatewayUrl).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			int status = connection.getResponseCode();
			if (status != 200)
				return "statusCode=" + status;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
			in.close();
			return "statusCode=200&" + body.toString("UTF-8").trim();
		} catch (Exception e) {
			e.printStackTrace();
			return "statusCode=0";
		}
	}

	public static PayResult parseResult(String answer) {
		PayResult result = new PayResult();
		for (String pair : answer.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0)
				continue;
			String key = pair.substring(0, eq);
			String value;
			try {
				value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			} catch (Exception e) {
				value = pair.substring(eq + 1);
			}
			if ("statusCode".equals(key))
				result.statusCode = Integer.parseInt(value);
			else if ("tradeStatus".equals(key))
				result.tradeStatus = value;
			else if ("orderId".equals(key))
				result.orderId = value;
			else if ("errorCode".equals(key))
				result.errorCode = value;
		}
		return result;
	}

	/** 充值卡支付失败时的提示 */
	public static String getResultErrorMessage(int code) {
		return "充值卡支付失败（错误码 " + code + "）";
	}

	/** 订单支付失败时的提示 */
	public static String getOrderErrorMessage(int code) {
		return "订单支付失败（错误码 " + code + "）";
	}
}
