package com.cybero.sns.android.anywhered.data;

import java.io.Serializable;

/**
 * 随广播（extra "EXTRA_INTENT_PUSHDATA"）传递的推送内容：关系有变化的用户与变化的类型（如 "friend"）。
 */
public class PushData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer userId;
	private String type;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
