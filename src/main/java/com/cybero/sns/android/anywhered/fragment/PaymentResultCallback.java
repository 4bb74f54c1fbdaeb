/*
 * Handles results of BuyCardFragment's payment tasks. For ids 109 or 116 it gathers the carrier
 * code, order time, amount and card fields and hands them to OrderSubmitThread. For id 127 it
 * either queries again through paymentHelper, credits points or coins and opens
 * ScorePaymentActivity, or sets VIP status and opens VipPaymentActivity. Errors show the server
 * description, a message mapped from the pay error code, or a network-failure toast.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.ScorePaymentActivity;
import com.cybero.sns.android.anywhered.VipPaymentActivity;
import com.cybero.sns.android.anywhered.emoji.PayErrorCodes;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.BuyOrderData;

import java.util.Calendar;

final class PaymentResultCallback extends TaskCallback {

	final BuyCardFragment host;

	PaymentResultCallback(BuyCardFragment fragment) {
		host = fragment;
	}

	/**
	 * 积分(订单类型 1)或金币(3)已支付: 加到缓存, 通知积分页刷新, 打开支付结果页(请求码 250)
	 */
	static void creditPaid(Fragment fragment, int orderType, int amount) {
		Activity activity = fragment.getActivity();
		if (orderType == 1)
			PreferenceCacheHelper.saveUserIntegral(activity, PreferenceCacheHelper.getUserIntegral(activity) + amount);
		else
			PreferenceCacheHelper.saveUserCoins(activity, PreferenceCacheHelper.getUserCoins(activity) + amount);
		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ScoreFragment.REFRESHSCOREFRAGMENT"));
		Intent payment = new Intent(activity, ScorePaymentActivity.class);
		// ScorePaymentActivity receives "2" for a coin order and "0" for a points order.
		payment.putExtra("recharge", String.valueOf(orderType == 3 ? 2 : 0));
		fragment.startActivityForResult(payment, 250);
	}

	@Override
	public final void onResult(int taskId, Object result, Exception e) {
		// 下单任务
		if (taskId == 109 || taskId == 116) {
			BuyOrderData buyOrderData = (BuyOrderData) result;
			if (buyOrderData != null && buyOrderData.isSuccess()) {
				// 1: 移动, 2: 联通, 3: 电信
				int cardProvider = 1;
				if (host.carrierText.getText().toString().indexOf("移动") != -1) {
					cardProvider = 1;
				} else if (host.carrierText.getText().toString().indexOf("联通") != -1) {
					cardProvider = 2;
				} else if (host.carrierText.getText().toString().indexOf("电信") != -1) {
					cardProvider = 3;
				}

				Calendar calendar = Calendar.getInstance();
				// The calendar defaults to the current time, and only a positive server time
				// replaces it.
				if (buyOrderData.getTime() != null && buyOrderData.getTime() > 0)
					calendar.setTimeInMillis(buyOrderData.getTime());

				// 去掉面额末尾的“元”
				final Integer amount = Integer.parseInt(host.amountText
						.getText()
						.toString()
						.substring(
								0,
								host.amountText.getText().length()
										- 1));
				// The card fields are read again from the edit texts rather than from the host's
				// captured copies, so any edit after submit is what the thread receives.
				final String cardNumber = host.cardNumberEdit.getText()
						.toString();
				final String cardPassword = host.cardPasswordEdit.getText()
						.toString();

				new OrderSubmitThread(host, cardProvider, calendar,
						buyOrderData, amount, cardNumber, cardPassword)
						.start();

			} else if (buyOrderData != null && buyOrderData.getDesc() != null) {
				Toast.makeText(host.getActivity(), buyOrderData.getDesc(),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(host.getActivity(), " 网络链接失败，请稍后重试～",
						Toast.LENGTH_SHORT).show();
			}
		} else if (taskId == 127) {
			// 查询订单支付结果
			BuyOrderData buyOrderData = (BuyOrderData) result;
			if (buyOrderData != null && buyOrderData.isSuccess()) {
				Short tradeStatus = buyOrderData.getTradeStatus();
				if (tradeStatus == null) {
					// A null trade status means the payment is still open: it is queried again
					// only while paymentHelper.page is below 2, and after that the user is told to
					// check back later.
					if (host.paymentHelper.page < 2) {
						host.paymentHelper.load(false,
								buyOrderData.getOrderId());
					} else {
						Toast.makeText(host.getActivity(), "支付请求正在处理中，请稍后查看支付结果。",
								Toast.LENGTH_SHORT).show();
					}
				} else if (tradeStatus != null
						&& tradeStatus.intValue() == 1) {
					Toast.makeText(host.getActivity(), "支付成功",
							Toast.LENGTH_SHORT).show();
					if (host.orderType == 1 || host.orderType == 3) {
						// The server's points value is added to the integral balance for type 1 or
						// to the coin balance for type 3.
						creditPaid(host, host.orderType, buyOrderData.getPoints().intValue());
					} else if (host.orderType == 2) {
						PreferenceCacheHelper.saveVipStatus(host.getActivity(),
								true);

						Intent intent = new Intent(host.getActivity(),
								VipPaymentActivity.class);
						host.startActivity(intent);
					}
				} else if (!TextUtils.isEmpty(buyOrderData.getPayErrCode())) {
					// The pay error code must be numeric, because Integer.parseInt throws
					// NumberFormatException otherwise.
					String posterrCode = PayErrorCodes.getResultErrorMessage(Integer
							.parseInt(buyOrderData.getPayErrCode()));
					Toast.makeText(host.getActivity(), posterrCode,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				if (buyOrderData != null && buyOrderData.getDesc() != null) {
					Toast.makeText(host.getActivity(), buyOrderData.getDesc(),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(host.getActivity(), "网络链接失败，请稍后重试～",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
