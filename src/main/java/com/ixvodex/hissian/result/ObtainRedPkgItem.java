/*
 * One row of a red-packet claim listing: which packet, who claimed it with their display name,
 * photo and sex, when, how many coins, and whether it was the luckiest share. Rows are gathered in
 * the details list of ObtainRedPkgDetailData, and every field is boxed and may be null.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 领包明细
 */
public class ObtainRedPkgItem implements Serializable {

	private static final long serialVersionUID = 1L;

	// 红包id
	private String redPkgId;
	// 领包者ID
	private Integer userId;
	// 领包者昵称(无则返回手机号，无则"不知名用户")
	private String name;
	// 领包者照片，有返回否则随机指定
	private String photo;
	// 领包者性别
	private String sex;
	// 领包时间戳
	private Long timetag;
	// 领包者领到的草币数,为null时为手气最佳或自己未领
	private Integer coin;
	// 是否是手气最佳？1手气最佳，自己未领或未领完，0不是手气最佳
	private Integer luck;
	// 红包类型 1-聊天室红包 2-私聊红包
	private Integer type;
	
	/**
	 * Returns a boxed value, and the field note makes null a real answer (best luck or not yet
	 * claimed), so unboxing it without a null check throws NullPointerException.
	 */
	public Integer getCoin() {
		return coin;
	}
	
	public Integer getLuck() {
		return luck;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPhoto() {
		return photo;
	}
	
	public String getRedPkgId() {
		return redPkgId;
	}
	
	public String getSex() {
		return sex;
	}
	
	public Long getTimetag() {
		return timetag;
	}

	public Integer getType() {
		return type;
	}

	public Integer getUserId() {
		return userId;
	}
	
	public void setCoin(Integer coin) {
		this.coin = coin;
	}
	
	public void setLuck(Integer luck) {
		this.luck = luck;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	public void setRedPkgId(String redPkgId) {
		this.redPkgId = redPkgId;
	}
	
	public void setSex(String sex) {
		this.sex = sex;
	}
	
	public void setTimetag(Long timetag) {
		this.timetag = timetag;
	}
	
	public void setType(Integer type) {
		this.type = type;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	
	@Override
	public String toString() {
		// Lists all nine fields in declaration order; values print as stored, so timetag appears
		// as a raw number.
		return "ObtainRedPkgItem [redPkgId=" + redPkgId + ", userId=" + userId
		        + ", name=" + name + ", photo=" + photo + ", sex=" + sex
		        + ", timetag=" + timetag + ", coin=" + coin + ", luck=" + luck
		        + ", type=" + type + "]";
	}
}
