/*
 * Swipe-to-refresh handler that loads nothing itself. It only hides the spinner one second after
 * the gesture, through RefreshDoneRunnable.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HallChatFragment fragment;

    RefreshListener(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        (new Handler()).postDelayed(new RefreshDoneRunnable(this), 1000L);
    }
}
