/*
 * Runs one page of group synchronization for the GroupSyncTask behind its scheduler, then either
 * resubmits itself or finishes. If the store has no valid groups, or this user's
 * GROUP_REFRESH_TYPE preference is not 1, it lists groups with myGroups, 30 per page from the
 * static offset. Otherwise it asks syncGroup for changes since the stored refresh time and applies
 * each change by its type code. Progress lives in GroupSyncTask's static offset, total, hasMore
 * and running fields plus the task's retryCount. When paging ends it resets those fields and sends
 * a local broadcast.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.GroupBaseData;
import com.ixvodex.hissian.result.GroupData;
import com.ixvodex.hissian.result.GroupDetailData;
import com.ixvodex.hissian.result.MyGroupsData;
import com.ixvodex.hissian.result.SyncGroupData;
import com.ixvodex.hissian.result.UserBaseData;
import com.ixvodex.hissian.result.UserData;

final class GroupSyncRunnable implements Runnable {

    final GroupSyncScheduler scheduler;

    GroupSyncRunnable(GroupSyncScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {

        // All per-run state is read through the owning task. The scheduler that created this
        // runnable fixes which task and store are used.
        final GroupSyncTask task = scheduler.owner;

        // Incremented on every run and decremented only when a page brings at least one group. It
        // therefore counts runs without data. An empty page sets it to 3, which is above
        // maxRetries (2) and stops paging.
        task.retryCount += 1;
        // A fresh pass starts with total 1. That value goes into the request, and after each page
        // it is reset from the stored group count.
        if (GroupSyncTask.offset == 0) {
            GroupSyncTask.total = 1;
        }

        AnywhereClient client = AnywhereClient.getInstance();

        try {
            // Zero valid groups forces the full listing, whatever the refresh-type preference
            // says.
            int friendCount = task.sqlHelper.getValidGroupCount();

            task.param.setFirst(GroupSyncTask.offset);
            // The page size is 30. The incremental branch uses the same 30 to decide whether more
            // changes are waiting.
            task.param.setLimit(30);
            task.param.setTotal(GroupSyncTask.total);

            // refresh type 1 means the full group list was loaded once; then only changes are fetched
            if (friendCount == 0
                    || 1 != task.sqlHelper.prefs.getInt(
                            ("GROUP_REFRESH_TYPE" + task.sqlHelper.userId), 0)) {

                // The do/while(false) body runs once. It lets break skip the rest of the page
                // handling when the reply is null or empty.
                do {
                    task.param.setFirst(GroupSyncTask.offset);
                    // Clearing userId and time makes this a plain paged listing, not a change
                    // query.
                    task.param.setUserId(null);
                    task.param.setTime(null);
                    MyGroupsData data = client.getGroupApi().myGroups(task.param);
                    if (AppConfig.debug) {
                        System.out.println("调用了mygroups");
                    }
                    if (data == null) {
                        break;
                    }

                    // The sync time is stored only from the page at offset 0. Later pages of the
                    // same pass therefore do not replace it.
                    if (GroupSyncTask.offset == 0 && data.getSyncTime() != null
                            && data.getSyncTime().getTime() != null) {
                        task.sqlHelper.setRefreshTime(String.valueOf(data.getSyncTime().getTime()));
                    }

                    // A missing or zero total leaves the stored count as it was. The
                    // NumberFormatException catch leaves it unchanged as well.
                    if (data.getSyncTime() != null && data.getSyncTime().getTotal() != null
                            && data.getSyncTime().getTotal().intValue() != 0) {
                        try {
                            task.sqlHelper.setGroupCount(data.getSyncTime().getTotal().intValue());
                        } catch (NumberFormatException e) {

                        }
                    }

                    if (data.getGroupDatas() != null && data.getGroupDatas().size() > 0) {
                        // The offset moves by the number of groups received. For example, pages of
                        // 30, 30 and 12 give offsets 30, 60 and 72.
                        GroupSyncTask.offset += data.getGroupDatas().size();
                        if (data.getGroupDatas().size() > 0) {
                            task.retryCount -= 1;
                        }
                        for (GroupBaseData g : data.getGroupDatas()) {
                            task.sqlHelper.updateGroup(g, true);
                        }
                    } else {
                        // Break skips the hasMore update below. Paging then ends through the retry
                        // check after the try block.
                        task.retryCount = 3;
                        break;
                    }

                    // When the offset reaches the stored server total (for example 72 of 72), the
                    // preference is set to 1. The next start then takes the incremental branch,
                    // and the count is cleared. Below the total, hasMore keeps the pages coming.
                    if (GroupSyncTask.offset != 0 && GroupSyncTask.offset >= task.sqlHelper.getGroupCount()
                            && task.sqlHelper.getGroupCount() > 0) {
                        task.sqlHelper
                                .prefs
                                .edit()
                                .putInt(
                                        ("GROUP_REFRESH_TYPE" + task.sqlHelper.userId),
                                        1).commit();
                        task.sqlHelper.setGroupCount(0);
                        GroupSyncTask.hasMore = false;
                    } else {
                        GroupSyncTask.hasMore = true;
                    }

                } while (false);

            } else {
                do {
                    // Incremental sync sends the current user id and the last stored refresh time
                    // instead of a plain listing.
                    task.param.setUserId(PreferenceCacheHelper.getUserId(task.app));
                    task.param.setTime(task.sqlHelper.getRefreshTime());

                    SyncGroupData data = client.getGroupApi().syncGroup(task.param);
                    if (AppConfig.debug) {
                        System.out.println("调用了syncgroup");
                    }
                    if (data == null) {
                        break;
                    }

                    do {
                        if (data.getSyncTime() != null && data.getSyncTime().getTotal() != null
                                && data.getSyncTime().getTotal().intValue() != 0) {
                            try
                            {
                                task.sqlHelper.setGroupCount(data.getSyncTime().getTotal()
                                        .intValue());
                            }catch(NumberFormatException e)
                            {
                                
                            }

                        }

                        // The refresh time moves forward with every reply that carries one, so the
                        // next query asks only for newer changes.
                        if (data.getSyncTime() != null && data.getSyncTime().getTime() != null) {
                            task.sqlHelper.setRefreshTime(String.valueOf(data.getSyncTime()
                                    .getTime()));
                        }

                        // A full batch of 30 changes means more may be waiting. A shorter batch
                        // clears the stored count and ends the run after this page.
                        if (data.getGroups() != null && data.getGroups().size() >= 30) {
                            GroupSyncTask.hasMore = true;
                        } else {
                            task.sqlHelper.setGroupCount(0);
                            GroupSyncTask.hasMore = false;
                        }

                        if (data.getGroups() != null && data.getGroups().size() > 0) {
                            GroupSyncTask.offset += data.getGroups().size();
                            if (data.getGroups().size() > 0) {
                                task.retryCount -= 1;
                            }

                            for (GroupData g : data.getGroups()) {
                                // Types 10 and 11 save the group's id, name and photo.
                                if (Integer.valueOf(10).equals(g.getType())
                                        || Integer.valueOf(11).equals(g.getType())) {

                                    GroupBaseData group = new GroupBaseData();
                                    group.setId(g.getId());
                                    group.setGrpName(g.getName());
                                    group.setPhoto(g.getPhoto());
                                    task.sqlHelper.updateGroup(group, true);

                                } else if (Integer.valueOf(12).equals(g.getType())) {
                                    GroupBaseData group = new GroupBaseData();
                                    group.setId(g.getId());
                                    group.setGrpName(g.getName());
                                    group.setPhoto(g.getPhoto());
                                    UserData user = new UserData();
                                    user.setId(g.getAdminId());
                                    group.setAdminUser(user);

                                    // 更新群用户资料并保存
                                    task.sqlHelper.updateGroup(group, true);
                                    GroupDetailData groupDetail = null;
                                    // Any exception while fetching or storing members is printed,
                                    // and the loop goes on with the next change.
                                    try {
                                        groupDetail = AnywhereClient.getInstance().getGroupApi()
                                                .getGroupBaseInfo(g.getId());
                                        if (groupDetail.getMembers() != null
                                                && groupDetail.getMembers().size() > 0) {

                                            for (UserData user2 : groupDetail.getMembers()) {
                                                Integer groupId = groupDetail.getId();
                                                if (AppConfig.debug) {
                                                    System.out.println("insertMemberStart我有"
                                                            + task.sqlHelper.getValidGroupCount() + "个组");
                                                }
                                                // A member is skipped, with an error logged in debug
                                                // builds, unless the group id, the user and the user
                                                // id are all present.
                                                if (groupId != null && user2 != null && user2.getId() != null) {
                                                    if (task.sqlHelper.isGroupMember(groupId, user2.getId())) {
                                                        task.sqlHelper.userDbHelper.saveUserDetail(user2);
                                                        continue;
                                                    }
                                                    SQLiteDatabase db = task.sqlHelper.dbHelper.getWritableDatabase();
                                                    ContentValues values = new ContentValues();
                                                    values.put("ID", groupId);
                                                    values.put("USER_ID", user2.getId());
                                                    // SQLiteDatabase.insert returns -1 on failure, so
                                                    // user details are saved only when the link row was
                                                    // written.
                                                    if (db.insert("GROUP_MEMBER", null, values) > -1L) {
                                                        task.sqlHelper.userDbHelper.saveUserDetail(user2);
                                                    }
                                                    if (AppConfig.debug) {
                                                        System.out.println("insertMemberEnd我有"
                                                                + task.sqlHelper.getValidGroupCount() + "个组");
                                                    }
                                                    continue;
                                                }
                                                if (AppConfig.debug) {
                                                    Log.e("SqlHelperGroupMember.java",
                                                            "insertMember(groupId, user) (groupId==null||user==null||user.getId()==null)");
                                                }
                                            }
                                        }

                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }

                                } else if (Integer.valueOf(13).equals(g.getType())) {
                                    // Type 13 adds a single member built from the change's userId,
                                    // name and photo. It follows the same link-then-save rule as
                                    // type 12.
                                    UserBaseData user = new UserBaseData();
                                    user.setId(g.getUserId());
                                    user.setName(g.getName());
                                    user.setPhoto(g.getPhoto());
                                    Integer groupId = g.getId();
                                    if (AppConfig.debug) {
                                        System.out.println("insertMemberStart我有"
                                                + task.sqlHelper.getValidGroupCount() + "个组");
                                    }
                                    if (groupId != null && user.getId() != null) {
                                        if (task.sqlHelper.isGroupMember(groupId, user.getId())) {
                                            task.sqlHelper.userDbHelper.saveUser(user);
                                            continue;
                                        }
                                        SQLiteDatabase db = task.sqlHelper.dbHelper.getWritableDatabase();
                                        ContentValues values = new ContentValues();
                                        values.put("ID", groupId);
                                        values.put("USER_ID", user.getId());
                                        if (db.insert("GROUP_MEMBER", null, values) > -1L) {
                                            task.sqlHelper.userDbHelper.saveUser(user);
                                        }
                                        if (AppConfig.debug) {
                                            System.out.println("insertMemberEnd我有"
                                                    + task.sqlHelper.getValidGroupCount() + "个组");
                                        }
                                        continue;
                                    }
                                    if (AppConfig.debug) {
                                        Log.e("SqlHelperGroupMember.java",
                                                "insertMember(groupId, user) (groupId==null||user==null||user.getId()==null)");
                                    }

                                } else if (Integer.valueOf(14).equals(g.getType())) {
                                    // Types 14 and 16 both remove the group, and type 15 removes
                                    // one member. A type outside 10 to 16 is ignored.
                                    task.sqlHelper.removeGroup(g.getId());
                                } else if (Integer.valueOf(15).equals(g.getType())) {
                                    task.sqlHelper.removeGroupMember(g.getId(), g.getUserId());
                                } else if (Integer.valueOf(16).equals(g.getType())) {
                                    task.sqlHelper.removeGroup(g.getId());
                                }
                            }

                        } else {
                            // An empty change list sets retryCount to 3, which ends the run
                            // through the retry check.
                            task.retryCount = 3;
                            break;
                        }

                    } while (false);

                } while (false);

            }
            // The next request's total is 1 when the stored count is zero and 0 otherwise.
            task.groupCount = task.sqlHelper.getGroupCount();
            if (task.groupCount == 0) {
                GroupSyncTask.total = 1;
            } else {

                GroupSyncTask.total = 0;
            }
        } catch (Exception e) {
            // Any exception ends syncing. With hasMore false, control reaches the finish branch
            // below, which also resets the counters and sends the broadcast.
            GroupSyncTask.running = false;
            GroupSyncTask.hasMore = false;
        }

        // For example, after an empty page retryCount is 3, which exceeds 2, so no further page is
        // scheduled.
        if (task.retryCount > GroupSyncTask.maxRetries) {
            GroupSyncTask.hasMore = false;
        }

        // More pages come from resubmitting the same runnable through the scheduler. The finish
        // branch clears the counters so the next start() begins at offset 0.
        if (GroupSyncTask.hasMore) {
            task.scheduler.schedule();
        } else {
            task.retryCount = 0;
            GroupSyncTask.offset = 0;
            task.sqlHelper.setGroupCount(0);

            // Receivers registered for this exact action string are told the group pass has ended.
            // Clearing running afterwards lets start() begin a new pass.
            task.broadcastManager.sendBroadcast(new Intent(
                    "com.cybero.sns.android.anywhered.intent.action.FriendsLoadingTask.INTENT_ACTION_FEIENDS_FINSHTASK"));

            GroupSyncTask.running = false;
        }

        if (AppConfig.debug) {
            System.out.println("LoadingGroupTask结束");
        }

    }
}
