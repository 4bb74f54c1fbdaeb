/*
 * Handles the user-info response forwarded by QqAuthListener. It cancels the progress dialog,
 * stores the raw JSON text in QqWeiboWebview.userInfoJson and checks the ret field. A value other
 * than "0" requests user info again when tencent.b() is true. A "0" starts a task chosen by the
 * application's getGoWhereAfterWeibo value: "main" runs WeiboLoginTask with the activity's
 * resultCallback, while "binding", "setting", "forwarding" and "shareFragment" each run
 * WeiboBindingTask.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoHandler extends Handler
{
    final QqWeiboWebview webview;

    UserInfoHandler(QqWeiboWebview qqWeiboWebview)
    {
        webview = qqWeiboWebview;
    }

    @Override
    public void handleMessage(Message msg)
    {
        webview.progressDialog.cancel();
        // msg.obj must be a JSONObject; QqAuthListener puts the user-info response there.
        JSONObject response = (JSONObject) msg.obj;

        QqWeiboWebview.userInfoJson = response.toString();
        try
        {
            // A missing ret throws JSONException, which the catch below only prints, so no task
            // starts; a numeric 0 also becomes "0".
            String regi = response.get("ret").toString();
            if (regi == null || !regi.equals("0"))
            {
                if (QqWeiboWebview.debug)
                {
                    Toast.makeText(webview, "获取用户资料失败", Toast.LENGTH_SHORT).show();
                }
                // 获取失败后再获取一次
                if (QqWeiboWebview.tencent != null && QqWeiboWebview.tencent.b())
                {
                    com.tencent.tauth.b_2 authUserInfoListener = new QqAuthListener(webview);
                    webview.userInfo = new com.tencent.connect.a_2(QqWeiboWebview.tencent.a.a);
                    webview.userInfo.a(authUserInfoListener);
                }
            }
            else
            {
                // 绑定账户 当用户在发布页面绑定微博时请求
                if (QqWeiboWebview.app.getGoWhereAfterWeibo().equals("binding"))
                {
                    WeiboBindingTask task = new WeiboBindingTask(webview, webview.session);
                    task.executeParallel(new Void[0]);
                }
                else if (QqWeiboWebview.app.getGoWhereAfterWeibo().equals("main"))
                {
                    // The login task receives the raw JSON text stored above along with the
                    // session holding token and openid.
                    WeiboLoginTask task = new WeiboLoginTask(webview, webview.resultCallback, webview.session,
                            QqWeiboWebview.userInfoJson);
                    task.executeParallel(new Void[0]);
                }
                // 绑定账户 当用户在设置里面绑定微博时请求
                else if (QqWeiboWebview.app.getGoWhereAfterWeibo().equals("setting"))
                {
                    WeiboBindingTask task = new WeiboBindingTask(webview, webview.session);
                    task.executeParallel(new Void[0]);
                }
                // 绑定账户 当用户转发的时候请求
                else if (QqWeiboWebview.app.getGoWhereAfterWeibo().equals("forwarding"))
                {
                    WeiboBindingTask task = new WeiboBindingTask(webview, webview.session);
                    task.executeParallel(new Void[0]);
                }
                // 绑定账户 当用户分享的时候请求
                else if (QqWeiboWebview.app.getGoWhereAfterWeibo().equals("shareFragment"))
                {
                    WeiboBindingTask task = new WeiboBindingTask(webview, webview.session);
                    task.executeParallel(new Void[0]);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
