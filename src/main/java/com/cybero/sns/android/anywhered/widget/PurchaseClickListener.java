/*
 * Forwards a buy-button click to the owning adapter's PurchaseItemListener, passing the clicked
 * button, whose tag holds the pack.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

final class PurchaseClickListener implements View.OnClickListener {
    final PurchaseAdapter owner;

    PurchaseClickListener(PurchaseAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onPurchaseClick(view);
    }
}
