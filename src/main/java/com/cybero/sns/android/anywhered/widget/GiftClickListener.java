/*
 * Forwards a click on a gift view to GiftAdapter's listener with the GiftData stored in the view's
 * tag; views without a tag are ignored.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

import com.ixvodex.hissian.result.GiftData;

final class GiftClickListener implements View.OnClickListener {
	final GiftAdapter owner;

	GiftClickListener(GiftAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Object tag = v.getTag();
		if (tag != null)
			owner.listener.onGiftClicked((GiftData)tag);
	}
}
