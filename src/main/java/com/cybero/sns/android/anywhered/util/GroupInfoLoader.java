/*
 * Resolves group details for an easemob group id, first from Anywhered.mGroupDataList, then from
 * the GroupStore database. When neither has the group and a refresh is requested, it queues the id
 * for background GroupInfoTask fetches. Ids move from pendingGroupIds to loadingGroupIds while a
 * task works on them, and loadingCount limits how many tasks a call starts. Each resolved group
 * also sets or clears its entry in Anywhered's don't-notify list.
 */
package com.cybero.sns.android.anywhered.util;

import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.ixvodex.hissian.result.GroupDetailData;
import com.easemob.chatchange.utils.UserUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 加载群信息
 * 如果本地存在,直接返回本地群信息
 * 如果本地不存在,访问网络获取群信息
 */
public final class GroupInfoLoader {

    private Anywhered context;
    GroupStore groupDb;
    /**
     * Static, yet reset by each constructor call, so rebuilding the instance for a new account
     * drops ids still waiting; its monitor guards the check-and-add in getGroupDetail.
     */
    public static ConcurrentLinkedQueue<String> pendingGroupIds;
    static ConcurrentLinkedQueue<String> loadingGroupIds;
    LocalBroadcastManager broadcastManager;

    /**
     * 需要同步处理
     */
    int loadingCount = 0;

    private static GroupInfoLoader instance = null;


    private GroupInfoLoader(Anywhered context) {
        this.context = context;
        groupDb = this.context.getSqlHelperGroup();
        pendingGroupIds = new ConcurrentLinkedQueue<String>();
        loadingGroupIds = new ConcurrentLinkedQueue<String>();
        broadcastManager = LocalBroadcastManager.getInstance(this.context);
        instance = this;

    }

    public static GroupInfoLoader getInstance(Anywhered context) {
        // The comparison is by reference, so getSqlHelperGroup returning a different store object
        // is enough to trigger a rebuild.
        if (instance == null || instance.groupDb != context.getSqlHelperGroup()) { // a new account has its own store
            instance = new GroupInfoLoader(context);
        }
        return instance;
    }

    public final void setGroupMuted(String groupId, boolean isMuted) {
        // With refresh false, a group not yet known locally is not fetched, and nothing is muted
        // or stored.
        GroupDetailData group = getGroupDetail(groupId, false);
        if (group != null) {
            group.setMsgDistrub(isMuted ? 1 : 0);
            groupDb.updateGroupDetail(group);
            UserUtils.putGroupInfo(groupId, group);
        }
    }

    /**
     * 检索群信息
     * refresh为true时,本地没有的群信息从网络获取
     */
    public final GroupDetailData getGroupDetail(String groupId, boolean refresh) {
        GroupDetailData group = null;
        if (!TextUtils.isEmpty(groupId)) {
            if (Anywhered.mGroupDataList.containsKey(groupId)
                    ) {
                // A null msgDistrub counts as not muted; only the value 1 adds the id to the
                // don't-notify list.
                group = Anywhered.mGroupDataList.get(groupId);

                //向放入通知过滤列表
                if (group.getMsgDistrub() == null) {
                    Anywhered.getDontNotifyGroupList().remove(groupId);
                } else {
                    if (group.getMsgDistrub() == 1) {
                        Anywhered.getDontNotifyGroupList().put(groupId, groupId);
                    } else {
                        Anywhered.getDontNotifyGroupList().remove(groupId);
                    }
                }

                if (AppConfig.debug) {
                    Log.d("findSomeOne", "缓存数据:" + group);
                }
            } else {
                GroupDetailData localGroup = groupDb.getGroupByEasemobId(groupId);

                if (AppConfig.debug) {
                    Log.d("findSomeOne", "本地数据库:" + localGroup);
                }

                if (localGroup != null) {

                    UserUtils.putGroupInfo(groupId, localGroup);

                    //向放入通知过滤列表
                    if (localGroup.getMsgDistrub() == null) {
                        Anywhered.getDontNotifyGroupList().remove(groupId);
                    } else {
                        if (localGroup.getMsgDistrub() == 1) {
                            Anywhered.getDontNotifyGroupList().put(groupId, groupId);
                        } else {
                            Anywhered.getDontNotifyGroupList().remove(groupId);
                        }
                    }

                    group = localGroup;

                } else {
                    synchronized (pendingGroupIds) {
                        // Returns null while the id is already pending or loading, and also when
                        // refresh is false, so only a refreshing caller queues a new id.
                        if (loadingGroupIds.contains(groupId)
                                || pendingGroupIds.contains(groupId)) {
                            return group;
                        }
                        if (refresh) {
                            pendingGroupIds.add(groupId);
                        } else {
                            return group;
                        }
                    }
                    //并发访问
                    int runCount = 5 - loadingCount;
                    // Starts up to 5 − loadingCount tasks: with 2 loading, up to 3 start while the
                    // queue is non-empty. Tasks poll the queue in the background, so a task that
                    // finds the queue empty simply returns null.
                    for (int i = 0; i < runCount; i++) {
                        if (pendingGroupIds.isEmpty()) {
                            break;
                        }

                        try {
                            synchronized (pendingGroupIds) {
                                new GroupInfoTask(this, groupDb).executeParallel();
                            }
                        }
                        catch (Exception e) {
                            if (AppConfig.debug) {
                                if (!TextUtils.isEmpty(e.getMessage()))
                                    Log.w("anyWherd", e.getMessage());
                            } else {
                                Log.w("anywhered", "infindSomeOneerro");
                            }
                        }

                    }
                }
            }
        }
        // Null when the id was empty or the group is still being fetched; fetched data is
        // announced by GroupInfoTask's GetSomeGroupDetail broadcast.
        return group;
    }


}
