/*
 * Looks up a group's basic information by its easemob group id through the group API. It has no
 * dialog or pre-step: doInBackground calls fetchGroupInfo, and onPostExecute passes the
 * GroupDetailData, or null on failure, to the listener with code 171 and any captured error.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.GroupDetailData;

/**
 * 获取群组基本信息
 * 
 */

public final class GroupBasicInfoTask extends BaseTask {
    private TaskCallback listener;
    private String easemobGroupId;
    public String taskName = "GetGroupBasicInforTask";
    private boolean debug = AppConfig.debug;
    private Exception error;

    public GroupBasicInfoTask(String easemobGroupId, TaskCallback listener) {
        this.easemobGroupId = easemobGroupId;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchGroupInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
        GroupDetailData groupBasicInfo = (GroupDetailData) result;
        if (debug)
            Log.d(taskName, "onPostExecute()");
        if (listener != null) {
            // This log line is not behind the debug flag, so it runs whenever a listener is set.
            Log.d(taskName, "结果:" + groupBasicInfo);
            try {
                listener.onResult(171, groupBasicInfo,
                        error);
            } catch (Exception e) {
                // Stack traces from a failing callback are printed only in debug builds; otherwise
                // the failure is silent.
                if (debug)
                    e.printStackTrace();
            }
        }
    };

    private GroupDetailData fetchGroupInfo() {
        if (debug)
            Log.d(taskName, "doInBackground()");
        GroupDetailData groupInfo = null;
        try {
            groupInfo = AnywhereClient.getInstance().getGroupApi().getGroupBaseInfoByEasemobGrpId(easemobGroupId);
        } catch (Exception e) {
            // The error is kept for the callback. The result stays null, and the listener is still
            // called with that null.
            error = e;
            if (debug)
                e.printStackTrace();
        }
        return groupInfo;
    }
}
