/*
 * Callback told which gift the user clicked.
 */
package com.cybero.sns.android.anywhered.widget;

import com.ixvodex.hissian.result.GiftData;

public interface GiftSelectListener {
	public void onGiftClicked(GiftData gift);
}
