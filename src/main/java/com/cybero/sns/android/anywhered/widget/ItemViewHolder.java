/*
 * Holder for the child views of a list row; nothing is assigned here, so every field stays null
 * until its user fills it, and the byte-taking constructor only delegates to the private one.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemViewHolder {
    ImageView badgeIcon;
    TextView contentView;
    TextView countView;
    ImageView iconView;
    LinearLayout container;
    ImageView imageView;
    TextView replyView;
    TextView titleView;
    TextView actionView;
    TextView subtitleView;
    TextView statusView;
    TextView timeView;
    ImageView photoView;
    TextView priceView;

    private ItemViewHolder() {
    }

    ItemViewHolder(byte b) {
        this();
    }
}
