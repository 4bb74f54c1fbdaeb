/*
 * Serializable request for a purchase or exchange. It carries an item id, money, points, amount,
 * source user, card number, password and provider, a payment flag and an origin code. The int
 * constants named ORIGIN_ are the candidate values for origin, grouped into separate number
 * ranges.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class BuyParam implements Serializable {
	
	/**
	 * Codes 1 to 11 all carry the ORIGIN_VIP_ prefix. Several of them come in _USER and _SYS
	 * pairs, for example 6 and 7.
	 */
	public static final int ORIGIN_VIP_CHAT = 1;
	public static final int ORIGIN_VIP_MEMBER_AREA = 2;
	public static final int ORIGIN_VIP_MY_MEMBER = 3;
	public static final int ORIGIN_VIP_CALL = 4;
	public static final int ORIGIN_VIP_CONTACT_INFO = 5;
	public static final int ORIGIN_VIP_PRIVATE_IMG_USER = 6;
	public static final int ORIGIN_VIP_PRIVATE_IMG_SYS = 7;
	public static final int ORIGIN_VIP_VOICE_USER = 8;
	public static final int ORIGIN_VIP_VOICE_SYS = 9;
	public static final int ORIGIN_VIP_RICHTXT_USER = 10;
	public static final int ORIGIN_VIP_RICHTXT_SYS = 11;
	
	
	
	/**
	 * Codes from 101 up are grouped by tens: 111 to 113 are the fate-banner VIP, point and coin
	 * variants, 121 to 123 are the matching chat-banner ones, and 131 stands alone.
	 */
	public static final int ORIGIN_FATE_BANNER = 101;
	public static final int ORIGIN_PERSONAL_CENTER_CALL = 102;
	public static final int ORIGIN_CHAT_BANNER = 103;
	public static final int ORIGIN_FATE_BANNER_VIP = 111;
	public static final int ORIGIN_FATE_BANNER_POINT = 112;
	public static final int ORIGIN_FATE_BANNER_COIN = 113;
	
	public static final int ORIGIN_CHAT_BANNER_VIP = 121;
	public static final int ORIGIN_CHAT_BANNER_POINT = 122;
	public static final int ORIGIN_CHAT_BANNER_COIN = 123;
	
	public static final int ORIGIN_GAME_WHEEL_COIN = 131;
	
	
	/**
	 * Codes 51 to 65 sit between the VIP range 1 to 11 and the banner range from 101, so no code
	 * appears in two groups.
	 */
	public static final int ORIGIN_POINTS_CHAT = 51;
	public static final int ORIGIN_POINTS_OTHER_PERSONAL = 52;
	public static final int ORIGIN_POINTS_RECHARGE = 53;
	public static final int ORIGIN_POINTS_CALL = 54;
	public static final int ORIGIN_NOPOINTS_CALL = 55;
	public static final int ORIGIN_POINTS_CHAT_REDPKG = 56;
	public static final int ORIGIN_POINTS_HALL_REDPKG = 57;
	public static final int ORIGIN_POINTS_ROOM_REDPKG = 58;
	
	/* 新聊斗甩.中心/房间/聊天页-斗分-重新发起挑战 */
	public static final int ORIGIN_POINTS_CHAT_FINGERGUESS = 59;
	public static final int ORIGIN_POINTS_HALL_FINGERGUESS = 60;
	public static final int ORIGIN_POINTS_ROOM_FINGERGUESS = 61;
	/* 新聊斗甩.中心/房间/聊天页-斗分-重新应战 */
	public static final int ORIGIN_POINTS_CHAT_FINGERGUESS_CHALLENGE = 62;
	public static final int ORIGIN_POINTS_HALL_FINGERGUESS_CHALLENGE = 63;
	public static final int ORIGIN_POINTS_ROOM_FINGERGUESS_CHALLENGE = 64;
	
	
	/**
	 * Follows the finger-guess block 59 to 64 and has no paired chat or room variant.
	 */
	public static final int ORIGIN_POINTS_HALL_SEND_MSG = 65;
	
	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private Double money;
	private Integer points;
	private Integer amount;
	private Integer fromUser;
	/**
	 * A primitive short defaulting to 0, so unlike the boxed fields it can never be null.
	 */
	private short goodsType = 0;
	private String cardNo;
	private String cardPwd;
	private String cardProvider;
	/**
	 * Boxed Boolean with three states: true, false, or null when never set.
	 */
	private Boolean ipayFlag;
	private Integer origin;//订单来源
	
	public Integer getAmount() {
		return amount;
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getCardProvider() {
		return cardProvider;
	}
	public String getCardPwd() {
		return cardPwd;
	}
	public Integer getFromUser() {
		return fromUser;
	}
	public short getGoodsType() {
		return goodsType;
	}
	public Integer getId() {
		return id;
	}
	public Boolean getIpayFlag() {
		return ipayFlag;
	}
	public Double getMoney() {
		return money;
	}
	public Integer getOrigin() {
		return origin;
	}
	public Integer getPoints() {
		return points;
	}
	public void setAmount(Integer amount) {
		this.amount = amount;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setCardProvider(String cardProvider) {
		this.cardProvider = cardProvider;
	}
	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}
	public void setFromUser(Integer fromUser) {
		this.fromUser = fromUser;
	}
	public void setGoodsType(short goodsType) {
		this.goodsType = goodsType;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIpayFlag(Boolean ipayFlag) {
		this.ipayFlag = ipayFlag;
	}
	public void setMoney(Double money) {
		this.money = money;
	}
	public void setOrigin(Integer origin) {
		this.origin = origin;
	}
	public void setPoints(Integer points) {
		this.points = points;
	}
	
	
	/**
	 * The fields print in a different order from their declarations, and goodsType and ipayFlag
	 * are not included.
	 */
	@Override
	public String toString() {
		return "BuyParam [id=" + id + ", money=" + money + ", points=" + points + ", origin=" + origin + ", fromUser="
				+ fromUser + ", cardNo=" + cardNo + ", cardPwd=" + cardPwd + ", amount=" + amount + ", cardProvider="
				+ cardProvider + "]";
	}
	
	
	
}
