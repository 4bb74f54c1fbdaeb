/*
 * Handles the outcome of a chat-server login: on error it shows a toast with the error text on the
 * webview's UI thread, and on success it stores the username and password, loads local groups and
 * conversations, then updates the nickname. If loading fails, it posts a logout-and-toast runnable
 * and stops before the nickname update. In debug mode it also prints and toasts the login time
 * measured from startTime.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.util.Log;

import com.cybero.sns.android.anywhered.Anywhered;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

final class HxLoginCallback implements EMCallBack
{
    /**
     * Its webview is the activity whose UI thread runs every toast and logout runnable posted
     * here.
     */
    final LoginResultCallback loginResultCallback;
    /** 下面这三个final是为了onSuccess里面用 */
    private final long startTime;
    /** 环信的用户名和密码 */
    private final String[] hxAndNickInfo;
    /** 用户的昵称 */
    private final String nick;

    HxLoginCallback(LoginResultCallback loginResultCallback, long startTime, String[] info, String nick)
    {
        this.loginResultCallback = loginResultCallback;
        this.startTime = startTime;
        this.hxAndNickInfo = info;
        this.nick = nick;
    }

    @Override
    public void onError(int code, String error)
    {
        loginResultCallback.webview.runOnUiThread(new LoginErrorToast(this, error));
    }

    @Override
    public void onProgress(int code, String message)
    {

    }

    @Override
    public void onSuccess()
    {
        if (QqWeiboWebview.debug)
        {
            long endTime = System.currentTimeMillis();
            System.out.println("su1" + (endTime - startTime) + "ms");
            // Elapsed time is endTime minus startTime; for example, a start of 1000 and an end of
            // 1350 gives 350 ms.
            loginResultCallback.webview.runOnUiThread(new LoginSuccessToast(this, (endTime - startTime)));
        }
        // 同步刷新群组，两人会话等信息
        Anywhered.refreshTop = 0;
        Anywhered.getHxInstance().setHxUserName(hxAndNickInfo[0]);
        // The password is read from index 2, and index 1 is not read here.
        Anywhered.getHxInstance().setHxPassword(hxAndNickInfo[2]);

        try
        {
            // 加载所有本地群和会话
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // 取好友或者群聊失败,不让进入主页面
            loginResultCallback.webview.runOnUiThread(new LogoutAndToastRunnable(this));
            return;
        }

        // 更新当前用户的nickname
        boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(nick);
        // A failed nickname update is only logged, and the login still stands.
        if (!updatenick)
        {
            Log.e("LoginActivity", "update current user nick fail");
        }
    }
}
