/*
 * Extends the paged location request with reqCallDataType, a primitive int that defaults to 1.
 */
package com.ixvodex.hissian.params;

public class CallUserListParam extends BaseParam {
	private static final long serialVersionUID = 1L;
	private int reqCallDataType = 1;//0、全部数据；1、只发回可接电话的用户数据；

	public int getReqCallDataType() {
		return reqCallDataType;
	}

	public void setReqCallDataType(int reqCallDataType) {
		this.reqCallDataType = reqCallDataType;
	}

	/**
	 * Reads the inherited protected fields directly rather than through the getters, so a null
	 * first, limit or isMars prints as null instead of its default.
	 */
	@Override
	public String toString() {
		return "CallUserListParam [reqCallDataType=" + reqCallDataType + ", userId=" + userId + ", first=" + first
				+ ", limit=" + limit + ", latitude=" + latitude + ", longitude=" + longitude + ", isMars=" + isMars
				+ "]";
	}
	
	
	
	
}
