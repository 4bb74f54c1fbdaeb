/*
 * Caches one VIP row's icon, unit, price and buy button views for VipListAdapter.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class VipViewHolder2 {
    Button buyButton;
    ImageView icon;
    TextView priceView;
    TextView unitView;
}
