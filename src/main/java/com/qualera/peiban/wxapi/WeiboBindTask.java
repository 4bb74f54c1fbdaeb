/*
 * Binds a WeChat open id to the signed-in account on the server and then sends the user to a
 * follow-up screen. The constructor captures the ids, the token and a local broadcast manager. The
 * background step builds a WeiboParam, calls weiboBinding and caches the open id in preferences
 * when the result is "success". The completion step reads the shared exception field and the
 * returned data. It then opens the screen named by the app's go-where-after value, resets that
 * value to "main" and broadcasts a binding-changed action.
 */
package com.qualera.peiban.wxapi;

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
 * 绑定微信账号
 * 
 */
final class WeiboBindTask extends BaseTask
{
    /**
     * Read once from AppConfig.debug when the class loads; it gates every log call in this task.
     */
    private final static boolean DEBUG = AppConfig.debug;

    private Activity             activity;
    /**
     * Set by bindWeibo and read by onPostExecute; null means the last attempt finished without
     * throwing.
     */
    private Exception            exception;
    /**
     * Created in onPreExecute and dismissed by onCancelled and onPostExecute, so both rely on
     * onPreExecute having run first.
     */
    private ProgressDialog       progressDialog;

    private String               weiboId;

    private String               openId;
    private String               token;
    private LocalBroadcastManager broadcastManager;

    public WeiboBindTask(Activity activity, String weixinOpenId,
                         String weiboId, String token) 
    {
        super();
        this.activity = activity;
        this.openId = weixinOpenId;
        this.weiboId = weiboId;
        this.token = token;
        // Local broadcast manager taken from the activity, so the success broadcast reaches only
        // receivers in this app's process.
        broadcastManager = LocalBroadcastManager.getInstance(this.activity);
    }

    /**
     * 绑定微信，失败时最多尝试3次
     */
    private BaseData bindWeibo() 
    {
        if (DEBUG)
            Log.d("LoginTask", "doInBackground()");
        int retryCount = 0;
        // Keeps the value from the last weiboBinding call that returned, so a later attempt that
        // throws does not clear it.
        BaseData data = null;
        do 
        {
            try
            {
                WeiboParam param = new WeiboParam();
                param.setWeiboId(weiboId);
                param.setWeixinOpenId(openId);
                param.setWeiboType(4);
                param.setToken(token);
                param.setChannel(Anywhered.MCHANNEL);
                data = AnywhereClient.getInstance().getWeiboAction().weiboBinding(param);
                // Only an exact "success" result updates the cache; any other result is passed
                // back for onPostExecute to report.
                if (data != null && "success".equals(data.getResult()))
                {
                    String[] weixinAccount = PreferenceCacheHelper.getWeixinAccounts(activity);
                    // When no accounts are cached yet, a fresh two-slot array is created; slot 0
                    // then gets the open id and slot 1 gets "1".
                    if (weixinAccount == null)
                        weixinAccount = new String[2];

                    weixinAccount[0] = openId;
                    weixinAccount[1] = "1";
                    PreferenceCacheHelper.saveWeixinAccounts(WXEntryActivity.app, weixinAccount);
                }

                // Reached only when nothing above threw, which lets the loop end.
                exception = null;
            } 
            catch (Exception e) 
            {
                exception = e;
                if (DEBUG)
                    Log.d("LoginTask", "Caught Exception logging in.",
                            exception);
            }
        } while (++retryCount < 3 && exception != null);
        return data ;
    }

    @Override
    protected final Object doInBackground(Object... params) 
    {
        return bindWeibo();
    }

    @Override
    protected final void onCancelled() 
    {
        progressDialog.dismiss();
    }

    @Override
    protected final void onPostExecute(Object object)
    {
    	BaseData data =(BaseData)object;
        progressDialog.dismiss();

        // If the call failed with an exception or returned null data, nothing is shown and the
        // current screen stays as it is.
        if (exception == null && data != null) 
        {
           if(data == null || data.getResult() == null)
           {
              Toast.makeText(activity, exception.toString(), 2000).show();
           }
           else if(data.getResult().equals("success"))
            {
                 // The destination comes from the app-wide go-where-after value. Each matched
                 // branch launches its screen, then resets the value to "main" and both share
                 // flags to "0", so the next bind does not reuse them.
                 if (WXEntryActivity.app.getGoWhereAfterWeibo().equals("binding")) 
                 {
                    Intent intent = new Intent(activity,PublishMessageActivity.class);
                    intent.putExtra("INTENT_ACTION_TYPE","share");
                    activity.startActivity(intent);
                    WXEntryActivity.app.setGoWhereAfterWeibo("main");
                    WXEntryActivity.app.setShareToQzone("0");
                    WXEntryActivity.app.setShareToQQweibo("0");
                 }
                 else if (WXEntryActivity.app.getGoWhereAfterWeibo().equals("setting"))
                 {
                    Intent intent = new Intent(activity,ModifyUserBindWeiboActivity.class);
                    intent.putExtra("fresh","fresh");
                    activity.startActivity(intent);
                    WXEntryActivity.app.setGoWhereAfterWeibo("main");
                    WXEntryActivity.app.setShareToQzone("0");
                    WXEntryActivity.app.setShareToQQweibo("0");
                 }
                 else if (WXEntryActivity.app.getGoWhereAfterWeibo().equals("forwarding")) 
                 {
                    Intent intent = new Intent(activity,PublishMessageActivity.class);
                    intent.putExtra("INTENT_ACTION_RESPONSE","forwarding");
                    intent.putExtra("INTENT_ACTION_TYPE","forwarding");
                    activity.startActivity(intent);
                    WXEntryActivity.app.setGoWhereAfterWeibo("main");
                    WXEntryActivity.app.setShareToQzone("0");
                    WXEntryActivity.app.setShareToQQweibo("0");
                 }
                 else if (WXEntryActivity.app.getGoWhereAfterWeibo().equals("shareFragment"))
                 {
                    Intent intent = new Intent(activity, ShareActivity.class);
                    activity.startActivity(intent);
                    WXEntryActivity.app.setGoWhereAfterWeibo("main");
                    WXEntryActivity.app.setShareToQzone("0");
                    WXEntryActivity.app.setShareToQQweibo("0");
                 }
                 
            	 // Sent after every success, including when no destination matched, so listeners
            	 // can refresh their binding state.
            	 Intent intent = new Intent("com.qualera.peibanINTENT_ACTION_CHANGEBINDINGWEIBO");    
                 broadcastManager.sendBroadcast(intent);
            }
           else
           {
               // The server reported a failure, so its description from the response is shown.
               Toast.makeText(activity, data.getDesc(), 2000).show();
           }
        }
    }

    @Override
    protected final void onPreExecute() 
    {
        if (DEBUG)
            Log.d("LoginTask", "onPreExecute()");
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在绑定陪伴");
    }
}
