/*
 * Runnable that decodes an image file scaled against the screen size, shows the bitmap in the
 * given ImageView and stores it in ImageCache under the cache key. It falls back to the
 * placeholder drawable when decoding fails, and it reaches the activity through the owning
 * callback's adapter.
 */
package com.cybero.sns.android.anywhered.widget;

import com.cybero.sns.android.anywhered.R;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.easemob.chatchange.utils.ImageCache;
import com.easemob.util.ImageUtils;

final class ImageLoadTask implements Runnable {
    final OfflineFileTransferCallback owner;
    private final String imagePath;
    private final ImageView imageView;
    private final String cacheKey;

    ImageLoadTask(OfflineFileTransferCallback offlineFileTransferCallback, String str, ImageView imageView, String str2) {
        this.owner = offlineFileTransferCallback;
        this.imagePath = str;
        this.imageView = imageView;
        this.cacheKey = str2;
    }

    @Override
    public final void run() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The display's pixel width and height are passed as the decode bounds, for example 1080
        // by 1920 on such a screen.
        this.owner.owner.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Bitmap decodeScaleImage = ImageUtils.decodeScaleImage(this.imagePath, displayMetrics.widthPixels, displayMetrics.heightPixels);
        // A null bitmap shows the placeholder and returns before the cache put, so nothing is
        // stored for this key.
        if (decodeScaleImage == null) {
            this.imageView.setImageResource(R.drawable.image_placeholder);
            return;
        }
        // Setting the ImageView touches the view hierarchy, so this task has to run on the main
        // thread.
        this.imageView.setImageBitmap(decodeScaleImage);
        ImageCache.getInstance().put(this.cacheKey, decodeScaleImage);
    }
}
