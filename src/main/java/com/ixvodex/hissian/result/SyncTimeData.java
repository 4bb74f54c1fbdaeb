/*
 * Pairs a Long time with a total count, and getTotal returns 0 when no total has been set.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class SyncTimeData implements Serializable{
	private static final long serialVersionUID = 1L;
	private Long time;
	private Integer total;

	public Long getTime() {
		return time;
	}

	/**
	 * Writes 0 into the field on the first read of a null total, so the object itself changes from
	 * null to 0.
	 */
	public Integer getTotal() {
		if(total == null){
			total = 0;
		}
		return total;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
