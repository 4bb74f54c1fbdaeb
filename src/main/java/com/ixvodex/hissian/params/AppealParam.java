/*
 * Serializable carrier for an appeal: a user id, a phone number, free-text content and a nested
 * PhoneParam, with plain accessors.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class AppealParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Integer userId;
	private String phoneNo;
	private String content;
	/**
	 * String concatenation in toString renders this nested object through its own toString, or as
	 * null when it is unset.
	 */
	private PhoneParam phoneParam;
	
	public String getContent() {
		return content;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	public PhoneParam getPhoneParam() {
		return phoneParam;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public void setPhoneParam(PhoneParam phoneParam) {
		this.phoneParam = phoneParam;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	@Override
	public String toString() {
		return "AppealParam [userId=" + userId + ", phoneNo=" + phoneNo + ", content=" + content + ", phoneParam="
				+ phoneParam + "]";
	}
	
}
