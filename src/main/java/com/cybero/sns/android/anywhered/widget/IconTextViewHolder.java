/*
 * Caches a row's icon and title views so IconTextAdapter can skip repeated lookups.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class IconTextViewHolder {
    ImageView icon;
    TextView title;
}
