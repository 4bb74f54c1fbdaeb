/*
 * Click listener that bindPrivItems attaches to the fourth privilege container, keeping a
 * reference to its BuyVipAdapter.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class FourthItemClickListener implements View.OnClickListener {
	final BuyVipAdapter owner;

	FourthItemClickListener(BuyVipAdapter containingInstance) {
		owner = containingInstance;
	}

	@Override
	public final void onClick(View view) {
	}
}
