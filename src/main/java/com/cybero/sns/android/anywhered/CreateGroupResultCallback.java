/*
 * Task callback that turns the server reply to group creation into UI feedback. On a "success"
 * result it toasts, sets result code 2, sends a local broadcast and finishes the activity. Any
 * other result shows the server's description, or a default failure text when that description is
 * empty.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.GroupBaseData;

final class CreateGroupResultCallback extends TaskCallback {
    final CreatGroupActivity activity;

    CreateGroupResultCallback(CreatGroupActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int taskId, Object result, Exception ex) {
        // A null result returns without any toast and leaves the activity open.
        if (result == null) {
            return;
        }
        GroupBaseData mGroupBaseData = (GroupBaseData) result;
        if ("success".equals(mGroupBaseData.getResult())) {
            Toast.makeText(activity, "创建群组成功", Toast.LENGTH_SHORT).show();
            // Result code 2 tells the calling screen that a group was created before this screen
            // closes.
            activity.setResult(2);
            // Sent through LocalBroadcastManager, so only receivers registered in this app process
            // get the intent.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(
                    new Intent("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_DROPGROUP"));
            activity.finish();
            return;
        }

        String mErrStr = mGroupBaseData.getDesc();
        // TextUtils.isEmpty is true for both null and "", and either case gets the default failure
        // text.
        if (TextUtils.isEmpty(mErrStr)) {
            mErrStr = "创建群组失败";
            Toast.makeText(activity, mErrStr, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, mErrStr, Toast.LENGTH_SHORT).show();
        }
    }
}
