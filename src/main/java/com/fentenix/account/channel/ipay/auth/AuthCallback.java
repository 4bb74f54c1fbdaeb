package com.fentenix.account.channel.ipay.auth;

import com.fentenix.interfaces.network.framwork.Response;

/**
 * 登陆、注册等行为的回调接口
 * 
 * 
 */
public interface AuthCallback {
	/**
	 * 回调
	 * @param retCode
	 * @param loginName
	 * @param userDc
	 * @param loginToken
	 * @param response
	 */
	void onResult(int retCode, String loginName, String userDc, String loginToken,
			final Response response);

}
