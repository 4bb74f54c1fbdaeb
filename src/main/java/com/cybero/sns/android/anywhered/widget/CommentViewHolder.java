/*
 * Caches a comment row's child views on the row's tag so they are looked up once.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class CommentViewHolder {
    ImageView avatar;
    ImageView badge;
    TextView name;
    TextView time;
    TextView content;
    TextView replyTo;
    ImageView picture;
}
