/*
 * Forwards grid taps from MoreFunctionView to its MoreFunctionListener, passing the position
 * through unchanged.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;
import android.widget.AdapterView;

final class MoreFunctionItemClickListener implements AdapterView.OnItemClickListener {
    final MoreFunctionView owner;

    MoreFunctionItemClickListener(MoreFunctionView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 2 forwards only position 0; every other type forwards positions 0 through 6, and
        // taps beyond 6 are ignored.
        if (owner.type == 2) {
            if (position == 0) {
                // owner.listener is null when the Context does not implement MoreFunctionListener,
                // so the Context must implement it for forwarding to work.
                owner.listener.onMoreFunctionItemClick(0);
            }
        } else {
            if (position == 0) {
                owner.listener.onMoreFunctionItemClick(0);
            } else if (position == 1) {
                owner.listener.onMoreFunctionItemClick(1);
            } else if (position == 2) {
                owner.listener.onMoreFunctionItemClick(2);
            } else if (position == 3) {
                owner.listener.onMoreFunctionItemClick(3);
            } else if (position == 4) {
                owner.listener.onMoreFunctionItemClick(4);
            } else if (position == 5) {
                owner.listener.onMoreFunctionItemClick(5);
            } else if (position == 6) {
                owner.listener.onMoreFunctionItemClick(6);
            }
        }
    }
}
