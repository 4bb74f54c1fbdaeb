/*
 * Carries the fields of a registration request as a mutable, serializable bean. It groups device
 * and app data (channel, version, phoneType, deviceId, deviceToken, the nested PhoneParam) with
 * personal data (name, phone, sex, birthday). Every field starts null, and the class only stores
 * and returns values without checking or converting them.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

/**
 * 注册参数
 * 
 */
public class RegisNewParam implements Serializable {
	/**
	 * Held at 1 so Java serialization compares this fixed id rather than one computed from the
	 * class shape, which lets compatible field changes still read older streams.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long, so an absent birthday stays null instead of becoming 0.
	 */
	private Long birthday;
	private String channel;
	private String deviceId;
	private String deviceToken;
	private String name;
	private String phone;
	private PhoneParam phoneParam;
	private String phoneType;// 手机类型
	private String sex;
	private String version;

	public Long getBirthday() {
		return birthday;
	}

	public String getChannel() {
		return channel;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public PhoneParam getPhoneParam() {
		return phoneParam;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public String getSex() {
		return sex;
	}

	public String getVersion() {
		return version;
	}

	public void setBirthday(Long birthday) {
		this.birthday = birthday;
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

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhoneParam(PhoneParam phoneParam) {
		this.phoneParam = phoneParam;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// Lists all ten fields, not in declaration order; null fields print as "null" and
		// phoneParam prints through its own toString.
		return "RegisNewParam [name=" + name + ", phone=" + phone + ", birthday=" + birthday + ", sex=" + sex
				+ ", channel=" + channel + ", version=" + version + ", phoneType=" + phoneType + ", deviceToken="
				+ deviceToken + ", deviceId=" + deviceId + ", phoneParam=" + phoneParam + "]";
	}

}
