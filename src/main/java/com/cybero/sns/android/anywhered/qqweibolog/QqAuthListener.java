/*
 * Listener for the user-info request: a(Object) shows the activity's progress dialog and forwards
 * the response to messageHandler as a message with what 0, and the other two callbacks do nothing.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.os.Message;

/**
 * 授权后调用接口的监听器
 * 
 */
final class QqAuthListener implements com.tencent.tauth.b_2
{
    final QqWeiboWebview webview;

    QqAuthListener(QqWeiboWebview qqWeiboWebview)
    {
        webview = qqWeiboWebview;
    }

    @Override
    public final void a(Object o)
    {
        webview.progressDialog.show();
        // UserInfoHandler casts obj to JSONObject and cancels the dialog shown here, so o must be
        // a JSONObject.
        Message msg = new Message();
        msg.obj = o;
        msg.what = 0;
        webview.messageHandler.sendMessage(msg);

    }

    @Override
    public final void a()
    {
    }

    @Override
    public final void a(com.tencent.tauth.d e)
    {
    }
}
