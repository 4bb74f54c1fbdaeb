/*
 * Click handler that clears the images and http folders of the cache directory in one clearCache
 * call, gated by CommonUtil.cancelRunningTask on the activity's cleanTask.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

import com.cybero.sns.android.anywhered.util.CommonUtil;

import java.io.File;

final class ClearImagesAndHttpClickListener implements View.OnClickListener {
    final ClearLocalCacheActivity activity;

    ClearImagesAndHttpClickListener(ClearLocalCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The return value of cancelRunningTask decides the click: when it is false, no folder is
        // cleared.
        if (CommonUtil.cancelRunningTask(activity.cleanTask)) {
            String[] paths = new String[] {
                    activity.cacheDirPath + File.separator + "images",
                    activity.cacheDirPath + File.separator + "http" };
            ClearLocalCacheActivity.clearCache(activity, paths);
        }
    }
}
