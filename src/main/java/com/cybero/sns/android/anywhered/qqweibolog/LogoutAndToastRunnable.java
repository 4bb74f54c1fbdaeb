/*
 * Runnable posted when loading groups or conversations fails after the chat login: it logs out
 * through DemoHXSDKHelper with true and a null callback, then shows login_failure_failed as a long
 * toast.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;
import com.easemob.chatchange.DemoHXSDKHelper;

final class LogoutAndToastRunnable implements Runnable
{
    final HxLoginCallback hxLoginCallback;

    LogoutAndToastRunnable(HxLoginCallback hxLoginCallback)
    {
        this.hxLoginCallback = hxLoginCallback;
    }

    @Override
    public void run()
    {
        DemoHXSDKHelper.getInstance().logout(true, null);
        Toast.makeText(hxLoginCallback.loginResultCallback.webview.getApplicationContext(), R.string.login_failure_failed,
                Toast.LENGTH_LONG).show();
    }

}
