/*
 * Runnable posted by LoginResultCallback in debug mode, just before the chat login call, to show a
 * short toast saying the chat login is starting.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.widget.Toast;

final class ShowLoginStartToast implements Runnable
{
    final LoginResultCallback loginResultCallback;

    ShowLoginStartToast(LoginResultCallback loginResultCallback)
    {
        this.loginResultCallback = loginResultCallback;
    }

    @Override
    public void run()
    {
        Toast.makeText(loginResultCallback.webview.getApplicationContext(), "开始登录环信", Toast.LENGTH_SHORT)
                .show();
    }
}
