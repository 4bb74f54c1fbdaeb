/*
 * Serializable data for one live-page message: sender id, type, content, time span, picture, time,
 * VIP flag and an optional QuestionData. Everything is set and read through accessors, and
 * toString prints every field.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 直播页消息数据
 */
public class MsgData implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer sender;
	private String type;
	private String content;
	/**
	 * A boxed Double, while time is a boxed Long. Both are null until set, so unboxing them
	 * without a check can throw.
	 */
	private Double timespan;
	private String picture;
	private Long time;
	/**
	 * A primitive boolean, so it defaults to false instead of null. The accessors are isVip and
	 * setVip rather than getIsVip.
	 */
	private boolean isVip;
	/**
	 * Holds a question attached to the message; it is null for messages without one.
	 */
	private QuestionData question;

	public String getContent() {
		return this.content;
	}

	public String getPicture() {
		return this.picture;
	}

	public QuestionData getQuestion() {
		return this.question;
	}

	public Integer getSender() {
		return this.sender;
	}
	public Long getTime() {
		return this.time;
	}
	public Double getTimespan() {
		return this.timespan;
	}
	public String getType() {
		return this.type;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setQuestion(QuestionData question) {
		this.question = question;
	}
	public void setSender(Integer sender) {
		this.sender = sender;
	}
	public void setTime(Long time) {
		this.time = time;
	}
	public void setTimespan(Double timespan) {
		this.timespan = timespan;
	}
	public void setType(String type) {
		this.type = type;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	/**
	 * Includes the question through QuestionData's own toString, or the text "null" when no
	 * question is set.
	 */
	@Override
	public String toString() {
		return "MsgData [sender=" + sender + ", type=" + type + ", content="
				+ content + ", timespan=" + timespan + ", picture=" + picture
				+ ", time=" + time + ", isVip=" + isVip + ", question="
				+ question + "]";
	}

		
}
