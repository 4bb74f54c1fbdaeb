/*
 * Click listener that bindFirstItem attaches to the first privilege container, keeping a reference
 * to its BuyVipAdapter.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class FirstItemClickListener implements View.OnClickListener {
	final BuyVipAdapter owner;

	FirstItemClickListener(BuyVipAdapter containingInstance) {
		owner = containingInstance;
	}

	@Override
	public final void onClick(View view) {
	}
}
