package com.fentenix.account.channel.ipay.model;

/**
 * 账号相关的数据类
 * 
 */
public final class AccountInfo {

    /**
     * 账号在本地唯一身份标识。
     */
    public String userId;

    /**
     * 该登录账号是否已绑定
     */
    public boolean isBound = false;

    /**
     * 登录账号名
     */
    public String loginName = "";

    /**
     * 该登录账号是否已经登入
     */
    public boolean isLoggedIn = false;

    /**
     * 正在使用的验证凭证
     */
    public String voucher = "";

}
