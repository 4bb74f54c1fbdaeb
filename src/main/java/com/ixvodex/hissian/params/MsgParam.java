/*
 * Serializable chat message request with a single userId, an array of userIds, content, content
 * type, a timespan and an isGroup flag. toString lists every field.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;
import java.util.Arrays;

public class MsgParam implements Serializable{

	private static final long serialVersionUID = 1L;

	private Integer userId;
	
	private Integer[] userIds;
	
	private String content;
	
	private Double timespan;
	
	/**
	 * Starts at 0, so an unset flag reads as 0, but setIsGroup(null) can still make it null.
	 */
	private Integer isGroup = 0;
	
	private String contentType;

	public String getContent() {
		return content;
	}
	
	public String getContentType() {
		return contentType;
	}

	public Integer getIsGroup() {
		return isGroup;
	}

	public Double getTimespan() {
		return timespan;
	}

	public Integer getUserId() {
		return userId;
	}

	public Integer[] getUserIds() {
		return userIds;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setIsGroup(Integer isGroup) {
		this.isGroup = isGroup;
	}

	public void setTimespan(Double timespan) {
		this.timespan = timespan;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setUserIds(Integer[] userIds) {
		this.userIds = userIds;
	}

	/**
	 * Arrays.toString prints each id, e.g. [3, 7]; a null array prints as null.
	 */
	@Override
	public String toString() {
		return "MsgParam [userId=" + userId + ", userIds="
				+ Arrays.toString(userIds) + ", content=" + content
				+ ", timespan=" + timespan + ", isGroup=" + isGroup
				+ ", contentType=" + contentType + "]";
	}
}
