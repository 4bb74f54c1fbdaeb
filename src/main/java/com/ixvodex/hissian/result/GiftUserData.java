/*
 * Serializable summary of a user for gift listings: id, photo, sex and a new-user flag. Three
 * constructors fill two, four or none of these fields.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class GiftUserData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer isNew;
	private String photo;
	private String sex;
	private Integer userId;
	public GiftUserData() {
		super();
	}
	
	/**
	 * Fills only userId and photo; sex and isNew stay null.
	 */
	public GiftUserData(Integer userId,String photo) {
		super();
		this.userId = userId;
		this.photo = photo;
	}
	/**
	 * The arguments come in the order userId, sex, photo, isNew, which is not the order the fields
	 * are declared in, so check the position of each argument when calling.
	 */
	public GiftUserData(Integer userId,String sex,String photo, Integer isNew) {
		super();
		this.userId = userId;
		this.photo = photo;
		this.sex = sex;
		this.isNew = isNew;
	}
	public Integer getIsNew() {
		return this.isNew;
	}
	public String getPhoto() {
		return this.photo;
	}
	public String getSex() {
		return this.sex;
	}
	public Integer getUserId() {
		return this.userId;
	}
	public void setIsNew(Integer isNew) {
		this.isNew = isNew;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	
	
}
