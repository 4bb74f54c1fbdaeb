/*
 * Background task that binds the authorized account to the user's server account. doInBackground
 * calls doWeiboBinding, which sends the session's openId and accessToken with weibo type 2 and the
 * channel, makes up to three attempts while calls throw, and on a success reply records the openid
 * in the cached account list. onPostExecute dismisses the dialog; on success it opens the screen
 * matching getGoWhereAfterWeibo, resets that value to "main" and both share flags to "0", and
 * broadcasts a binding-change intent, and otherwise it toasts the server description.
 */
package com.cybero.sns.android.anywhered.qqweibolog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.ModifyUserBindWeiboActivity;
import com.cybero.sns.android.anywhered.PublishMessageActivity;
import com.cybero.sns.android.anywhered.ShareActivity;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.WeiboParam;
import com.ixvodex.hissian.result.BaseData;

/**
 * 微博绑定请求
 * 
 * 
 */
final class WeiboBindingTask extends BaseTask
{
    /**
     * Read once when the class loads.
     */
    private static final boolean debug = AppConfig.debug;
    private ProgressDialog progressDialog;
    /**
     * Used for the dialog, the toasts, the screens started after success and the broadcast
     * manager.
     */
    private Activity activity;
    /** 授权信息 */
    QqSession authInfo;
    /** 最后一个异常，用于通知 */
    private Exception lastException;
    /** 用于发送广播 */
    private LocalBroadcastManager broadcastManager;

    /**
     * The task keeps the session reference and reads openId and accessToken only when the
     * background work runs.
     */
    public WeiboBindingTask(Activity activity, QqSession session)
    {
        super();

        this.activity = activity;
        this.authInfo = session;
        broadcastManager = LocalBroadcastManager.getInstance(this.activity);
    }

    @Override
    protected void onPreExecute()
    {
        if (debug)
        {
            Log.d("LoginTask", "onPreExecute()");
        }

        // Created on the UI thread before the background work starts; onPostExecute and
        // onCancelled dismiss it.
        progressDialog = new ProgressDialog(this.activity);

        progressDialog.setMessage("正在绑定陪伴");

    }

    @Override
    protected Object doInBackground(Object... params)
    {
        return doWeiboBinding();
    }

    @Override
    protected void onPostExecute(Object result)
    {

        BaseData base = (BaseData) result;
        // Dismissed before the result is checked, so it closes on every outcome.
        progressDialog.dismiss();
        // If the last attempt threw, lastException is still set and nothing is shown.
        if (lastException == null && base != null)
        {
            // A reply with a null result field toasts its description instead.
            if (base != null && base.getResult() != null)
            {
                if (base.getResult().equals("success"))
                {
                    // Only these four targets open a screen; any other value, such as "main", goes
                    // straight to the broadcast.
                    if (QqWeiboWebview.app.getGoWhereAfterWeibo().equals("binding"))
                    {
                        Intent intent_publish = new Intent(activity, PublishMessageActivity.class);
                        intent_publish.putExtra("INTENT_ACTION_TYPE", "share");
                        activity.startActivity(intent_publish);
                        QqWeiboWebview.app.setGoWhereAfterWeibo("main");
                        QqWeiboWebview.app.setShareToQzone("0");
                        QqWeiboWebview.app.setShareToQQweibo("0");
                    }
                    else if (QqWeiboWebview.app.getGoWhereAfterWeibo().equals("setting"))
                    {
                        Intent intent_mubw = new Intent(activity, ModifyUserBindWeiboActivity.class);
                        intent_mubw.putExtra("fresh", "fresh");
                        activity.startActivity(intent_mubw);

                        QqWeiboWebview.app.setGoWhereAfterWeibo("main");
                        QqWeiboWebview.app.setShareToQzone("0");
                        QqWeiboWebview.app.setShareToQQweibo("0");
                    }
                    else if (QqWeiboWebview.app.getGoWhereAfterWeibo().equals("forwarding"))
                    {
                        Intent intent_publish = new Intent(activity, PublishMessageActivity.class);
                        intent_publish.putExtra("INTENT_ACTION_RESPONSE", "forwarding");
                        intent_publish.putExtra("INTENT_ACTION_TYPE", "forwarding");
                        activity.startActivity(intent_publish);

                        QqWeiboWebview.app.setGoWhereAfterWeibo("main");
                        QqWeiboWebview.app.setShareToQzone("0");
                        QqWeiboWebview.app.setShareToQQweibo("0");
                    }
                    else if (QqWeiboWebview.app.getGoWhereAfterWeibo().equals("shareFragment"))
                    {
                        Intent intent = new Intent(activity, ShareActivity.class);
                        activity.startActivity(intent);

                        QqWeiboWebview.app.setGoWhereAfterWeibo("main");
                        QqWeiboWebview.app.setShareToQzone("0");
                        QqWeiboWebview.app.setShareToQQweibo("0");
                    }
                    // Sent on every success reply, whichever target matched.
                    Intent intent = new Intent("com.qualera.peibanINTENT_ACTION_CHANGEBINDINGWEIBO");
                    broadcastManager.sendBroadcast(intent);
                }
                else
                {
                    Toast.makeText(activity, base.getDesc(), 2000).show();
                }
            }
            else
            {
                Toast.makeText(activity, base.getDesc(), 2000).show();
            }
        }
    }

    /**
     * 执行微博绑定
     * 
     * @return {@link BaseData}
     */
    private BaseData doWeiboBinding()
    {
        if (debug)
        {
            Log.d("LoginTask", "doInBackground()");
        }

        BaseData result = null;

        // Attempts run with retry 0, 1 and 2; an exception increments retry, while any reply, even
        // null or a failure, breaks out. For example, two exceptions followed by a reply make
        // three calls and leave lastException null.
        int retry = 0;

        while (retry < 3)
        {
            try
            {
                // 绑定账户网络请求参数构建
                WeiboParam params = new WeiboParam();
                params.setWeiboId(authInfo.openId);
                //qq微博绑定
                int weiboType = 2;
                params.setWeiboType(weiboType);
                params.setToken(authInfo.accessToken);
                params.setChannel(Anywhered.MCHANNEL);
                // 网络请求返回的结果
                result = AnywhereClient.getInstance().getWeiboAction().weiboBinding(params);
                // Only a success reply updates the cached account list.
                if (result != null && "success".equals(result.getResult()))
                {
                    // 保存绑定腾讯微博账户的OpenID信息到配置文件
                    String[] authInfos = PreferenceCacheHelper.getTencentAccounts(activity);
                    // With no cached list a two-entry array is made: entry 0 takes the openid and
                    // entry 1 the flag "1".
                    if (authInfos == null)
                    {
                        authInfos = new String[2];
                    }
                    authInfos[0] = authInfo.openId;
                    authInfos[1] = "1";
                    // Saved through the application rather than the activity.
                    PreferenceCacheHelper.saveTencentAccounts(QqWeiboWebview.app, authInfos);
                }
                // Cleared after a reply so an exception from an earlier attempt does not hide the
                // result in onPostExecute.
                lastException = null;
                break;
            }
            catch (Exception error)
            {
                lastException = error;
                if (debug)
                {
                    Log.d("LoginTask", "Caught Exception logging in.", error);
                }
            }
            ++retry;
        }

        return result;
    }

    @Override
    protected void onCancelled()
    {
        // The dialog is also dismissed on cancel, because onPostExecute does not run then.
        progressDialog.dismiss();
    }

}
