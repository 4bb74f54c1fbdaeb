/*
 * Describes one prize that can be redeemed for points: identity and wording, supplier, picture,
 * kind, market price, points cost, the redemption window, stock, and the requesting user's own
 * points balance. Type, price, points, userPoints and qty are primitives that read as 0 when
 * unset, while id and the two window times are boxed and can be null.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 奖品信息
 */
public class PrizeData implements Serializable {
    
    private static final long serialVersionUID = 1L;

    // 奖品ID
    private Integer id;
    //奖品名称
    private String name;
    // 奖品规格
    private String units;
    // 供应商
    private String provider;
    // 图片URL
    private String picture;
    // 奖品类型 0-实物 1-话费 2-信用卡
    private int type;
    // 市价
    private int price;
    // 包豆
    private int points;
    // 开放兑换时间
    private Long startTime;
    // 兑换结束时间
    private Long endTime;
    // 奖品介绍
    private String details;
    // 使用说明
    private String about;
    //当前兑换用户所拥有的包豆数
    private int userPoints;
    //库存
    private int qty;
    
    
    public String getAbout() {
		return about;
	}
	
	public String getDetails() {
		return details;
	}
	
	/**
	 * Like getStartTime, null when no end time was supplied.
	 */
	public Long getEndTime() {
		return endTime;
	}
	
	public Integer getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPicture() {
		return picture;
	}
	
	public int getPoints() {
		return points;
	}
	
	public int getPrice() {
		return price;
	}
	
	public String getProvider() {
		return provider;
	}
	
	public int getQty() {
		return qty;
	}
	
	/**
	 * Boxed, so null means no opening time was supplied; a caller comparing it against a clock
	 * needs a null check first.
	 */
	public Long getStartTime() {
		return startTime;
	}
	
	/**
	 * Coded 0 physical goods, 1 phone credit, 2 credit card; an unset prize reads as 0.
	 */
	public int getType() {
		return type;
	}
	
	public String getUnits() {
		return units;
	}
	
	/**
	 * Sits beside getPoints in the same object, so a caller can compare balance and cost directly,
	 * e.g. userPoints 120 against points 100 leaves 20.
	 */
	public int getUserPoints() {
		return userPoints;
	}
	
	public void setAbout(String about) {
		this.about = about;
	}
	
	public void setDetails(String details) {
		this.details = details;
	}
	
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPicture(String picture) {
		this.picture = picture;
	}
	
	public void setPoints(int points) {
		this.points = points;
	}
	
	public void setPrice(int price) {
		this.price = price;
	}
	
	public void setProvider(String provider) {
		this.provider = provider;
	}
	
	public void setQty(int qty) {
		this.qty = qty;
	}
	
	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setUnits(String units) {
		this.units = units;
	}
	
	public void setUserPoints(int userPoints) {
		this.userPoints = userPoints;
	}
    
    
}
