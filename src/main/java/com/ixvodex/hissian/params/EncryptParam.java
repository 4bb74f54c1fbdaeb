package com.ixvodex.hissian.params;

import java.io.Serializable;

/**
 * 客户端校验参数
 */
public class EncryptParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code; // 校验码
	private String mobile; // 机型

	public String getCode() {
		return code;
	}

	public String getMobile() {
		return mobile;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
