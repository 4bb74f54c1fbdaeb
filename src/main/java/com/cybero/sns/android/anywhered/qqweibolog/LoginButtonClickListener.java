/*
 * Click handler for the login button: it calls tencent.a() with no arguments, then tencent.a with
 * the activity, the session scope and authListener, the same pair of calls onCreate makes when
 * tencent.b() is true.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

/**
 * 登录按钮监听器
 * 
 */
final class LoginButtonClickListener implements View.OnClickListener
{
    final QqWeiboWebview webview;
    LoginButtonClickListener(QqWeiboWebview qqWeiboWebview)
    {
        webview = qqWeiboWebview;
    }

    @Override
    public final void onClick(View v)
    {

        QqWeiboWebview.tencent.a();
        QqWeiboWebview.tencent.a(webview, webview.session.scope, webview.authListener);
        Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
    }

}
