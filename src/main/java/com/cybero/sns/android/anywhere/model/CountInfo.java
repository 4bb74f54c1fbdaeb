/*
 * Serializable count record with an optional label; count is set from an int and boxed, while
 * total has no setter in this class.
 */
package com.cybero.sns.android.anywhere.model;

import java.io.Serializable;

public final class CountInfo implements Serializable{

	private Integer count;
	private Integer total;
	private String label;
	
	/**
	 * Returns null until setCount is called.
	 */
	public final Integer getCount() {
		return count;
	}
	
	public final void setCount(int count) {
		this.count = count;
	}
	
	public final void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * Null on a new instance, since nothing here assigns total.
	 */
	public final Integer getTotal() {
		return total;
	}
	
	public final String getLabel() {
		return label;
	}
}
