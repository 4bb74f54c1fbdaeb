/*
 * Handles a successful authorization result: it stores the returned token and openid through
 * handleAuthResult, then, only when tencent.b() is true, starts a user-info request whose reply
 * goes to a QqAuthListener and from there to the activity's message handler.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.os.SystemClock;
import android.util.Log;

import org.json.JSONObject;

/**
 * 成功授权的用户资料获取监听器
 * 
 */
final class AuthSuccessListener extends QqBaseAuthListener
{
    final QqWeiboWebview webview2;
    AuthSuccessListener(QqWeiboWebview webview)
    {
        // The byte argument only selects the package-visible constructor.
        super(webview, (byte) 0);
        this.webview2 = webview;
    }

    @Override
    protected final void onAuthSuccess(JSONObject obj)
    {
        Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
        // Runs first, writing token and openid into tencent.a and the session; the request below
        // is then built from tencent.a.a.
        webview2.handleAuthResult(obj);

        if (QqWeiboWebview.tencent != null && QqWeiboWebview.tencent.b())
        {
            // 授权成功后再获取用户资料
            QqAuthListener authUserInfoListener = new QqAuthListener(webview2);
            webview2.userInfo = new com.tencent.connect.a_2(QqWeiboWebview.tencent.a.a);
            webview2.userInfo.a(authUserInfoListener);
        }
    }
}
