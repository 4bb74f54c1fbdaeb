/*
 * Runnable posted by HxLoginCallback.onError that shows a short toast made of the Login_failed
 * string followed directly by the error text, with no separator.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;

final class LoginErrorToast implements Runnable
{
    final HxLoginCallback hxLoginCallback;
    private final String error;

    LoginErrorToast(HxLoginCallback hxLoginCallback, String error)
    {
        this.hxLoginCallback = hxLoginCallback;
        this.error = error;
    }

    @Override
    public void run()
    {
        String failStr = hxLoginCallback.loginResultCallback.webview.getString(R.string.Login_failed);
        Toast.makeText(hxLoginCallback.loginResultCallback.webview.getApplicationContext(),
                failStr + error, Toast.LENGTH_SHORT).show();
    }
}
