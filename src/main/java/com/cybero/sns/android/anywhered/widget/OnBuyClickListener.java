/*
 * Receives the buy button view tapped in a VipListAdapter row.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

public interface OnBuyClickListener {
    void onBuyClick(View view);
}
