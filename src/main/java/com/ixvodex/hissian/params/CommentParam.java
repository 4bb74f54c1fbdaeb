/*
 * Serializable carrier for a comment on a share: the commenter's user id, the share id, a target
 * user id and name, the text and an action type string. It has plain accessors and no toString.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class CommentParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Integer userId;
	private Integer shareId;
	private Integer toUserId;
	private String toUserName;
	private String content;
	/**
	 * Free text with no default, so it stays null until setActType is called.
	 */
	private String actType;
	
	public String getActType() {
		return actType;
	}
	public String getContent() {
		return content;
	}
	public Integer getShareId() {
		return shareId;
	}
	public Integer getToUserId() {
		return toUserId;
	}
	public String getToUserName() {
		return toUserName;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setActType(String actType) {
		this.actType = actType;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setShareId(Integer shareId) {
		this.shareId = shareId;
	}
	public void setToUserId(Integer toUserId) {
		this.toUserId = toUserId;
	}
	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
