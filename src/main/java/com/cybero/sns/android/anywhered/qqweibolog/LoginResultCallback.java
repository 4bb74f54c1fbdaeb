/*
 * Handles the result of the server login task for QqWeiboWebview. On a success result it records
 * an analytics event, starts the chat-server login with HxLoginCallback, shows a success toast,
 * starts the friends task and replaces this screen with the home activity. On a "failure" result
 * errcode picks the reaction: 501 shows the unofficial-version dialog, 504 and 505 save the
 * returned id and show the appeal dialog, and any other code toasts the server description or a
 * generic retry message. Other what codes and a null result are ignored.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.content.Intent;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chat.EMChatManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录结果回调
 */
final class LoginResultCallback extends TaskCallback
{
    final QqWeiboWebview webview;

    LoginResultCallback(QqWeiboWebview qqWeiboWebview)
    {
        webview = qqWeiboWebview;
    }

    @Override
    public void onResult(int what, Object obj, Exception error)
    {
        // Only what 22 is handled; the error argument is never read.
        if (what == 22)
        {
            BaseData bd = (BaseData) obj;

            if (bd != null)
            {
                // equalsIgnoreCase means "SUCCESS" also matches, and a null result falls to the
                // else branch.
                if ("success".equalsIgnoreCase(bd.getResult()))
                {
                    // 友盟统计注册成功
                    MobclickAgent.onEvent(webview.activity, "register_success", Anywhered.MCHANNEL);
                    // 加入环信账户
                    String[] hxAndNickInfo = PreferenceCacheHelper.getAccountInfo(webview);
                    UserData userData = PreferenceCacheHelper.getUserData(webview);

                    final String nick = userData.getName();
                    // The numeric id becomes the chat user name as text, e.g. 12345 becomes
                    // "12345".
                    final String userName = userData.getId() + "";
                    // Entry 2 of the account info array is the password sent to the chat login.
                    String password = hxAndNickInfo[2];

                    // Taken just before the login call so HxLoginCallback can report the elapsed
                    // milliseconds in debug mode.
                    final long startTime = System.currentTimeMillis();
                    if (QqWeiboWebview.debug)
                    {
                        webview.runOnUiThread(new ShowLoginStartToast(this));
                    }
                    // 登录环信
                    EMChatManager.getInstance().login(userName, password,
                            new HxLoginCallback(this, startTime, hxAndNickInfo, nick));

                    // Runs as soon as the login call returns; the chat login's outcome is not
                    // checked before moving to the home screen.
                    Toast.makeText(webview.activity, webview.activity.getString(R.string.login_seccuss),
                            Toast.LENGTH_SHORT).show();
                    QqWeiboWebview.app.startFriendsTask();
                    Intent home = new Intent(webview.activity, SlidingFragmentActivity.class);
                    // With CLEAR_TOP, an existing home activity in the task has the activities
                    // above it removed, and finish then drops this login screen as well.
                    home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    webview.activity.startActivity(home);
                    webview.activity.finish();
                }
                else
                {
                    // This comparison is case-sensitive, unlike the success check above.
                    if (bd.getResult() != null && bd.getResult().equals("failure"))
                    {
                        Integer errcode = bd.getErrcode();
                        // Comparing from the constant side keeps a null errcode from throwing; it
                        // simply matches none of the codes.
                        if (Integer.valueOf(501).equals(errcode))
                        {
                            DialogUtils.showUnofficialVersionDialog(webview.activity);
                        }
                        else if (Integer.valueOf(504).equals(errcode))
                        {
                            PreferenceCacheHelper.saveDeclarationUserId(webview.activity, bd.getId());
                            // 显示微博申诉对话框
                            DialogUtils.showAppealDialog(webview.activity, bd.getDesc());
                        }
                        else if (Integer.valueOf(505).equals(errcode))
                        {
                            PreferenceCacheHelper.saveDeclarationUserId(webview.activity, bd.getId());
                            // 显示微博申诉对话框
                            DialogUtils.showAppealDialog(webview.activity, bd.getDesc());
                        }
                        else if (bd.getResult() != null && bd.getDesc() != null && !bd.getDesc().equals(""))
                        {
                            Toast.makeText(webview.activity, bd.getDesc(), Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(webview.activity, "上传用户信息失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        // Any other result value, including null, toasts the description when one
                        // exists.
                        if (bd != null && bd.getDesc() != null)
                        {
                            Toast.makeText(webview.activity, bd.getDesc(), Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(webview.activity, "上传用户信息失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
}
