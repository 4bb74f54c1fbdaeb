package com.qualera.peiban.wxapi;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.UserData;

/**
 * 微信登录结果：成功时登录环信并进入主页面，失败时提示或申诉
 */
final class WeixinLoginCallback extends TaskCallback implements EMCallBack
{
    final WXEntryActivity activity;
    private String[] accountInfo;

    WeixinLoginCallback(WXEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int what, Object obj, Exception error)
    {
        if (what != 22)
            return;
        BaseData data = (BaseData) obj;
        if (data != null && "success".equalsIgnoreCase(data.getResult()))
        {
            accountInfo = PreferenceCacheHelper.getAccountInfo(activity);
            UserData user = PreferenceCacheHelper.getUserData(activity);
            EMChatManager.getInstance().login(user.getId() + "", accountInfo == null ? "" : accountInfo[2], this);
            WXEntryActivity.app.startFriendsTask();
            Intent home = new Intent(activity, SlidingFragmentActivity.class);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(home);
            activity.finish();
        }
        else if (data != null && (Integer.valueOf(504).equals(data.getErrcode()) || Integer.valueOf(505).equals(data.getErrcode())))
        {
            PreferenceCacheHelper.saveDeclarationUserId(activity, data.getId());
            DialogUtils.showAppealDialog(activity, data.getDesc());
        }
        else if (data != null && Integer.valueOf(501).equals(data.getErrcode()))
        {
            DialogUtils.showUnofficialVersionDialog(activity);
        }
        else
        {
            Toast.makeText(activity, data != null && !TextUtils.isEmpty(data.getDesc()) ? data.getDesc() : "上传用户信息失败，请重试！",
                    Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    // 环信登录成功：记下环信帐号，加载本地群和会话
    @Override
    public void onSuccess()
    {
        if (accountInfo != null)
        {
            Anywhered.getHxInstance().setHxUserName(accountInfo[0]);
            Anywhered.getHxInstance().setHxPassword(accountInfo[2]);
        }
        try
        {
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message)
    {
        Log.e("WXEntryActivity", "chat login failed: " + code + " " + message);
    }

    @Override
    public void onProgress(int progress, String status)
    {
    }
}
