/*
 * Recharge order response on top of BaseData: an order id, type and trade status codes, points, a
 * money amount and a payment error code string, each nullable until its setter runs. payErrCode is
 * a String kept apart from the inherited Integer errcode, so the two are set and read
 * independently.
 */
package com.ixvodex.hissian.result;

/**
 * 充值
 */
public class BuyOrderData extends BaseData {
	private static final long serialVersionUID = 1L;

	/** 订单号 */
	private String orderId;
	/** 类型 */
	private Short type;
	/** 积分 */
	private Integer points;
	/** 金额 */
	private Double money;
	/** 订单状态 */
	private Short tradeStatus;
	private String payErrCode;

	public Double getMoney() {
		return money;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPayErrCode() {
		return payErrCode;
	}

	public Integer getPoints() {
		return points;
	}

	public Short getTradeStatus() {
		return tradeStatus;
	}

	public Short getType() {
		return type;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayErrCode(String payErrCode) {
		this.payErrCode = payErrCode;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}

	public void setTradeStatus(Short tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public void setType(Short type) {
		this.type = type;
	}

}
