/*
 * Handles the submit button: it re-reads and checks the form through validateInput and then starts
 * the task for the current mode, so a click with an empty field, or with a mode other than 0 or 1,
 * does nothing.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

final class ExchangeSubmitClickListener implements View.OnClickListener {

	final ExchangeAddressFragment owner;

	ExchangeSubmitClickListener(ExchangeAddressFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.validateInput()) {
			// 礼品兑换
			if (owner.mode == 0) {
				owner.taskHolder.exchangePrize(owner.receiver, owner.phone,
						owner.address);
				// 话费充值
			} else if (owner.mode == 1) {
				owner.taskHolder.update();
			}
		}
	}

}
