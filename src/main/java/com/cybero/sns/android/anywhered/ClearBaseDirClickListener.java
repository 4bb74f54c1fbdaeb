/*
 * Click handler that clears the activity's whole cache directory by passing cacheDirPath as the
 * only path to ClearLocalCacheActivity.clearCache.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class ClearBaseDirClickListener implements View.OnClickListener {
    final ClearLocalCacheActivity activity;

    ClearBaseDirClickListener(ClearLocalCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClearLocalCacheActivity.clearCache(activity, new String[] { activity.cacheDirPath });
    }
}
