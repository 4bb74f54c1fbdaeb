/*
 * Holds a comment request built on BaseLatlngParam, linking content to a secretId, a commId and a
 * userId.
 */
package com.ixvodex.hissian.params;

/**
 * 评论参数
 * 
 */
public class SecretCommParam extends BaseLatlngParam {
	private static final long serialVersionUID = 1L;
	private Integer commId;
	private String content;
	private Short reqChat;// 未设置时取值为0
	private Integer secretId;
	private Integer userId;

	public Integer getCommId() {
		return commId;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Writes 0 into the field the first time it finds null, so reads never return null and later
	 * reads return that stored 0; after setReqChat(null) the next read restores 0 again.
	 */
	public Short getReqChat() {
		if (reqChat == null) {
			reqChat = 0;
		}
		return reqChat;
	}

	public Integer getSecretId() {
		return secretId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setCommId(Integer commId) {
		this.commId = commId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setReqChat(Short reqChat) {
		this.reqChat = reqChat;
	}

	public void setSecretId(Integer secretId) {
		this.secretId = secretId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

}
