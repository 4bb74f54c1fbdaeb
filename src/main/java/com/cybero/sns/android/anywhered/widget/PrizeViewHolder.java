/*
 * Holds the five views of a list_prize_item row; PrizeAdapter looks them up once for each inflated
 * view.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 兑换列表元素
 */
final class PrizeViewHolder {
    ImageView icon;
    TextView nameView;
    TextView pointsView;
    TextView timeView;
    TextView quantityView;
}
