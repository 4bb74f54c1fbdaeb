/*
 * Broadcast receiver that reruns a full friends reload when a push of type "friend" arrives.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhered.data.PushData;

final class PushMessageReceiver extends BroadcastReceiver {

    final FriendsFragment fragment;

    PushMessageReceiver(FriendsFragment friendsFragment) {
        this.fragment = friendsFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            try {
                // The payload is a serialized PushData extra; a missing extra or any other type is
                // ignored.
                PushData pushData = (PushData) intent
                        .getSerializableExtra("EXTRA_INTENT_PUSHDATA");
                if (null != pushData && "friend".equals(pushData.getType())) {
                    // The search is skipped until the adapter and the launcher exist, and any
                    // exception while reading the push is swallowed.
                    if (null != fragment.friendsAdapter && null != fragment.searchLauncher) {
                        fragment.searchLauncher.search(null);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

}
