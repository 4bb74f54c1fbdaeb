/*
 * Holds references to the widgets of one chat list row; it has no methods or constructor logic, so
 * every field stays null until something assigns it.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ChatViewHolder {
    public ChatQaAItem qaItem;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView timeText;
    public TextView contentText;
    public ImageView errorIcon;
    public TextView statusText;
    public RelativeLayout container;
    public TextView infoText;
    public TextView tipText;
    public ImageView markIcon;
    public ImageView tagIcon;
    public ImageView badgeIcon;
    /**
     * From here on the fields have package access, so only classes in this package can read or set
     * them, unlike the public fields above.
     */
    ImageView contentImage;
    TextView messageText;
    ProgressBar progressBar;
    ImageView sendStatusIcon;
    ImageView headImage;
    TextView nickText;
    TextView stateText;
    ImageView readStatusIcon;
    ImageView avatarView;
    ImageView leftIcon;
    ImageView levelIcon;
    ImageView sendIcon;
    ImageView stateIcon;
    ImageView voiceIcon;
    ImageView giftIcon;
    ImageView imageCover;
    TextView titleText;
    TextView subtitleText;
    TextView dateLabel;
    TextView durationText;
    TextView countText;
}
