// Stand-in for the FenteNix payment SDK (not available here): one payment or top-up as the cashier builds it (prices in fen).
package com.fentenix.interfaces.bean;

import com.fentenix.interfaces.network.protocol.schemas.Feeinfo_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;

public class OrderBean {
	private Integer originalPrice = 0;
	private int finalPayPrice;
	private int discount;
	private int minPayFee;
	private int maxPayFee;
	private int minChargeFee;
	private int maxChargeFee;
	private int rechrRate;
	private int ifSplit;
	private int payByBind;
	private int ignoreLast;
	private long balance;
	private boolean charge;
	private String feeID;
	private String transID;
	private String payInfo;
	private String configInfo;
	private Paytype_Schema payChannel;
	private Feeinfo_Schema feeInfo;

	public Integer getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(int originalPrice) {
		this.originalPrice = originalPrice;
	}

	public int getFinalPayPrice() {
		return finalPayPrice;
	}

	public void setFinalPayPrice(int finalPayPrice) {
		this.finalPayPrice = finalPayPrice;
	}

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public void setMinPayFee(int minPayFee) {
		this.minPayFee = minPayFee;
	}

	public void setMaxPayFee(int maxPayFee) {
		this.maxPayFee = maxPayFee;
	}

	public void setMinChargeFee(int minChargeFee) {
		this.minChargeFee = minChargeFee;
	}

	public void setMaxChargeFee(int maxChargeFee) {
		this.maxChargeFee = maxChargeFee;
	}

	public void setRechrRate(int rechrRate) {
		this.rechrRate = rechrRate;
	}

	public void setIfSplit(int ifSplit) {
		this.ifSplit = ifSplit;
	}

	public void setPayByBind(int payByBind) {
		this.payByBind = payByBind;
	}

	public void setIgnoreLast(int ignoreLast) {
		this.ignoreLast = ignoreLast;
	}

	public void setBalance(long balance) {
		this.balance = balance;
	}

	public boolean isCharge() {
		return charge;
	}

	public void setCharge(boolean charge) {
		this.charge = charge;
	}

	public void setFeeID(String feeID) {
		this.feeID = feeID;
	}

	public void setTransID(String transID) {
		this.transID = transID;
	}

	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}

	public void setConfigInfo(String configInfo) {
		this.configInfo = configInfo;
	}

	public Paytype_Schema getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(Paytype_Schema payChannel) {
		this.payChannel = payChannel;
	}

	/** The pay channel is found by its description and its type number. */
	public String getPayChannelName() {
		return payChannel == null ? null : payChannel.PayTypeDesc;
	}

	public String getPayChannelEntry() {
		return payChannel == null ? null : String.valueOf(payChannel.PayType);
	}

	public void setFeeInfo(Feeinfo_Schema feeInfo) {
		this.feeInfo = feeInfo;
	}
}
