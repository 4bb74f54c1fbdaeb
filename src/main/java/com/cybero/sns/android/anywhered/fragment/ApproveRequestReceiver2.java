/*
 * Local broadcast receiver that reloads the friends fragment it was built with whenever the
 * refresh-friend-list action it is registered for arrives; the intent's contents are not read.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ApproveRequestReceiver2 extends BroadcastReceiver {

        final FriendsListFragment owner;
        ApproveRequestReceiver2(FriendsListFragment friendsListFragment) {
            this.owner = friendsListFragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            owner.refresh();
        }
    }
