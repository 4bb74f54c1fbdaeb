/*
 * Runnable posted by HxLoginCallback in debug mode that shows the chat-login duration; a time of
 * 350 yields the text 登录环信成功350ms.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.widget.Toast;

final class LoginSuccessToast implements Runnable
{
    final HxLoginCallback hxLoginCallback;
    private final long time;

    LoginSuccessToast(HxLoginCallback hxLoginCallback, long time)
    {
        this.hxLoginCallback = hxLoginCallback;
        this.time = time;
    }

    @Override
    public void run()
    {
        Toast.makeText(hxLoginCallback.loginResultCallback.webview.getApplicationContext(), "登录环信成功" + time
                + "ms", Toast.LENGTH_SHORT).show();
    }
}
