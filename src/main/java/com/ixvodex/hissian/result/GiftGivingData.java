/*
 * Result of giving a gift: a message for the user, the number of gifts given, the gift's name and
 * picture, and its coin price. It carries these on top of BaseData's fields.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class GiftGivingData extends BaseData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 赠送礼物提示信息
	 */
	private String additionalMsg;
	/**
	 * 赠送礼物的数量
	 */
	private Integer giftCount;
	/**
	 * 赠送礼物名称
	 */
	private String giftName;
	/**
	 * 赠送礼物图片
	 */
	private String picture;
	/**
	 * 赠送礼物价格（豆币）
	 */
	private Integer points;
	
	public String getAdditionalMsg() {
		return this.additionalMsg;
	}
	/**
	 * Returns a boxed Integer that is null until setGiftCount is called, so check it before doing
	 * arithmetic.
	 */
	public Integer getGiftCount() {
		return this.giftCount;
	}
	public String getGiftName() {
		return this.giftName;
	}
	public String getPicture() {
		return this.picture;
	}
	public Integer getPoints() {
		return this.points;
	}
	public void setAdditionalMsg(String additionalMsg) {
		this.additionalMsg = additionalMsg;
	}
	public void setGiftCount(Integer giftCount) {
		this.giftCount = giftCount;
	}
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public void setPoints(Integer points) {
		this.points = points;
	}
	
	
}
