/*
 * Message-state record extending MsgData with status, count, paging and chat fields. Status starts
 * at -1, offset at 0 and enabled at false; the other boxed fields start null.
 */
package com.cybero.sns.android.anywhere.model;

import com.ixvodex.hissian.result.MsgData;

public final class MsgState extends MsgData{

	/**
	 * -1 until setStatus is called; getOwnerType boxes this int, so it never returns null.
	 */
	private int status = -1;
	private Integer count;
	private Integer limit;
	private Integer offset;
	private boolean enabled = false;
	private Integer chatId;
	
	public MsgState(){
		
		// Only offset gets a default; count and limit remain null, so callers unboxing them must
		// check first.
		offset = 0;
	}
	
	
	public final int getStatus() {
		return status;
	}
	
	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setCount(Integer count) {
		this.count = count;
	}

	public final Integer getCount() {
		return count;
	}

	public final void setLimit(Integer limit) {
		this.limit = limit;
	}

	public final Integer getLimit() {
		return limit;
	}

	public final void setOffset(Integer offset) {
		this.offset = offset;
	}

	public final Integer getOffset() {
		return offset;
	}

	public final Integer getChatId() {
		return chatId;
	}

	public final void setChatId(Integer chatId) {
		this.chatId = chatId;
	}

	// the chat table's names for the fields above: owner type = status, target = count, state = limit
	public final Integer getOwnerType() {
		return status;
	}

	/**
	 * Null until setCount is called.
	 */
	public final Integer getTargetId() {
		return count;
	}

	public final Integer getState() {
		return limit;
	}
}
