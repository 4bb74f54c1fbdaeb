/*
 * Caches a share option row's icon, its label and the two status views that ShareOptionsAdapter
 * shows alternately, along with the owning adapter.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.TextView;

public final class ShareOptionViewHolder {
    final ShareOptionsAdapter owner;
    ImageView icon;
    TextView labelView;
    ImageView statusIcon;
    TextView statusView;

    public ShareOptionViewHolder(ShareOptionsAdapter shareOptionsAdapter) {
        this.owner = shareOptionsAdapter;
    }
}
