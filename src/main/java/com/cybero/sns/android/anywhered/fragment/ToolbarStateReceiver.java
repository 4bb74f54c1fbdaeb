/*
 * Broadcast receiver tied to a HallChatFragment. On each broadcast it reads
 * SlidingFragmentActivity's static badge count when that count is not 2, and it changes no state.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;

final class ToolbarStateReceiver extends BroadcastReceiver {
    final HallChatFragment fragment;

    ToolbarStateReceiver(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (SlidingFragmentActivity.badgeCount != 2) {
            int count = SlidingFragmentActivity.badgeCount;
        }

    }
}
