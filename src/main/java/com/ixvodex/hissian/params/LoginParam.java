/*
 * Serializable login request carrying credential fields (account, mobile, password, userId,
 * encryptCode, loginType), client details (device token, device id, version, phone type, channel
 * id) and a nested PhoneParam of hardware identifiers. Every accessor reads or writes its field
 * directly, so any mix of these values can be present. Nothing here decides which fields a given
 * loginType needs.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class LoginParam implements Serializable{

	private static final long serialVersionUID = 1L;

	private String account;
	
	private String mobile;
	
	private Integer loginType;
	
	private String password;
	
	private Integer userId;
	
	private String encryptCode;
	
	private String deviceToken;
	
	private String version;
	
	private String phoneType;
	
	private String deviceId ;
	
	private String channelId;
	
	/**
	 * Nested PhoneParam, null unless set. It is serialized along with this object because
	 * PhoneParam is Serializable.
	 */
	private PhoneParam phoneParam;
	
	public String getAccount() {
		return account;
	}
	
	public String getChannelId() {
		return channelId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public String getEncryptCode() {
		return encryptCode;
	}

	public Integer getLoginType() {
		return loginType;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPassword() {
		return password;
	}

	public PhoneParam getPhoneParam() {
		return phoneParam;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public Integer getUserId() {
		return userId;
	}

	public String getVersion() {
		return version;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setEncryptCode(String encryptCode) {
		this.encryptCode = encryptCode;
	}

	public void setLoginType(Integer loginType) {
		this.loginType = loginType;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Stores the string as given. The class has no toString override, so printing the object
	 * yields the default Object form rather than any field values.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhoneParam(PhoneParam phoneParam) {
		this.phoneParam = phoneParam;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
}
