/*
 * Serializable mutable box for one String, null until setValue is called.
 */
package com.cybero.sns.android.anywhere.model;

import java.io.Serializable;

/**
 * 字符串缓冲区
 */
public final class StringHolder implements Serializable{

	private String value;
	
	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}
	
}
