/*
 * Serializable order request naming a prize id and an order id, with receiver, receiver phone and
 * address strings. There is no toString override, and the strings are stored exactly as given.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class OrderParam implements Serializable{

	private static final long serialVersionUID = 1L;

	private Integer prizeId;
	
	/**
	 * Kept separate from prizeId; nothing here relates the two ids.
	 */
	private Integer orderId;
	
	private String receiver;
	
	private String recPhone;
	
	private String address;

	public String getAddress() {
		return address;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public Integer getPrizeId() {
		return prizeId;
	}

	public String getRecPhone() {
		return recPhone;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public void setPrizeId(Integer prizeId) {
		this.prizeId = prizeId;
	}

	public void setRecPhone(String recPhone) {
		this.recPhone = recPhone;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

}
