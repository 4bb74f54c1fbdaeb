package com.ixvodex.hissian.params;

import java.io.Serializable;

/**
 * 注册参数
 */
public class RegisterParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer userId; // 游客id
	private String phone;
	private String code; // 验证码
	private String password;
	private String name;
	private String sex;
	private String phoneType;
	private String version;
	private String channel;

	public String getChannel() {
		return channel;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public String getSex() {
		return sex;
	}

	public Integer getUserId() {
		return userId;
	}

	public String getVersion() {
		return version;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
