/*
 * Click listener that bindThirdItem attaches to the third privilege container, keeping a reference
 * to its BuyVipAdapter.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class ThirdItemClickListener implements View.OnClickListener {
	final BuyVipAdapter owner;

	ThirdItemClickListener(BuyVipAdapter containingInstance) {
		owner = containingInstance;
	}

	@Override
	public final void onClick(View view) {
	}
}
