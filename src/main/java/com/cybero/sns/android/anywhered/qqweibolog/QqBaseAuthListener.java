/*
 * Base authorization listener: a(Object) answers a null or empty JSON result with a short "login
 * failed" toast and passes any other result to onAuthSuccess, which subclasses such as
 * AuthSuccessListener override; the base onAuthSuccess does nothing. The other two callbacks are
 * empty and final, so subclasses cannot react to them.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.widget.Toast;

import org.json.JSONObject;

/**
 * 授权结果的基础监听器
 * 
 */
class QqBaseAuthListener implements com.tencent.tauth.b_2
{
    final QqWeiboWebview webview;
    private QqBaseAuthListener(QqWeiboWebview webview)
    {
        this.webview = webview;
    }

    /**
     * The byte argument is never read; it only gives subclasses a non-private way to reach the
     * private constructor.
     */
    QqBaseAuthListener(QqWeiboWebview webview, byte b)
    {
       this(webview);
    }

    @Override
    public final void a(Object o)
    {
        // 此处Object已经JSON格式，无需自己组装JSON
        if (o == null)
        {
            Toast.makeText(webview, "登录失败", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // A non-JSONObject result throws ClassCastException here.
            JSONObject obj = (JSONObject) o;
            if (obj != null)
            {
                // A JSON object with no keys, such as {}, counts as a failed login and
                // onAuthSuccess is not called.
                if (obj.length() == 0)
                {
                    Toast.makeText(webview, "登录失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            onAuthSuccess((JSONObject) o);
        }
    }

    @Override
    public final void a()
    {
    }

    @Override
    public final void a(com.tencent.tauth.d e)
    {
    }

    /**
     * 授权成功后处理
     * 
     * @param o
     */
    protected void onAuthSuccess(JSONObject o)
    {
    }
}
