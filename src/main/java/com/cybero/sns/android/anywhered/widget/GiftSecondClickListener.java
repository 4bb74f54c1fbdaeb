/*
 * Forwards a click on the middle gift row to the owning adapter's listener, passing the GiftData
 * stored in the row's tag; a null tag is ignored.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

import com.ixvodex.hissian.result.GiftData;

final class GiftSecondClickListener implements View.OnClickListener {

    final GiftAdapter owner;

    GiftSecondClickListener(GiftAdapter giftAdapter) {
        owner = giftAdapter;
    }

    @Override
    public final void onClick(View v) {
        if (v.getTag() != null)
            owner.listener.onGiftClicked((GiftData) v.getTag());
    }

}
