/*
 * Uploads the WeChat profile of a newly bound user and caches the login data the server returns.
 * The constructor builds the progress dialog, and onPreExecute shows it. The background step
 * parses the profile JSON, sends it with device details through weiboInfo, and stores user,
 * account, third-party and reminder data in preferences. onPostExecute cancels the dialog and
 * hands the response and the last exception to the callback.
 */
package com.qualera.peiban.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.text.TextUtils;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.WeiboParam;
import com.ixvodex.hissian.result.AccountData;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.LoginData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 绑定微信后上传基本信息
 * 
 */
 
final class WeiboInfoTask extends BaseTask
{
    /**
     * Written by uploadUserInfo and passed to the callback. It keeps the exception from the last
     * attempt that threw, unless a later attempt runs to completion.
     */
    Exception     exception  = null;
    
    private Activity activity;
    private TaskCallback callback;

    private ProgressDialog           progressDialog;
    /**
     * The profile JSON must hold the nickname, headimgurl and sex keys; getString throws when one
     * is missing, and that counts as a failed attempt.
     */
    String  infoJson;

    private String                 openId;
    private String                 token;
    private String                 weiboId;
    
    public WeiboInfoTask(Activity activity, TaskCallback callback, String weixinOpenId,
                         String weiboId, String token, String infoJson)
    {
        
        // Built here so that onPreExecute can show it and onPostExecute can cancel it without
        // further setup.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在上传你的信息");
        this.activity = activity;
        this.callback = callback;
        this.openId = weixinOpenId;
        this.weiboId = weiboId;
        this.token = token;
        this.infoJson = infoJson;
    }

    /**
     * 上传微信用户信息并保存返回的登录数据，最多尝试3次
     */
    private BaseData uploadUserInfo()
    {
        LoginData loginData =null;
        BaseData data  = null;

    	int retryCount = 0;
        // Allows up to three attempts. retryCount rises once per attempt, both on the path with no
        // login data and on the exception path.
        while (retryCount < 3)
        {
            String[] weiboInfo = new String[3];

            try 
            {
            	JSONObject obj = new JSONObject(infoJson);
            	 weiboInfo[0] = obj.getString("nickname");
                 // The photo URL is kept only if it contains "http:"; any other value, such as an
                 // "https:" address, becomes an empty string.
                 weiboInfo[1] = obj.getString("headimgurl") != null
                         ? (obj.getString("headimgurl").contains("http:") ? obj.getString("headimgurl") : "")
                         : "";
            	 // Sex code "1" maps to 男, "2" maps to 女, and anything else maps to an empty
            	 // string.
            	 if(obj.getString("sex").equals("1"))
                    weiboInfo[2] = "男";
                 else if(obj.getString("sex").equals("2"))
                    weiboInfo[2] = "女";
                 else
            	    weiboInfo[2] = "";

                // Joins the model, the SDK level and the release with underscores; for example,
                // model X on SDK 19, release 4.4, gives "X_19_4.4".
                String mobile = Build.MODEL + "_"  + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;            
            
                WeiboParam param = new WeiboParam();
                param.setWeiboId(weiboId);
                param.setWeixinOpenId(openId);
                param.setName(weiboInfo[0]);
                param.setSex(weiboInfo[2]);
                param.setPhoto(weiboInfo[1]);
                
                param.setWeiboType(4);
                param.setSecret("0");
                param.setToken(token);
                param.setPhoneType("android");
                param.setDeviceId(CommonUtil.getDeviceId(activity));
                param.setVersion(CommonUtil.getAppVersionName(activity));// 版本号
                param.setEncryptCode(WXEntryActivity.app.getCheckMeCode());
                param.setMobile(mobile);
                param.setChannel(Anywhered.MCHANNEL);
                param.setPhoneParam(PreferenceCacheHelper.getPhoneParam(activity));
                Pair pair = AnywhereClient.getInstance().getWeiboAction().weiboInfo(param);
                // A null pair leaves data and loginData as they were after earlier attempts.
                if (pair != null)
                {
                   data = (BaseData)pair.first;
                   loginData = (LoginData) pair.second;
                }
                retryCount++;
                // Without login data the attempt is retried; after the third attempt the loop ends
                // and returns whatever data it holds.
                if (loginData == null)
                    continue;

                UserData userData = loginData.getUser();
                if (userData != null)
                {
                     // Saved first as a third-party login keyed by the open id, with user type 2;
                     // this is overwritten below when the server also returns a password.
                     PreferenceCacheHelper.saveAccountInfo(WXEntryActivity.app, openId, null, null);
                     PreferenceCacheHelper.saveUserType(WXEntryActivity.app,2);
                     PreferenceCacheHelper.saveVipStatus(activity, userData.isVip());//保存vip状态
                     PreferenceCacheHelper.saveUserData(activity, userData);
                     WXEntryActivity.app.weiboNumber = openId;
                     PreferenceCacheHelper.saveUserLoginType(WXEntryActivity.app,"weixin");
                     // When a password is returned, the user type becomes 1, credentials are keyed
                     // by the numeric user id, and the user is marked as having a password.
                     if(!TextUtils.isEmpty(loginData.getPassword()))
                     {
                         PreferenceCacheHelper.saveUserType(activity, 1);
                         PreferenceCacheHelper.saveAccountInfo(activity, "" + loginData.getUser().getId(), loginData.getPassword(), loginData.getEasemobPassword());  
                         userData.setHavePwd(1);
                     }
                 }
                 PreferenceCacheHelper.saveThirdPartyAccounts(WXEntryActivity.app, loginData.getWeibos());   
                    
                 // Each linked account is saved as [account, id, valid]; accounts containing "@"
                 // go to the email list and all others go to the phone list.
                 if(loginData.getAccounts() != null && loginData.getAccounts().size() != 0)
                 {
                        List<AccountData> list = loginData.getAccounts();
                        
                        for(int i = 0; i < list.size(); i ++)
                        {
                            if(list.get(i).getAccount() != null && list.get(i).getAccount().contains("@"))
                            {
                                String[] email = {list.get(i).getAccount(),list.get(i).getId().toString(),list.get(i).getValid().toString()};
                                PreferenceCacheHelper.saveEmails(activity, email);
                             }
                             else
                             {
                                String[] phone = {list.get(i).getAccount(),list.get(i).getId().toString(),list.get(i).getValid().toString()};
                                PreferenceCacheHelper.savePhones(activity, phone);
                             }
                        }
                        
                 }
                 List<Integer> remindList = loginData.getRemind();
                 if (remindList == null)
                       remindList = new ArrayList<Integer>();
                       
                 // Appends an extra reminder code 999 when validPhoto equals 0.
                 if (Short.valueOf("0").equals(userData.getValidPhoto()))
                       remindList.add(Integer.valueOf(999));
                         
                 if (remindList.size() > 0)
                 {
                     String[] remindFlags = new String[remindList.size()];
                     // A null reminder code leaves a null slot in the string array instead of
                     // being skipped.
                     for(int i=0;i<remindFlags.length;i++)
                         {
                             Integer remindToUse = remindList.get(i);
                             if (remindToUse != null)
                                   remindFlags[i] = String.valueOf(remindToUse);
                         }
                         PreferenceCacheHelper.saveRemindFlags(WXEntryActivity.app, remindFlags);
                 }
            } 
            catch (Exception e)
            {
                e.printStackTrace();
                exception = e;
                retryCount++;
                continue;
            }
            // Reached only when the attempt ran to the end without throwing; this clears the error
            // and stops retrying.
            exception = null;
            break;
        }
        return data;
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        return uploadUserInfo();
    }

 
    @Override
    protected final void onPostExecute(Object object)
    {
    	BaseData data =(BaseData)object;

        progressDialog.cancel();

        try
        {
            // Passes result code 22 with the response and the last exception; data is null here if
            // no attempt got a reply.
            callback.onResult(22, data, exception);
        } 
        catch (Exception e)
        {
            // Exceptions thrown by the callback are printed and swallowed, so they do not escape
            // the completion step.
            e.printStackTrace();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        
        progressDialog.show();
    }
}
