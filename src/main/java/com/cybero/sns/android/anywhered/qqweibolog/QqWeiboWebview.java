/*
 * Activity that runs the third-party login. onCreate builds a session and a progress dialog,
 * creates the static tencent instance from session.appId and starts authorization with
 * authListener at once, calling tencent.a() first when tencent.b() is true. The result arrives in
 * onActivityResult and reaches AuthSuccessListener, which stores token and openid through
 * handleAuthResult and requests user info; QqAuthListener forwards that reply to UserInfoHandler,
 * which starts a login or binding task, and LoginResultCallback handles the login result. tencent,
 * app, debug and userInfoJson are static and are read by these helper classes.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.BaseTitleActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.tencent.connect.b.u_2;

import org.json.JSONObject;

public class QqWeiboWebview extends BaseTitleActivity
{

    QqSession session = null;
    /**
     * Static so the helper classes can reach it as QqWeiboWebview.tencent; each onCreate replaces
     * it.
     */
    static com.tencent.tauth.c_2 tencent;
    com.tencent.connect.a_2 userInfo;
    ProgressDialog progressDialog;
    /**
     * Set in onCreate; UserInfoHandler and WeiboBindingTask read it, so it is null before the
     * first onCreate.
     */
    static Anywhered app;

    /** 是否输出调试信息 */
    static Boolean debug = AppConfig.debug;
    /** 当前Activity */
    Activity activity = this;

    Button loginButton;
    /**
     * Raw user-info response text, written by UserInfoHandler and passed to WeiboLoginTask.
     */
    static String userInfoJson;
    /**
     * Field initializers run at construction, so this callback and the listener and handler below
     * already hold this activity before onCreate.
     */
    TaskCallback resultCallback = new LoginResultCallback(this);

    /**
     * 手动授权回调
     * 
     */
    com.tencent.tauth.b_2 authListener = new AuthSuccessListener(this);

    /**
     * Receives the what-0 user-info messages sent by QqAuthListener.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new UserInfoHandler(this);

    @Override
    protected final View createContentView()
    {
        return layoutInflater.inflate(R.layout.qqweibog_activity, null);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        app = (Anywhered) getApplication();
        session = new QqSession();

        // The layout from createContentView must contain qqWeiboLoginButton, or this cast and the
        // calls after it fail.
        loginButton = (Button) findViewById(R.id.qqWeiboLoginButton);
        loginButton.setVisibility(View.VISIBLE);
        loginButton.setOnClickListener(new LoginButtonClickListener(this));

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在获取你的信息");

        /**
         * 实例化 Tencent
         */
        tencent = com.tencent.tauth.c_2.a(session.appId, this);

        // 会话已有效时先注销，再重新登录
        if (!tencent.b())
        {
            // Authorization starts immediately, without a button click; the button repeats the
            // same sequence later.
            tencent.a(this, session.scope, authListener);
            Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
        }
        else
        {
            // When tencent.b() is true, tencent.a() runs before authorization starts the same way
            // as the other branch.
            tencent.a();
            tencent.a(this, session.scope, authListener);
            Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {

        // Any non-OK result closes the activity, whatever the request code.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
            // QQ登录请求
            case 11101:
                // For request 11101 the result is handed to com.tencent.connect.common.d.a()
                // together with authListener; OK results for other request codes are ignored.
                com.tencent.tauth.b_2 listener = authListener;
                com.tencent.connect.common.d.a().a(requestCode, resultCode, intent, listener);
                loginButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
            }
        }
        else
        {
            finish();
        }
    }

    /**
     * 处理手动授权的结果
     * 
     * @param jsonObj
     *            授权返回的信息JSONObject
     */
    public final void handleAuthResult(JSONObject jsonObj)
    {
        // A missing key makes getString throw; the empty catch then drops the whole result and
        // leaves the session unchanged, as does an empty value failing the check below.
        try
        {
            // 设置返回的信息到session中
            String str_access_token = jsonObj.getString("access_token");
            String str_expires_in = jsonObj.getString("expires_in");
            String str_openid = jsonObj.getString("openid");

            if (!TextUtils.isEmpty(str_access_token) && !TextUtils.isEmpty(str_expires_in)
                    && !TextUtils.isEmpty(str_openid))
            {
                // 写入access token
                com.tencent.open.a.h.a("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + str_expires_in);
                // Token and expiry string are written into tencent.a.a exactly as received.
                u_2 tokenAuth = tencent.a;
                com.tencent.open.a.h.a("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + str_expires_in);
                tokenAuth.a.a(str_access_token, str_expires_in);
                // 写入openid并保存
                com.tencent.open.a.h.a("openSDK_LOG.Tencent", "setOpenId() --start");
                u_2 openIdAuth = tencent.a;
                Context context = com.tencent.open.d.c_2.a();
                com.tencent.open.a.h.a("openSDK_LOG.QQAuth", "setOpenId() --start");
                // The openid is set on the same object, which is then passed with the context from
                // c_2.a() to com.tencent.connect.a.a_2.b.
                openIdAuth.a.c = str_openid;
                com.tencent.connect.a.a_2.b(context, openIdAuth.a);
                com.tencent.open.a.h.a("openSDK_LOG.QQAuth", "setOpenId() --end");
                com.tencent.open.a.h.a("openSDK_LOG.Tencent", "setOpenId() --end");
                // WeiboBindingTask reads these session copies when it builds its request.
                session.accessToken = str_access_token;
                session.openId = str_openid;
            }
        }
        catch (Exception e)
        {
        }
    }

}
