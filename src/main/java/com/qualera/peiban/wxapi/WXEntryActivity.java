package com.qualera.peiban.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.LoginActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 接收微信授权结果：换取token和用户资料后登录(goWhereAfterWeibo为"main")或绑定微信
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    static Anywhered app;

    private IWXAPI api;

    TaskCallback loginCallback = new WeixinLoginCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        app = (Anywhered) getApplication();
        api = WXAPIFactory.createWXAPI(this, LoginActivity.WEIXIN_APP_ID);
        if (!api.handleIntent(getIntent(), this))
        {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp)
    {
        if (resp.errCode == BaseResp.ERR_OK && resp instanceof SendAuth.Resp)
        {
            new WeixinTokenTask(this, ((SendAuth.Resp) resp).code).executeParallel(new Void[0]);
        }
        else
        {
            Toast.makeText(this, resp.errCode == BaseResp.ERR_USER_CANCEL ? "已取消微信授权" : "微信授权失败",
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 微信token和用户资料取回后：登录或绑定
     */
    final void onWeixinUser(String openId, String unionId, String token, String infoJson)
    {
        if (openId == null || token == null)
        {
            Toast.makeText(this, "获取微信用户信息失败", Toast.LENGTH_SHORT).show();
            finish();
        }
        else if ("main".equals(app.getGoWhereAfterWeibo()))
        {
            new WeiboInfoTask(this, loginCallback, openId, unionId, token, infoJson).executeParallel(new Void[0]);
        }
        else
        {
            new WeiboBindTask(this, openId, unionId, token).executeParallel(new Void[0]);
        }
    }
}
