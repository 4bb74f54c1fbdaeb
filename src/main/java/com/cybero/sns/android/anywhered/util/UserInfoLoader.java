/*
 * Resolves a user's profile by id from Anywhered.mUserDataList, then from the friend database.
 * When both lack usable data, it queues the id for UserInfoTask network fetches and returns null
 * in the meantime. It shares GroupInfoLoader's scheme: one instance rebuilt when the user store
 * changes, static pending and loading queues, and up to five concurrent tasks counted by
 * loadingCount.
 */
package com.cybero.sns.android.anywhered.util;

import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.Anywhered;
import com.easemob.chatchange.utils.UserUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 加载用户信息
 * 如果本地存在,直接返回本地用户信息
 * 如果本地不存在,访问网络获取用户信息
 */
public final class UserInfoLoader {

    private Anywhered context;
    FriendSqlHelper userDb;
    public static ConcurrentLinkedQueue<Integer> pendingUserIds;
    public static ConcurrentLinkedQueue<Integer> loadingUserIds;
    LocalBroadcastManager broadcastManager;

    /**
     * 需要同步处理
     */
    int loadingCount = 0;

    private static UserInfoLoader instance = null;


    private UserInfoLoader(Anywhered context) {
        this.context = context;
        userDb = this.context.getSqlHelperUser();
        pendingUserIds = new ConcurrentLinkedQueue<Integer>();
        loadingUserIds = new ConcurrentLinkedQueue<Integer>();
        broadcastManager = LocalBroadcastManager.getInstance(this.context);
        instance = this;

    }

    public static UserInfoLoader getInstance(Anywhered context) {
        if (instance == null || instance.userDb != context.getSqlHelperUser()) { // a new account has its own store
            instance = new UserInfoLoader(context);
        }
        return instance;
    }

    /**
     * 检索用户信息
     * 信息缺失时返回null并在后台从网络获取
     */
    public final UserDataExt getUserInfo(Integer userId) {
        if (userId == null)
            return null;
        UserDataExt user = null;
        if (Anywhered.mUserDataList.containsKey(userId)) {
            user = Anywhered.mUserDataList.get(userId);
            String name = user.getName();
            // A profile whose name equals the id string, such as name "42" for id 42, counts as a
            // placeholder and falls through to the database.
            if (!userId.toString().equals(name))
                return user;
        }

        user = userDb.getUser(userId);
        // Unlike groups, missing data is queued no matter what the caller wants; an id already
        // pending or loading returns null without being queued again.
        if (user == null || (user != null && userId.toString().equals(user.getName()))) {
            //若用户信息缺失,无论调用者是否要求更新
            //执行网络更新
            synchronized (pendingUserIds) {
                if (loadingUserIds.contains(userId) || pendingUserIds.contains(userId))
                    return null;
                pendingUserIds.add(userId);
            }

            //并发访问
            int runCount = 5 - loadingCount;
            // With 3 tasks loading, up to 2 more start; tasks take ids themselves, so more tasks
            // than queued ids may start, and the extras find nothing.
            for (int i = 0; i < runCount; i++) {
                if (pendingUserIds.isEmpty())
                    break;
                try {
                    synchronized (pendingUserIds) {
                        new UserInfoTask(this, userDb).executeParallel();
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
            return null;

        } else {
            //执行缓存更新
            UserUtils.putUserInfo(userId, user);
        }
        // Only a database user with a real name reaches here, after being handed to
        // UserUtils.putUserInfo; an in-memory hit returned earlier.
        return user;
    }


}
