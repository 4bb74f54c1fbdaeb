/*
 * Receives buy-button taps forwarded by ItemClickForwarder. The view passed in carries its row's
 * BuyVipData as its tag.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

public abstract class OnVipItemClickListener {

	public abstract void onItemClick(View v);

}
