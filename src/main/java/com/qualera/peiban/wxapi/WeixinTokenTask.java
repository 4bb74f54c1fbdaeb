package com.qualera.peiban.wxapi;

import android.util.Log;

import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.LoginActivity;
import com.cybero.sns.android.anywhered.tasks.BaseTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 用微信授权码换取access_token和openid，再取用户资料
 */
final class WeixinTokenTask extends BaseTask
{
    /** 微信开放平台接口地址 */
    static String apiBase = "https://api.weixin.qq.com/sns/";
    static final String APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    private final WXEntryActivity activity;
    private final String code;
    private String openId;
    private String unionId;
    private String token;

    WeixinTokenTask(WXEntryActivity activity, String code)
    {
        this.activity = activity;
        this.code = code;
    }

    private static JSONObject get(String url) throws Exception
    {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try
        {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1;)
                out.write(buf, 0, n);
            return new JSONObject(out.toString("UTF-8"));
        }
        finally
        {
            conn.disconnect();
        }
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        try
        {
            JSONObject tokenJson = get(apiBase + "oauth2/access_token?appid=" + LoginActivity.WEIXIN_APP_ID
                    + "&secret=" + APP_SECRET + "&code=" + URLEncoder.encode(code == null ? "" : code, "UTF-8")
                    + "&grant_type=authorization_code");
            token = tokenJson.optString("access_token", null);
            openId = tokenJson.optString("openid", null);
            if (token == null || openId == null)
                return null;
            JSONObject info = get(apiBase + "userinfo?access_token=" + URLEncoder.encode(token, "UTF-8")
                    + "&openid=" + URLEncoder.encode(openId, "UTF-8"));
            unionId = info.optString("unionid", tokenJson.optString("unionid", openId));
            return info.toString();
        }
        catch (Exception e)
        {
            if (AppConfig.debug)
                Log.d("WeixinTokenTask", "weixin token failed", e);
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        if (result == null)
            activity.onWeixinUser(null, null, null, null);
        else
            activity.onWeixinUser(openId, unionId, token, (String) result);
    }
}
