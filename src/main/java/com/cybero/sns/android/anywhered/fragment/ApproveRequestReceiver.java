/*
 * Broadcast receiver that reloads the friends list whenever an approve-request broadcast arrives;
 * it ignores the intent's contents.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ApproveRequestReceiver extends BroadcastReceiver {

    final FriendsFragment fragment;

    ApproveRequestReceiver(FriendsFragment friendsFragment) {
        this.fragment = friendsFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // refresh() starts the application's friends task and does not reload the list directly.
        fragment.refresh();
    }
    
}
