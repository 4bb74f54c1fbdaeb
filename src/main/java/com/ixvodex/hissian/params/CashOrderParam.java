/*
 * Serializable carrier for a cash-exchange order, and the argument type of addCashOrder in
 * IUserPointsAction. It holds order and cash-ticket ids, a receiver name and phone, and a payout
 * account with its type. Every field is nullable, and the class has plain accessors and no
 * toString.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class CashOrderParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Integer orderId;
	private String receiverName;
	private String receiverPhone;
	private Integer cashTicketId;
	private String account;
	/**
	 * A boxed Integer code. This class does not define which account kinds the code values stand
	 * for.
	 */
	private Integer accountType;
	
	public String getAccount() {
		return account;
	}
	public Integer getAccountType() {
		return accountType;
	}
	public Integer getCashTicketId() {
		return cashTicketId;
	}
	public Integer getOrderId() {
		return orderId;
	}
	public String getReceiverName() {
		return receiverName;
	}
	public String getReceiverPhone() {
		return receiverPhone;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}
	public void setCashTicketId(Integer cashTicketId) {
		this.cashTicketId = cashTicketId;
	}
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}
}
