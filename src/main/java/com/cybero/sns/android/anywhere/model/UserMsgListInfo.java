/*
 * Adds total and unread counts to UserMsgListData; both start at 0, and unread can be set but has
 * no getter in this class.
 */
package com.cybero.sns.android.anywhere.model;

import com.ixvodex.hissian.result.UserMsgListData;

/**
 * 用户消息结果集 
 */
public final class UserMsgListInfo extends UserMsgListData{
	
	private int total;
	private int unread;
	
	public final int getTotal() {
		return total;
	}
	
	public final void setUnread(int unread) {
		this.unread = unread;
	}
	
	public final void setTotal(int total) {
		this.total = total;
	}
}
