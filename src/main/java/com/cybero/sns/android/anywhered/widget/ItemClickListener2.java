/*
 * Forwards the tapped view's tag, cast to RedPkgInfo, to the adapter callback's onItemSelected; a
 * null tag is passed on as null.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

import com.cybero.sns.android.anywhere.model.RedPkgInfo;
import com.cybero.sns.android.anywhered.Anywhered;

final class ItemClickListener2 implements View.OnClickListener {
    final MessageListAdapter owner;

    ItemClickListener2(MessageListAdapter messageListAdapter) {
        this.owner = messageListAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Any exception, including a ClassCastException from a tag of another type, is only
        // written to the debug log.
        try {
            this.owner.callback.onItemSelected((RedPkgInfo) view.getTag());
        } catch (Exception e) {
            Anywhered.writeDebugLog(e.toString());
        }
    }
}
