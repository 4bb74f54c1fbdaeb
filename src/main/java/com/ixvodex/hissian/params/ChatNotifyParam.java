/*
 * Serializable carrier for a chat notification addressed to a receiver or a group, holding the
 * message text, a group id and two flags.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class ChatNotifyParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Integer receiver;
	/**
	 * Boxed and defaulting to 0. The getter applies no fallback, unlike the getters in BaseParam,
	 * so setIsGroup(null) makes getIsGroup return null.
	 */
	private Integer isGroup = 0;
	
	/**
	 * A primitive int defaulting to 1, so it always holds a value.
	 */
	private int sendMsg = 1;
	private String context;
	private String easemobGroupId;
	public String getContext() {
		return context;
	}
	public String getEasemobGroupId() {
		return easemobGroupId;
	}
	public Integer getIsGroup() {
		return isGroup;
	}
	public Integer getReceiver() {
		return receiver;
	}
	public int getSendMsg() {
		return sendMsg;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public void setEasemobGroupId(String easemobGroupId) {
		this.easemobGroupId = easemobGroupId;
	}
	public void setIsGroup(Integer isGroup) {
		this.isGroup = isGroup;
	}
	public void setReceiver(Integer receiver) {
		this.receiver = receiver;
	}
	public void setSendMsg(int sendMsg) {
		this.sendMsg = sendMsg;
	}
	/**
	 * The super.toString() part comes from Object, because this class extends nothing else, so it
	 * adds the class name and hash code.
	 */
	@Override
	public String toString() {
		return "ChatNotifyParam [receiver=" + receiver + ", isGroup=" + isGroup + ", sendMsg=" + sendMsg + ", context="
				+ context + ", easemobGroupId=" + easemobGroupId + ", toString()=" + super.toString() + "]";
	}
	
	
}
