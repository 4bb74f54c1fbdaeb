package com.brinetec.android.plugin.request;

import com.brinetec.android.plugin.b.PluginConfig;
import com.brinetec.android.plugin.b.PluginState;
import com.brinetec.android.plugin.a.Base64;
import com.brinetec.android.plugin.net.callback.RequestProvider;
import com.brinetec.android.plugin.net.http.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashQueryRequest
  implements RequestProvider
{
  public HttpRequest params = new HttpRequest();
  public String strMerchantOrderId;
  public String strOrderInfo;

  public CrashQueryRequest()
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
    try
    {
      localArrayList.add(new BasicNameValuePair("tradeId", "crashQueryOrder"));
      localArrayList.add(new BasicNameValuePair("MerchOrderId", this.strMerchantOrderId));
      String str = Base64.encode(this.strOrderInfo.getBytes("utf-8"));
      localArrayList.add(new BasicNameValuePair("OrderInfo", str));
      return localArrayList;
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
    return localArrayList;
  }

  @Override
  public final HttpRequest getRequest()
  {
    return this.params;
  }
}
