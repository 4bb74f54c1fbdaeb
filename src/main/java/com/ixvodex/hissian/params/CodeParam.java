package com.ixvodex.hissian.params;

import java.io.Serializable;

/**
 * 短信验证码参数
 */
public class CodeParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id; // 账号id
	private String phone; // 手机号或邮箱
	private String code; // 验证码
	private String password;
	private Integer type; // 验证码类型
	private Integer switchOnCallSetting; // 是否开启通话

	public String getCode() {
		return code;
	}

	public Integer getId() {
		return id;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public Integer getSwitchOnCallSetting() {
		return switchOnCallSetting;
	}

	public Integer getType() {
		return type;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSwitchOnCallSetting(Integer switchOnCallSetting) {
		this.switchOnCallSetting = switchOnCallSetting;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
