/*
 * Holds the views of one gift_item2 row, looked up once by GiftListAdapter and stored in the row's
 * tag.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class GiftViewHolder2 {
    ImageView avatar;
    TextView nameText;
    TextView giftText;
    ImageView giftImage;
    TextView costText;
    TextView charmText;
    TextView pointsText;
    TextView timeText;
    TextView messageText;
}
