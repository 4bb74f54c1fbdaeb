/*
 * Broadcasts a personal-center refresh intent, then schedules the service's pollRunnable 30
 * seconds later.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.content.Intent;

/**
 * 定时发送刷新个人中心的广播
 */
final class RefreshPersonCenterRunnable implements Runnable {
    final RefreshListServise service;

    RefreshPersonCenterRunnable(RefreshListServise service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.broadcastManager.sendBroadcast(new Intent("com.qualera.peiban.intent.action.INTENT_REFRESH_PERSONCENTER"));
        // Clearing pending posts first leaves only one run queued.
        service.handler.removeCallbacks(service.pollRunnable);
        service.handler.postDelayed(service.pollRunnable, 30000L);
    }
}
