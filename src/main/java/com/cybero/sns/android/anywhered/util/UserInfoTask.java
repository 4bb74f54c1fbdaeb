/*
 * Background job that takes one user id from UserInfoLoader's pending queue and requests the
 * friend detail from the user API. A valid result is copied into a UserDataExt and saved to
 * UserUtils and the friend database. Afterwards it starts more tasks while ids remain pending,
 * then broadcasts GetSomeOneDetail.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chatchange.utils.UserUtils;

public final class UserInfoTask extends BaseTask {
    final UserInfoLoader owner;
    public FriendSqlHelper userDb;

    public UserInfoTask(UserInfoLoader owner, FriendSqlHelper db) {
        this.owner = owner;
        userDb = db;
    }

    private UserData fetchUser() {
        // Ignores the executeParallel argument and polls the shared queue; null means the queue
        // was already drained.
        Integer userId = UserInfoLoader.pendingUserIds.poll();
        if (userId == null) {
            return null;
        }
        UserInfoLoader.loadingUserIds.add(userId);
        UserInfoLoader.pendingUserIds.remove(userId);
        UserData user = null;
        owner.loadingCount++;
        try {
            BaseParam param = new BaseParam();
            param.setUserId(userId);

            AnywhereClient serviceClient = AnywhereClient.getInstance();

            //调用服务
            user = serviceClient.getUserApi().friendDetail(param);
            // Results without an id are dropped; the raw UserData is still returned to
            // onPostExecute, which does not read it.
            if (user != null && user.getId() != null) {
                UserDataExt userExt = new UserDataExt();
                userExt.copyFrom(user);
                UserUtils.putUserInfo(user.getId(), userExt);
                userDb.saveUserDetail(userExt);
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        // Runs after any thrown Exception or Error too, keeping loadingUserIds and loadingCount in
        // step with finished requests.
        UserInfoLoader.loadingUserIds.remove(userId);
        owner.loadingCount--;
        userDb = null;
        return user;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchUser();
    }

    @Override
    protected void onPostExecute(Object o) {
        //执行下一次运行
        UserInfoLoader user = owner;
        // Same refill rule as GroupInfoTask: up to 5 − loadingCount new tasks, so 4 loading allows
        // 1 more. The broadcast below is sent after every run, even when nothing was fetched.
        if (!user.pendingUserIds.isEmpty() && user.loadingCount <= 5) {
            synchronized (user.pendingUserIds) {
                int runCount = 5 - user.loadingCount;
                for (int i = 0; i < runCount; i++) {
                    if (user.pendingUserIds.isEmpty()) {
                        break;
                    }
                    try {
                        new UserInfoTask(user, user.userDb).executeParallel(user.pendingUserIds.peek());
                    }
                    catch (Exception e) {
                        if (AppConfig.debug)
                            if (!TextUtils.isEmpty(e.getMessage()))
                                Log.w("anywhered", e.getMessage());
                            else
                                Log.w("anywhered", "infindSomeOneerro");
                    }
                }
            }
        }
        //广播新获取的用户数据
        user.broadcastManager.sendBroadcast(new Intent("GetSomeOneDetail"));
    }
}
