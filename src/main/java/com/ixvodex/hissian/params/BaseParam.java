/*
 * Adds a user id and a paging window, first and limit, that default to 0 and 20, on top of the
 * location base.
 */
package com.ixvodex.hissian.params;

public class BaseParam extends BaseLatlngParam {
	private static final long serialVersionUID = 1L;
	
	protected Integer userId;
	protected Integer first = 0;
	protected Integer limit = 20;
	
	/**
	 * Like getLimit, this restores the default when the field holds null: setFirst(null) followed
	 * by getFirst() returns 0 and also resets the field.
	 */
	public Integer getFirst() {
		if(first == null){
			first = 0;
		}
		return first;
	}
	public Integer getLimit() {
		if(limit == null){
			limit = 20;
		}
		return limit;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setFirst(Integer first) {
		this.first = first;
	}
	public void setLimit(Integer limit) {
		this.limit = limit;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
