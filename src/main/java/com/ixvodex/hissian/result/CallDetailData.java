/*
 * Serializable record of one call-history entry: a user's id, sex, photo and name, the call
 * length, the call time as a Long and a direction flag. Every field except callDirect is boxed and
 * starts null. callDirect defaults to true, so a record built without setCallDirect reports that
 * direction.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class CallDetailData implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer userId;
	private String sex;
	private String photo;
	private String name;
	private Integer callTimeLen;
	/**
	 * Only setCallDirect(false) moves this away from its true default.
	 */
	private boolean callDirect = true;
	private Long callTime;

	public Long getCallTime() {
		return callTime;
	}

	public Integer getCallTimeLen() {
		return callTimeLen;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getSex() {
		return sex;
	}

	public Integer getUserId() {
		return userId;
	}

	public boolean isCallDirect() {
		return callDirect;
	}

	public void setCallDirect(boolean callDirect) {
		this.callDirect = callDirect;
	}

	public void setCallTime(Long callTime) {
		this.callTime = callTime;
	}

	public void setCallTimeLen(Integer callTimeLen) {
		this.callTimeLen = callTimeLen;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * Prints every field, but callDirect comes last even though it is declared before callTime.
	 */
	@Override
	public String toString() {
		return "CallDetailData [userId=" + userId + ", sex=" + sex + ", photo=" + photo + ", name=" + name
				+ ", callTimeLen=" + callTimeLen + ", callTime=" + callTime + ", callDirect=" + callDirect + "]";
	}

}
