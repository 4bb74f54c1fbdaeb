/*
 * Broadcast receiver that writes a changed remark into the matching friend already in the adapter,
 * without reloading from the database.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhere.model.UserDataExt;

final class RemarkChangeReceiver extends BroadcastReceiver {

    final FriendsFragment fragment;

    RemarkChangeReceiver(FriendsFragment friendsFragment) {
        this.fragment = friendsFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing user id defaults to 0.
        int id = intent.getIntExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", 0);
        String remark = intent.getStringExtra("com.qualera.peiban.Anywhered.EXTRA_USER_REMARKS");
        for (UserDataExt userData : fragment.friendsAdapter.getItems()) {
            // The loop stops at the first friend whose id equals the broadcast id and redraws the
            // list; no match changes nothing.
            if (userData.getId().equals(id)) {
                userData.setRemark(remark);
                fragment.friendsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
    
}
