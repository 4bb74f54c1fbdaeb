package com.ixvodex.hissian.params;

import java.io.Serializable;

/**
 * 修改用户资料参数
 */
public class UserFileParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String sign;
	private String sex;
	private String birthday;
	private Short marriage;
	private Short vocation;
	private String province;
	private String city;
	private String homeProv;
	private String homeCity;
	private String college;
	private String company;

	public String getBirthday() {
		return birthday;
	}

	public String getCity() {
		return city;
	}

	public String getCollege() {
		return college;
	}

	public String getCompany() {
		return company;
	}

	public String getHomeCity() {
		return homeCity;
	}

	public String getHomeProv() {
		return homeProv;
	}

	public Short getMarriage() {
		return marriage;
	}

	public String getName() {
		return name;
	}

	public String getProvince() {
		return province;
	}

	public String getSex() {
		return sex;
	}

	public String getSign() {
		return sign;
	}

	public Short getVocation() {
		return vocation;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setHomeCity(String homeCity) {
		this.homeCity = homeCity;
	}

	public void setHomeProv(String homeProv) {
		this.homeProv = homeProv;
	}

	public void setMarriage(Short marriage) {
		this.marriage = marriage;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setVocation(Short vocation) {
		this.vocation = vocation;
	}
}
