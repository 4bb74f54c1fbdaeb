package com.ixvodex.hissian.params;

import java.io.Serializable;

/**
 * 修改密码参数
 */
public class PasswordParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String oldpwd; // 旧密码
	private String password; // 新密码

	public String getOldpwd() {
		return oldpwd;
	}

	public String getPassword() {
		return password;
	}

	public void setOldpwd(String oldpwd) {
		this.oldpwd = oldpwd;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
