package com.cybero.sns.android.anywhered.fragment;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BuyOrderData;

/**
 * 下单结果: 成功则启动支付
 */
final class RechargeOrderCallback extends TaskCallback {

	final RechargeFragment fragment;

	RechargeOrderCallback(RechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(int taskId, Object result, Exception e) {
		if (fragment.getActivity() == null)
			return;
		BuyOrderData order = (BuyOrderData) result;
		if (order != null && order.isSuccess()) {
			fragment.startPay(order);
		} else if (order != null && order.getDesc() != null) {
			Toast.makeText(fragment.getActivity(), order.getDesc(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(fragment.getActivity(), "网络链接失败，请稍后重试～", Toast.LENGTH_SHORT).show();
		}
	}
}
