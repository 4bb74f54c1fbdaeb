/*
 * Runnable whose run does nothing; it only holds the OfflineFileTransferCallback it was
 * constructed with.
 */
package com.cybero.sns.android.anywhered.widget;

final class NoOpTask implements Runnable {
    final OfflineFileTransferCallback owner;

    NoOpTask(OfflineFileTransferCallback offlineFileTransferCallback) {
        this.owner = offlineFileTransferCallback;
    }

    @Override
    public final void run() {
    }
}
