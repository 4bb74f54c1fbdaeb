/*
 * Background job that takes one group id from GroupInfoLoader's pending queue and fetches its base
 * info from the group API. A valid result is stored in UserUtils, the group database and the
 * don't-notify list. After each run it starts more tasks while ids remain pending, then broadcasts
 * GetSomeGroupDetail.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.ixvodex.hissian.result.GroupDetailData;
import com.easemob.chatchange.utils.UserUtils;

public final class GroupInfoTask extends BaseTask  {
    final GroupInfoLoader owner;
    public GroupStore groupDb;

    public GroupInfoTask(GroupInfoLoader owner, GroupStore dao) {
        this.owner = owner;
        groupDb=dao;
    }

    private GroupDetailData fetchGroup(){
        // The id is polled here rather than taken from the executeParallel argument, which
        // doInBackground ignores; a null poll means the queue was empty when this task ran.
        String groupId = GroupInfoLoader.pendingGroupIds.poll();
        if (groupId == null) {
            return null;
        }
        // Marked as loading so getGroupDetail will not queue it again while the request runs.
        GroupInfoLoader.loadingGroupIds.add(groupId);
        GroupInfoLoader.pendingGroupIds.remove(groupId);
        GroupDetailData group = null;
        owner.loadingCount++;

        try {
            AnywhereClient serviceClient = AnywhereClient.getInstance();

            //调用服务
            group = serviceClient.getGroupApi().getGroupBaseInfoByEasemobGrpId(groupId);
            // A result without an id counts as not found and is stored nowhere; msgDistrub 1 mutes
            // the group, and any other value unmutes it.
            if (group != null && group.getId() != null) {
                UserUtils.putGroupInfo(groupId, group);
                groupDb.updateGroupDetail(group);
                if(group.getMsgDistrub()==1){
                    Anywhered.getDontNotifyGroupList().put(groupId, groupId);
                }else {
                    Anywhered.getDontNotifyGroupList().remove(groupId);
                }
            }

        } catch (Exception e) {
        } catch (Throwable e) {
        }
        // Reached after any failure too, since every exception and error is caught, so the id
        // leaves the loading queue and the counter is restored.
        GroupInfoLoader.loadingGroupIds.remove(groupId);
        owner.loadingCount--;
        groupDb = null;
        return group;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchGroup();
    }

    @Override
    protected void onPostExecute(Object o) {
        //执行下一次运行
        GroupInfoLoader user = owner;
        // Refills the pool with up to 5 − loadingCount tasks: with 1 loading and 10 pending, up to
        // 4 new tasks start.
        if (!user.pendingGroupIds.isEmpty() && user.loadingCount<= 5) {
            synchronized (user.pendingGroupIds) {
                int runCount = 5 - user.loadingCount;
                for (int i = 0; i < runCount; i++) {
                    if (user.pendingGroupIds.isEmpty()) {
                        break;
                    }
                    try {
                        new GroupInfoTask(user, user.groupDb).executeParallel(user.pendingGroupIds.peek());
                    }
                    catch (Exception e) {
                        if (AppConfig.debug)
                            if (!TextUtils.isEmpty(e.getMessage()))
                                Log.w("anywhered", e.getMessage());
                            else
                                Log.w("anywhered", "infindSomeGrouperro");
                    }
                }
            }
        }
        //广播新获取的群数据
        user.broadcastManager.sendBroadcast(new Intent("GetSomeGroupDetail"));
    }
}
