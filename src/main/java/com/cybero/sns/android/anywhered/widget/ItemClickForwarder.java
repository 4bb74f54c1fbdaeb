/*
 * Shared buy-button handler for BuyVipAdapter. It passes the tapped view to the adapter's current
 * OnVipItemClickListener, and does nothing while none is set.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class ItemClickForwarder implements View.OnClickListener {
	final BuyVipAdapter owner;

	ItemClickForwarder(BuyVipAdapter containingInstance) {
		owner = containingInstance;
	}

	@Override
	public final void onClick(View view) {
		if (null != owner.itemClickListener)
			owner.itemClickListener.onItemClick(view);
	}
}
