/*
 * Passes the tapped view's tag, cast to UserData, to the adapter callback's onUserSelected; a tag
 * of another type throws ClassCastException.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

import com.ixvodex.hissian.result.UserData;

final class UserClickListener implements View.OnClickListener {
    final MessageListAdapter owner;

    UserClickListener(MessageListAdapter messageListAdapter) {
        this.owner = messageListAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.owner.callback.onUserSelected((UserData) view.getTag());
    }
}
