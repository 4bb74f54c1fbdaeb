/*
 * Broadcast receiver tied to a HallChatFragment. Each broadcast marks the fragment as needing a
 * refresh and tells the shared UDP client that the app went to the background.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhered.Anywhered;

final class BackgroundReceiver extends BroadcastReceiver {
    final HallChatFragment fragment;

    BackgroundReceiver(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.fragment.needRefresh = true;
        Anywhered.getUDPClient().appOnBackground();
    }
}
