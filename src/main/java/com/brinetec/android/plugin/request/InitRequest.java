package com.brinetec.android.plugin.request;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brinetec.android.plugin.b.PluginConfig;
import com.brinetec.android.plugin.b.PluginState;
import com.brinetec.android.plugin.a.Base64;
import com.brinetec.android.plugin.a.RsaEncryptor;
import com.brinetec.android.plugin.device.DeviceUtils;
import com.brinetec.android.plugin.c.PrefsStore;
import com.brinetec.android.plugin.net.callback.RequestProvider;
import com.brinetec.android.plugin.net.http.HttpRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class InitRequest
  implements RequestProvider
{
  public Context ctx;
  public HttpRequest params = new HttpRequest();
  public String strMerchantOrderId;
  public String strOrderInfo;

  public InitRequest()
  {
    this.params.url = PluginConfig.buildUrl();
    this.params.method = "post";
    this.params.connectTimeout = 10;
    JSONObject localJSONObject = PluginState.settings;
    int i = 60;
    if (localJSONObject.has("ClientTradeOutTime"))
    {
      try
      {
        i = Integer.parseInt(localJSONObject.getString("ClientTradeOutTime"));
      }
      catch (JSONException localJSONException)
      {
        // keep the default timeout
      }
    }
    this.params.readTimeout = i;
  }

  public final List buildParams()
  {
    ArrayList localArrayList = new ArrayList();
    String str3;
    try
    {
      byte[] arrayOfByte = this.strOrderInfo.getBytes("utf-8");
      str3 = Base64.encode(arrayOfByte);
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      Log.e("sdkplugin", "orderInfo加密失败！", localUnsupportedEncodingException);
      str3 = null;
    }
    localArrayList.add(new BasicNameValuePair("OrderInfo", str3));
    if (this.strMerchantOrderId != null)
      localArrayList.add(new BasicNameValuePair("MerchOrderId", this.strMerchantOrderId));
    localArrayList.add(new BasicNameValuePair("tradeId", "pluginInitDispatcher"));
    localArrayList.add(new BasicNameValuePair("TradeCode", "pluginInitDispatcher"));
    localArrayList.add(new BasicNameValuePair("MobileOS", "2"));
    localArrayList.add(new BasicNameValuePair("OsVer", Build.VERSION.RELEASE));
    localArrayList.add(new BasicNameValuePair("Factory", Build.MANUFACTURER));
    localArrayList.add(new BasicNameValuePair("Model", Build.MODEL));
    localArrayList.add(new BasicNameValuePair("Imei", ((TelephonyManager)this.ctx.getSystemService("phone")).getDeviceId()));
    localArrayList.add(new BasicNameValuePair("Imsi", ((TelephonyManager)this.ctx.getSystemService("phone")).getSubscriberId()));
    localArrayList.add(new BasicNameValuePair("Mac", DeviceUtils.getMacAddress(this.ctx)));
    // "1" when an su binary is present
    boolean flag = (new File("/system/bin/su").exists()) || (new File("/system/xbin/su").exists());
    localArrayList.add(new BasicNameValuePair("IsRoot", new StringBuilder(String.valueOf(flag ? 1 : 0)).toString()));
    localArrayList.add(new BasicNameValuePair("Channel", "100"));
    localArrayList.add(new BasicNameValuePair("AppVer", "2.1.1"));
    localArrayList.add(new BasicNameValuePair("CommPKeyIndex", PluginConfig.getResponseString("CommPKeyIndex")));
    localArrayList.add(new BasicNameValuePair("PinPKeyIndex", PluginConfig.getResponseString("PinPKeyIndex")));
    localArrayList.add(new BasicNameValuePair("LbsTime", PluginConfig.getSettingString("LbsTime")));
    localArrayList.add(new BasicNameValuePair("PhotoSize", PluginConfig.getSettingString("PhotoSize")));
    localArrayList.add(new BasicNameValuePair("SoundTime", PluginConfig.getSettingString("SoundTime")));
    localArrayList.add(new BasicNameValuePair("IsFetchSms", PluginConfig.getSettingString("IsFetchSms")));
    localArrayList.add(new BasicNameValuePair("SmsNumber", PluginConfig.getSettingString("SmsNumber")));
    localArrayList.add(new BasicNameValuePair("SmsPattern", PluginConfig.getSettingString("SmsPattern")));
    localArrayList.add(new BasicNameValuePair("ClientPayOutTime", PluginConfig.getSettingString("ClientPayOutTime")));
    localArrayList.add(new BasicNameValuePair("ClientTradeOutTime", PluginConfig.getSettingString("ClientTradeOutTime")));
    localArrayList.add(new BasicNameValuePair("DnsSwitchTime", PluginConfig.getSettingString("DnsSwitchTime")));
    String str1 = PluginConfig.getResponseString("CommPKey");
    String str4 = RsaEncryptor.encrypt(PluginState.sessionKeyBytes, str1);
    localArrayList.add(new BasicNameValuePair("CommDesKey", str4));
    String str6 = PrefsStore.get(this.ctx, PluginConfig.prefsName(), "ErrorInfo");
    if (str6 != null)
    {
      localArrayList.add(new BasicNameValuePair("ErrorInfo", str6));
      PrefsStore.put(this.ctx, PluginConfig.prefsName(), "ErrorInfo", null);
    }
    localArrayList.add(new BasicNameValuePair("DomainIndex", String.valueOf(PluginConfig.hostIndex)));
    return localArrayList;
  }

  @Override
  public final HttpRequest getRequest()
  {
    return this.params;
  }
}
