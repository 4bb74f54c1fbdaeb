/*
 * A serializable record of one prize-redemption order: receiver and contact details, the prize,
 * the points spent, the account to credit, the order status with any rejection reason, and when it
 * was created. Status, points and timetag are primitives that read as 0 when never set, while the
 * other numeric fields are boxed and read as null. No toString is declared, so printing one gives
 * Object's class-name-and-hash form.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 订单信息
 */
public class OrderData implements Serializable {
    
    private static final long serialVersionUID = 1L;
    // 收货人
    private String receiver;
    // 收货人电话
    private String recPhone;
    // 订单号
    private Integer orderId;
    // 奖品名称
    private String prizeName;
    // 订单状态 0-待处理 1-处理中 2.领取成功 3.审核失败
    private int status;
    // 审核失败信息
    private String reason;
    //所需花费的包豆数
    private int points;
    //账号
    private String account;  
    //帐号类型， 1-手机号
    private Integer accountType;
    //账号信息 地址
    private String address;
    //奖品的图片URL
    private String picture;
    //用户ID
    private Integer userId;
    //订单形式 0-自行充值
    private Integer orderType;
    //生成订单时间戳
    private long timetag;
    public String getAccount() {
		return account;
	}
	
	public Integer getAccountType() {
		return accountType;
	}
	
	public String getAddress() {
		return address;
	}
	
	public Integer getOrderId() {
		return orderId;
	}
	
	public Integer getOrderType() {
		return orderType;
	}
	
	public String getPicture() {
		return picture;
	}
	
	public int getPoints() {
		return points;
	}
	
	public String getPrizeName() {
		return prizeName;
	}
	
	/**
	 * Meaningful together with status 3; in other states it holds whatever was set, null by
	 * default.
	 */
	public String getReason() {
		return reason;
	}
	
	public String getRecPhone() {
		return recPhone;
	}
	
	public String getReceiver() {
		return receiver;
	}
	
	/**
	 * Coded 0 pending, 1 in progress, 2 received, 3 review failed; an order never given a status
	 * reads as 0, the same as pending.
	 */
	public int getStatus() {
		return status;
	}
	
	/**
	 * A primitive long, so 0 stands for not set; it can never be null.
	 */
	public long getTimetag() {
		return timetag;
	}
	
	public Integer getUserId() {
		return userId;
	}
	
	public void setAccount(String account) {
		this.account = account;
	}
	
	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	
	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}
	
	public void setPicture(String picture) {
		this.picture = picture;
	}
	
	public void setPoints(int points) {
		this.points = points;
	}
	
	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}
	
	public void setReason(String reason) {
		this.reason = reason;
	}
	
	public void setRecPhone(String recPhone) {
		this.recPhone = recPhone;
	}
	
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setTimetag(long timetag) {
		this.timetag = timetag;
	}
	
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
   
   
}
