/*
 * Click handler that clears only the chat picture folder inside the activity's cache directory,
 * leaving the other cached data in place.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

import java.io.File;

final class ClearChatPictureClickListener implements View.OnClickListener {
    final ClearLocalCacheActivity activity;

    ClearChatPictureClickListener(ClearLocalCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With cacheDirPath "/sdcard/app" and "/" as separator, the single path becomes
        // "/sdcard/app/chat/picture".
        String[] paths = new String[] { activity.cacheDirPath + File.separator + "chat"
                + File.separator + "picture" };
        ClearLocalCacheActivity.clearCache(activity, paths);
    }
}
