/*
 * Holds the child views of one CallStatAdapter row so they are looked up once per inflated view;
 * the byte-taking constructor only delegates to the private one, which stores the owning adapter.
 */
package com.cybero.sns.android.anywhered.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CallRecordViewHolder {
    final CallStatAdapter owner;
    ImageView photoView;
    TextView nameView;
    TextView statusView;
    LinearLayout moneyView;
    TextView durationView;

    private CallRecordViewHolder(CallStatAdapter callStatAdapter) {
        this.owner = callStatAdapter;
    }

    CallRecordViewHolder(CallStatAdapter callStatAdapter, byte b) {
        this(callStatAdapter);
    }
}
