/*
 * Serializable pairing of a gift id and picture with a quantity, built either empty and filled
 * through setters or in one step through the three-argument constructor.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class GiftQtyData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer giftId;
	private String picture;
	private Integer qty;
	
	
	public GiftQtyData() {
		super();
	}
	/**
	 * Sets all three fields at once; the no-argument constructor leaves them null.
	 */
	public GiftQtyData(Integer giftId, String picture, Integer qty) {
		super();
		this.giftId = giftId;
		this.picture = picture;
		this.qty = qty;
	}
	public Integer getGiftId() {
		return this.giftId;
	}
	public String getPicture() {
		return this.picture;
	}
	public Integer getQty() {
		return this.qty;
	}
	public void setGiftId(Integer giftId) {
		this.giftId = giftId;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public void setQty(Integer qty) {
		this.qty = qty;
	}
	
	
}
