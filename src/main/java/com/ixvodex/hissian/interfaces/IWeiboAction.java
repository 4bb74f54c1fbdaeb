/*
 * Declares Weibo account calls keyed by a WeiboParam. Login and binding lookup return a BaseData
 * paired with LoginData, while bind, unbind and expiry return only a BaseData.
 */
package com.ixvodex.hissian.interfaces;

import com.ixvodex.hissian.params.WeiboParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.LoginData;
import com.ixvodex.hissian.result.Pair;

public interface IWeiboAction {
	
	// 微博登录
	Pair<BaseData, LoginData> weiboLogin(WeiboParam param);
	
	// 取得微博绑定信息
	Pair<BaseData, LoginData> weiboInfo(WeiboParam param);
	
	// 微博账号绑定
	BaseData weiboBinding(WeiboParam param);
	
	// 微博账号解绑
	BaseData weiboUnbinding(WeiboParam param);
	
	// 微博认证过期
	BaseData weiboInvalid(WeiboParam param);
}
