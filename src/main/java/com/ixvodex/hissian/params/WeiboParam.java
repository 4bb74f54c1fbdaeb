/*
 * Carries a login request tied to weiboId and weiboType as a serializable bean. It holds
 * weixinOpenId, name, sex and photo, plus secret and token strings. It also holds the device data
 * seen in RegisNewParam (channel, version, phoneType, deviceId, deviceToken, nested PhoneParam),
 * along with mobile, encryptCode and status. Every field is null until set, and the class stores
 * and returns values without checking them.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

/**
 * 微博登录参数
 * 
 */
public class WeiboParam implements Serializable {
	/**
	 * Held at 1 so Java serialization compares this fixed id rather than one computed from the
	 * class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String channel; // 下载APP的来源渠道
	private String deviceId;
	private String deviceToken;
	private String encryptCode; // 加密码
	private String mobile; // 手机号码
	private String name;
	/**
	 * The same nested type that RegisNewParam uses; the reference is stored as given, not copied.
	 */
	private PhoneParam phoneParam;
	private String phoneType; // 手机类型
	private String photo;
	private String secret;
	private String sex;
	private Integer status;
	private String token;
	private String version;
	private String weiboId;
	/**
	 * Boxed, so an unset weiboType is null, not 0; comparing it with == against an int would unbox
	 * it and throw on null.
	 */
	private Integer weiboType; // 第三方平台类型
	private String weixinOpenId; // 微信openid

	public String getChannel() {
		return channel;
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

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public PhoneParam getPhoneParam() {
		return phoneParam;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public String getPhoto() {
		return photo;
	}

	public String getSecret() {
		return secret;
	}

	public String getSex() {
		return sex;
	}

	public Integer getStatus() {
		return status;
	}

	public String getToken() {
		return token;
	}

	public String getVersion() {
		return version;
	}

	public String getWeiboId() {
		return weiboId;
	}

	public Integer getWeiboType() {
		return weiboType;
	}

	public String getWeixinOpenId() {
		return weixinOpenId;
	}

	public void setChannel(String channel) {
		this.channel = channel;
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

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoneParam(PhoneParam phoneParam) {
		this.phoneParam = phoneParam;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}

	public void setWeiboType(Integer weiboType) {
		this.weiboType = weiboType;
	}

	public void setWeixinOpenId(String weixinOpenId) {
		this.weixinOpenId = weixinOpenId;
	}

	@Override
	public String toString() {
		// Lists all seventeen fields, secret, token and encryptCode included, in an order unlike
		// declaration; phoneParam prints through its own toString or as "null".
		return "WeiboParam [weiboId=" + weiboId + ", name=" + name + ", sex=" + sex + ", photo=" + photo
				+ ", weiboType=" + weiboType + ", secret=" + secret + ", token=" + token + ", phoneType=" + phoneType
				+ ", deviceToken=" + deviceToken + ", deviceId=" + deviceId + ", version=" + version + ", status="
				+ status + ", channel=" + channel + ", encryptCode=" + encryptCode + ", mobile=" + mobile
				+ ", weixinOpenId=" + weixinOpenId + ", phoneParam=" + phoneParam + "]";
	}

}
