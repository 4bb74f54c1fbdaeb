/*
 * Broadcast receiver that only sets the fragment's needRefresh flag. Unlike BackgroundReceiver, it
 * does not notify the UDP client.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ForegroundFlagReceiver extends BroadcastReceiver {
    final HallChatFragment fragment;

    ForegroundFlagReceiver(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.fragment.needRefresh = true;
    }
}
