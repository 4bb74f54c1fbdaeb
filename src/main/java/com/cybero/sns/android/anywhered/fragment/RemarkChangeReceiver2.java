/*
 * Applies a remark-change broadcast to the list: it finds the first adapter item whose id equals
 * the broadcast id, stores the new remark on it and redraws the list, leaving everything unchanged
 * when no item matches.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvodex.hissian.result.UserData;

final class RemarkChangeReceiver2 extends BroadcastReceiver {

        final FriendsListFragment owner;
        RemarkChangeReceiver2(FriendsListFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing id extra reads as 0 and a missing remarks extra as null; a null remark is
            // stored as it is on the matching item.
            int userId = intent.getIntExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", 0);
            String remarks = intent.getStringExtra("com.qualera.peiban.Anywhered.EXTRA_USER_REMARKS");

            for (UserData user : owner.friendsAdapter.getItems()) {
                if (user.getId().equals(userId)) {
                    user.setRemark(remarks);
                    owner.friendsAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
