package com.cybero.sns.android.anywhered.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.sdk.main.FenteNix;

/**
 * 爱贝支付结果: 只有 PAY_SUCCESS 算已支付
 */
final class RechargePayCallback implements IPayResultCallback {

	final RechargeFragment fragment;

	RechargePayCallback(RechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPayResult(int resultCode, String signValue, String resultInfo) {
		if (fragment.getActivity() == null)
			return;
		if (resultCode == FenteNix.PAY_SUCCESS) {
			Toast.makeText(fragment.getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
			fragment.onPaid();
		} else {
			Toast.makeText(fragment.getActivity(), TextUtils.isEmpty(resultInfo) ? "支付失败" : resultInfo,
					Toast.LENGTH_SHORT).show();
		}
	}
}
