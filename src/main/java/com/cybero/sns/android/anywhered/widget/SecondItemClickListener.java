/*
 * Click listener that bindSecondItem attaches to the second privilege container, keeping a
 * reference to its BuyVipAdapter.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class SecondItemClickListener implements View.OnClickListener {
	final BuyVipAdapter owner;

	SecondItemClickListener(BuyVipAdapter containingInstance) {
		owner = containingInstance;
	}

	@Override
	public final void onClick(View view) {
	}
}
