/*
 * Declares two calls that take a CodeParam: one requests an SMS verification code and the other
 * has the server check it.
 */
package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.CodeParam;
import com.ixvodex.hissian.result.BaseData;

public interface IVerifyCodeAction {
	// 获取短信验证码
	BaseData getVerifyCode(CodeParam param);
	
	// 服务器验证短信验证码
	BaseData checkVerifyCode(CodeParam param);
}
