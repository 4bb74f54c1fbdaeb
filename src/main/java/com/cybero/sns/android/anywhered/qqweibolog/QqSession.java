package com.cybero.sns.android.anywhered.qqweibolog;

/**
 * QQ授权会话：应用在QQ互联的appId和授权范围，以及授权后的token和openid
 */
final class QqSession
{
    String appId = "YOUR_QQ_CONNECT_APP_ID";
    String scope = "all";
    String accessToken;
    String openId;
}
