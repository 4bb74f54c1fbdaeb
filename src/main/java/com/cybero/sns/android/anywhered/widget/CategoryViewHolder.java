/*
 * Caches one row's check image and title text for SelectPositionAdapter.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {
    ImageView imageView;
    TextView titleView;

    CategoryViewHolder() {
    }
}
