/*
 * Task callback that reports the outcome of the cache-clearing task with a short toast, and
 * ignores results from any other task id.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;

final class ClearCacheResultCallback extends TaskCallback {
    final ClearLocalCacheActivity activity;

    ClearCacheResultCallback(ClearLocalCacheActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int taskId, Object result, Exception ex) {
        // 17: clear-cache task
        if (taskId == 17) {
            // The result is read as a Boolean: true shows the "cache cleared" toast and false
            // shows the "clear failed" toast.
            Boolean flag = (Boolean) result;
            if (flag) {
                Toast.makeText(activity, "清理缓存成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "清理缓存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
