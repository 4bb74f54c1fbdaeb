/*
 * Local broadcast receiver that reloads the owning friends list when the
 * approve-all-friend-request action arrives; onViewCreated registers it only when labelType is not
 * 2.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FriendRequestReceiver extends BroadcastReceiver {

        final FriendsListFragment owner;
        FriendRequestReceiver(FriendsListFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            owner.refresh();
        }
    }
