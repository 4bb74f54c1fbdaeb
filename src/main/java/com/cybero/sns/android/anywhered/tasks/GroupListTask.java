/*
 * Loads groups from one of two sources. When a userId is given, it requests the next page of that
 * user's groups from the server. When it is null, it reads every group from the local group
 * database held by the Anywhered application. Unlike the other list tasks in this package, the
 * fetched list is passed to the listener as returned and is never merged into the caller's list.
 * The callback code is 167 or 57, chosen by whether the caller's list was non-empty.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.Activity;
import android.content.Context;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.ixvodex.hissian.params.GroupParam;
import com.ixvodex.hissian.result.GroupBaseData;
import com.ixvodex.hissian.result.MyGroupsData;

import java.util.List;

/**
 * 获取群组列表
 * 
 */
public final class GroupListTask extends BaseTask {
    private TaskCallback listener;
    private Context context;
    private Integer userId;
    public String taskName = "GetGroupListTask";
    private boolean debug = AppConfig.debug;
    private Exception error;
    private List<GroupBaseData> groups;

    public GroupListTask(Context context, Integer userId, List<GroupBaseData> list,
            TaskCallback listener) {
        this.context = context;
        this.userId = userId;
        this.listener = listener;
        this.groups = list;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchGroups();
    }

    @Override
    protected void onPostExecute(Object result) {
        List<GroupBaseData> groups = (List<GroupBaseData>) result;
        if (listener != null) {
            try {
                // The branch tests the list given at construction, not the fetched one. A caller
                // that passed 20 groups gets 167; a caller that passed null or an empty list gets
                // 57.
                if (this.groups != null && this.groups.size() > 0) {
                    listener.onResult(167, groups, error);
                } else {
                    listener.onResult(57, groups, error);
                }
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        }
    };

    private List<GroupBaseData> fetchGroups() {
        MyGroupsData myGroup = null;
        List<GroupBaseData> result = null;
        try {
            // with a user id the list comes from the server, otherwise from the local database
            if (userId != null) {
                GroupParam groupParam = new GroupParam();
                // The offset is the caller's list size. For example, 20 loaded groups send
                // first=20 with limit=20, and a null list starts at 0.
                if (groups == null) {
                    groupParam.setFirst(0);
                } else {
                    groupParam.setFirst(groups.size());
                }
                groupParam.setLimit(20);
                groupParam.setUserId(userId);
                myGroup = AnywhereClient.getInstance().getGroupApi().myGroups(groupParam);
                // A null reply, or a reply without a group list, leaves result null.
                if (myGroup != null && myGroup.getGroupDatas() != null) {
                    result = myGroup.getGroupDatas();
                }
            } else {
                // This branch casts the context to Activity and its application to Anywhered. A
                // context of any other type throws ClassCastException, which is stored in error.
                result = ((Anywhered) ((Activity) context).getApplication()).getSqlHelperGroup()
                        .getAllGroups();
            }
        } catch (Exception e) {
            error = e;
            if (debug) {
                e.printStackTrace();
            }
        } finally {
            // Runs whether the fetch succeeded or threw, so the task no longer references the
            // context after doInBackground.
            context = null;
        }
        return result;
    }
}
