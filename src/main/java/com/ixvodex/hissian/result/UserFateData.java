/*
 * Serializable summary of one user for a matching list: id, name, sex, photo, birthday, age,
 * stature, location, type and charms. It only stores values, with boxed fields that read as null
 * when unset, and supplies a toString for logging.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class UserFateData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;
	private String sex;
	private String photo;
	/**
	 * Stored separately from age, with no derivation between them here; for example, a birthday
	 * and an age of 30 are both kept exactly as supplied.
	 */
	private Long birthday;
	private Integer age;
	/**
	 * Boxed Short, so a missing stature is null and unboxing it throws NullPointerException.
	 */
	private Short stature;
	private String province;
	private String city;
	private Short type;
	private Integer charms;
	
	public Integer getAge() {
		return age;
	}
	public Long getBirthday() {
		return birthday;
	}
	public Integer getCharms() {
		return charms;
	}
	public String getCity() {
		return city;
	}
	public Integer getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPhoto() {
		return photo;
	}
	public String getProvince() {
		return province;
	}
	public String getSex() {
		return sex;
	}
	public Short getStature() {
		return stature;
	}
	public Short getType() {
		return type;
	}
	public void setAge(Integer age) {
		this.age = age;
	}
	public void setBirthday(Long birthday) {
		this.birthday = birthday;
	}
	public void setCharms(Integer charms) {
		this.charms = charms;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setStature(Short stature) {
		this.stature = stature;
	}
	public void setType(Short type) {
		this.type = type;
	}

	/**
	 * Lists every field except type, so two objects that differ only in type print identically.
	 */
	@Override
	public String toString() {
		return "UserFateData [id=" + id + ", name=" + name + ", sex=" + sex
				+ ", photo=" + photo + ", birthday=" + birthday + ", age="
				+ age + ", stature=" + stature + ", province=" + province
				+ ", city=" + city + ", charms=" + charms + "]";
	}
	
}
