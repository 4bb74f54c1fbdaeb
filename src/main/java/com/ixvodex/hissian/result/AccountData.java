/*
 * Serializable holder for one account entry: an id, an account string and a valid flag, plus a
 * userId that neither constructor fills and only setUserId assigns. Every field is a boxed type,
 * so anything not passed in stays null.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class AccountData implements Serializable{
	private static final long serialVersionUID = 1L;
	private Integer userId;
	private Integer id;
	private String account;
	private Integer valid;
	
	public AccountData(Integer id, String account, Integer valid) {
		super();
		this.id = id;
		this.account = account;
		this.valid = valid;
	}
	/**
	 * Leaves id null, so a caller that needs it must call setId afterwards.
	 */
	public AccountData(String account, Integer valid) {
		super();
		this.account = account;
		this.valid = valid;
	}
	public String getAccount() {
		return account;
	}
	public Integer getId() {
		return id;
	}
	public Integer getUserId() {
		return userId;
	}
	public Integer getValid() {
		return valid;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setValid(Integer valid) {
		this.valid = valid;
	}
	
}
