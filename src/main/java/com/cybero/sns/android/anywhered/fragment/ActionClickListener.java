/*
 * Click listener that, on any click, calls startAddFriend(3) on the helper of its
 * AddFriendMenuFragment. The clicked view is ignored.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final AddFriendMenuFragment host;

    ActionClickListener(AddFriendMenuFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        this.host.helper.startAddFriend(3);
    }
}
