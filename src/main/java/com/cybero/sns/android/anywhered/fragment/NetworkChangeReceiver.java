/*
 * On each broadcast, this redraws the fragment's chat list and pager so their rows are rebuilt
 * from the adapters' current data.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final HallChatFragment fragment;

    NetworkChangeReceiver(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Acts only when the session exists, the cached user type is 1 and the chat adapter is
        // set. The pager adapter is refreshed only if it is present.
        if (this.fragment.session != null && PreferenceCacheHelper.getUserType(this.fragment.getActivity()) == 1 && this.fragment.chatAdapter != null) {
            this.fragment.chatAdapter.notifyDataSetChanged();
            if (this.fragment.pagerAdapter != null) {
                this.fragment.pagerAdapter.notifyDataSetChanged();
            }
        }

    }
}
