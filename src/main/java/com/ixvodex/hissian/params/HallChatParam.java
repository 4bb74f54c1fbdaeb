/*
 * Serializable hall chat message: text content plus a top flag, held both as the Integer topFlag
 * and as the deprecated boolean top.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class HallChatParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private String context;

	private Integer topFlag;

	/**
	 * Independent of topFlag, so setting either one leaves the other unchanged. It defaults to
	 * false.
	 */
	@Deprecated
	private boolean top;

	public String getContext() {
		return context;
	}

	public Integer getTopFlag() {
		return topFlag;
	}

	@Deprecated
	public boolean isTop() {
		return top;
	}

	public void setContext(String context) {
		this.context = context;
	}

	@Deprecated
	public void setTop(boolean top) {
		this.top = top;
	}

	public void setTopFlag(Integer topFlag) {
		this.topFlag = topFlag;
	}

}
