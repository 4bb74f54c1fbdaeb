/*
 * Runnable that puts the placeholder drawable into the given ImageView; since it changes a view,
 * it has to run on the main thread.
 */
package com.cybero.sns.android.anywhered.widget;

import com.cybero.sns.android.anywhered.R;
import android.widget.ImageView;

final class SetPlaceholderTask implements Runnable {
    final OfflineFileTransferCallback owner;
    private final ImageView imageView;

    SetPlaceholderTask(OfflineFileTransferCallback offlineFileTransferCallback, ImageView imageView) {
        this.owner = offlineFileTransferCallback;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        this.imageView.setImageResource(R.drawable.image_placeholder);
    }
}
