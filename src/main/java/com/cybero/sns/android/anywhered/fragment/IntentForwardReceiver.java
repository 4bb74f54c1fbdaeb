/*
 * Broadcast receiver that passes each received intent to the fragment's handleIntent, the same
 * entry point ChatResultCallback calls with null.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IntentForwardReceiver extends BroadcastReceiver {
    final HallChatFragment fragment;

    IntentForwardReceiver(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.fragment.handleIntent(intent);
    }
}
