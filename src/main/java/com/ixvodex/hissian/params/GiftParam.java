/*
 * Serializable request describing a gift: which gift, how many, a message, a user id, a source
 * code and a commit id string. toString lists all six fields.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class GiftParam implements Serializable{

	private static final long serialVersionUID = 1L;

	private Integer giftId;
	
	private Integer qty;
	
	private String message;
	
	private Integer userId;
	
	/**
	 * Stored as a Short rather than an Integer, so only values from -32768 to 32767 can be held
	 * here.
	 */
	private Short sources;
	
	private String commitId;

	public String getCommitId() {
		return commitId;
	}

	public Integer getGiftId() {
		return giftId;
	}

	public String getMessage() {
		return message;
	}

	public Integer getQty() {
		return qty;
	}

	public Short getSources() {
		return sources;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setCommitId(String commitId) {
		this.commitId = commitId;
	}

	public void setGiftId(Integer giftId) {
		this.giftId = giftId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setQty(Integer qty) {
		this.qty = qty;
	}

	public void setSources(Short sources) {
		this.sources = sources;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * Prints every field, with unset ones shown as the text null; the message is appended as raw
	 * text.
	 */
	@Override
	public String toString() {
		return "GiftParam [giftId=" + giftId + ", qty=" + qty + ", message="
				+ message + ", userId=" + userId + ", sources=" + sources
				+ ", commitId=" + commitId + "]";
	}
	
}
