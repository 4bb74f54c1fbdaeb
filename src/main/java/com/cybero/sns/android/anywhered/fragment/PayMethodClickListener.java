package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;

final class PayMethodClickListener implements View.OnClickListener {

	final RechargeFragment fragment;

	PayMethodClickListener(RechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.pay_by_card) {
			fragment.payByCard();
		} else if (!CommonUtil.isNetworkConnected(fragment.getActivity())) {
			Toast.makeText(fragment.getActivity(), "当前网络不可用", Toast.LENGTH_SHORT).show();
		} else {
			fragment.submitOrder();
		}
	}
}
