/*
 * Serializable carrier for a user's profile fields, with text held as Strings and coded or
 * measured attributes held as Shorts, plus one getter and one setter per field. Every field starts
 * null, so an unset field can be told apart from one set to zero or empty. It defines no toString,
 * so printing it gives only Object's class name and hash code.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class BaseFileParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String name;
	/**
	 * Boxed Short: null means unset, and a value above 32767 cannot be stored.
	 */
	private Short avoirdupois;
	private Short stature;
	/**
	 * Kept as a plain Long number rather than a date type, and this class does not fix its unit or
	 * epoch.
	 */
	private Long birthday;
	private String liveProv;
	private String liveCity;
	private String homeProv;
	private String homeCity;
	/**
	 * From here the Short fields hold small numeric codes whose meanings are defined outside this
	 * class.
	 */
	private Short blood;
	private Short vocation;
	private Short workMoney;
	private Short house;
	private String college;
	private Short education;
	private Short marital;
	private Short favorite;
	/**
	 * Stored as a String, with no format checks on this or the contact fields that follow.
	 */
	private String audio;
	private String phone;
	private String qq;
	private String weixin;
	/**
	 * Free text. Like every field here it has no default and stays null until setSign is called.
	 */
	private String sign;
	
	public String getAudio() {
		return audio;
	}
	public Short getAvoirdupois() {
		return avoirdupois;
	}
	public Long getBirthday() {
		return birthday;
	}
	public Short getBlood() {
		return blood;
	}
	public String getCollege() {
		return college;
	}
	public Short getEducation() {
		return education;
	}
	public Short getFavorite() {
		return favorite;
	}
	public String getHomeCity() {
		return homeCity;
	}
	public String getHomeProv() {
		return homeProv;
	}
	public Short getHouse() {
		return house;
	}
	public String getLiveCity() {
		return liveCity;
	}
	public String getLiveProv() {
		return liveProv;
	}
	public Short getMarital() {
		return marital;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getQq() {
		return qq;
	}
	public String getSign() {
		return sign;
	}
	public Short getStature() {
		return stature;
	}
	public Short getVocation() {
		return vocation;
	}
	public String getWeixin() {
		return weixin;
	}
	public Short getWorkMoney() {
		return workMoney;
	}
	public void setAudio(String audio) {
		this.audio = audio;
	}
	public void setAvoirdupois(Short avoirdupois) {
		this.avoirdupois = avoirdupois;
	}
	public void setBirthday(Long birthday) {
		this.birthday = birthday;
	}
	public void setBlood(Short blood) {
		this.blood = blood;
	}
	public void setCollege(String college) {
		this.college = college;
	}
	public void setEducation(Short education) {
		this.education = education;
	}
	public void setFavorite(Short favorite) {
		this.favorite = favorite;
	}
	public void setHomeCity(String homeCity) {
		this.homeCity = homeCity;
	}
	public void setHomeProv(String homeProv) {
		this.homeProv = homeProv;
	}
	public void setHouse(Short house) {
		this.house = house;
	}
	public void setLiveCity(String liveCity) {
		this.liveCity = liveCity;
	}
	public void setLiveProv(String liveProv) {
		this.liveProv = liveProv;
	}
	public void setMarital(Short marital) {
		this.marital = marital;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setStature(Short stature) {
		this.stature = stature;
	}
	public void setVocation(Short vocation) {
		this.vocation = vocation;
	}
	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}
	public void setWorkMoney(Short workMoney) {
		this.workMoney = workMoney;
	}
}
