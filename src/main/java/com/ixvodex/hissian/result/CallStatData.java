/*
 * Serializable per-user call statistics row: profile fields (id, sex, photo, name, age, status)
 * plus a call time total, a count of users called and an Integer money amount. Every field is
 * boxed and stays null until set. CallStatListData groups these rows in its callStats list.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class CallStatData implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer userId;
	private String sex;
	private String photo;
	private String name;
	private Integer status;
	private Integer age;
	private Integer callTimeLen;
	private Integer callUsers;
	/**
	 * An Integer, unlike the Double amounts in BuyOrderData and BuyPointData, so it cannot hold
	 * fractional values.
	 */
	private Integer money;

	public Integer getAge() {
		return age;
	}

	public Integer getCallTimeLen() {
		return callTimeLen;
	}

	public Integer getCallUsers() {
		return callUsers;
	}

	public Integer getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getSex() {
		return sex;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public void setCallTimeLen(Integer callTimeLen) {
		this.callTimeLen = callTimeLen;
	}

	public void setCallUsers(Integer callUsers) {
		this.callUsers = callUsers;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * age is the only field left out of this text.
	 */
	@Override
	public String toString() {
		return "CallStatData [userId=" + userId + ", sex=" + sex + ", photo=" + photo + ", name=" + name + ", status="
				+ status + ", callTimeLen=" + callTimeLen + ", callUsers=" + callUsers + ", money=" + money + "]";
	}

}
