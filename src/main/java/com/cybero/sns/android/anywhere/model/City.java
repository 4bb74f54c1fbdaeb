/*
 * Serializable holder for one city's text, filled by CityParser from each city element's first
 * attribute.
 */
package com.cybero.sns.android.anywhere.model;

import java.io.Serializable;

public final class City implements Serializable{
	
	private String text;

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}
}
