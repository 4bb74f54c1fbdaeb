/*
 * Carries a user's basic profile (id, sex, photo, name, a new-user flag and a VIP flag) on top of
 * Base. Its constructors each fill a different subset of fields, leaving the rest null or false,
 * and toString reports only the inherited status fields.
 */
package com.ixvodex.hissian.result;

public class UserBaseData extends Base {

	private static final long serialVersionUID = 1L;
	private Integer id;
	private String sex;
	private String photo;
	private String name;
	private Integer isNew;
	/**
	 * Primitive boolean, so it is false unless setVip is called; none of the constructors sets it.
	 */
	private boolean isVip;

	public UserBaseData(){}
	/**
	 * Fills id, sex, photo and name; isNew stays null.
	 */
	public UserBaseData(Integer id, String sex, String photo, String name) {
		this.id = id;
		this.sex = sex;
		this.photo = photo;
		this.name = name;
	}
	/**
	 * Fills only photo and isNew; id, sex and name stay null.
	 */
	public UserBaseData(String photo, Integer isNew) {
		this.photo = photo;
		this.isNew = isNew;
	}

	public UserBaseData(String sex, String photo, Integer isNew) {
		this.sex = sex;
		this.photo = photo;
		this.isNew = isNew;
	}

	/**
	 * Sets only the inherited isExpired flag, leaving every profile field unset.
	 */
	public UserBaseData(boolean isExpired) {
		this.isExpired = isExpired;
	}

	public Integer getId() {
		return id;
	}

	public Integer getIsNew() {
		return isNew;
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

	public boolean isVip() {
		return isVip;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsNew(Integer isNew) {
		this.isNew = isNew;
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

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	/**
	 * Prints only the inherited isSuccess and desc separated by a tab, without any profile fields.
	 */
	public String toString() {
		return isSuccess + "\t" + desc;
	}
}
