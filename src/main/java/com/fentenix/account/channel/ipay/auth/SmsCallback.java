package com.fentenix.account.channel.ipay.auth;

/**
 * 登陆、 注册 等行为的 短信验证码 回调接口 1： 发送短信码 2： 验证码校验
 * 
 * 
 */
public interface SmsCallback {
	/**
	 * 回调
	 * 
	 */
	void onResult(int retCode, String message);
}
