/*
 * Runnable that stops the swipe-to-refresh spinner of the fragment reached through its
 * RefreshListener.
 */
package com.cybero.sns.android.anywhered.fragment;

final class RefreshDoneRunnable implements Runnable {
    final RefreshListener listener;

    RefreshDoneRunnable(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.fragment.refreshLayout.setRefreshing(false);
    }
}
