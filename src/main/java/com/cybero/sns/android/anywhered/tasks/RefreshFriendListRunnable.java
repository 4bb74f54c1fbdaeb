/*
 * Broadcasts a friend-list refresh intent, then schedules the service's refreshRunnable to run
 * again in 30 minutes.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.content.Intent;

/**
 * 定时发送刷新好友列表的广播
 */
final class RefreshFriendListRunnable implements Runnable {
    final RefreshListServise service;

    RefreshFriendListRunnable(RefreshListServise service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.broadcastManager.sendBroadcast(new Intent("com.qualera.peiban.intent.action.INTENT_REFRESH_FRIENDLIST"));
        // Clearing pending posts first leaves only one run queued; 30 * 60 * 1000 ms is 30
        // minutes.
        service.handler.removeCallbacks(service.refreshRunnable);
        service.handler.postDelayed(service.refreshRunnable, 30 * 60 * 1000L);
    }
}
