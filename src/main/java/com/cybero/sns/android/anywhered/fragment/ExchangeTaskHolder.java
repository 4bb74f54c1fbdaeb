/*
 * Holds the fragment's AddOrderTask and EditAddressTask and starts them with the fragment's
 * callback, so both report to ExchangeResultCallback. The fragment sets prize and order in
 * onViewCreated, before any click can reach this holder.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.tasks.AddOrderTask;
import com.cybero.sns.android.anywhered.tasks.EditAddressTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.OrderData;
import com.ixvodex.hissian.result.PrizeData;

final class ExchangeTaskHolder {
	final ExchangeAddressFragment owner;
	PrizeData prize;
	OrderData order;
	AddOrderTask exchangeTask;
	EditAddressTask rechargeTask;

	public ExchangeTaskHolder(ExchangeAddressFragment owner) {
		this.owner = owner;
	}

	public void exchangePrize(String receiver, String phone, String address) {

		// 礼品兑换
		if (CommonUtil.cancelRunningTask(exchangeTask)) {
			exchangeTask = new AddOrderTask(owner.getActivity(), prize.getId(),
					receiver,phone,address, owner.callback);
			exchangeTask.executeParallel();
		}
	}

	public void update() {
		// Takes the strings validateInput just stored on the fragment instead of receiving them as
		// parameters like exchangePrize.
		String receiver = owner.receiver;
		String phone = owner.phone;
		String address = owner.address;

		// 更改话费充值信息
		if (CommonUtil.cancelRunningTask(rechargeTask)) {
			rechargeTask = new EditAddressTask(owner.getActivity(),
					prize.getId(), receiver, phone,address,owner.callback);
			rechargeTask.executeParallel();
		}
	}
}
