/*
 * Holds the four values of a group-creation request (name, desc, photo, maxUsers) as a
 * serializable bean with no defaults, so each unset field reads back as null.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

/**
 * 创建群参数
 * 
 */
public class RoomParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String desc;
	/**
	 * Boxed, so a missing limit is null rather than 0.
	 */
	private Integer maxUsers;
	private String name;
	private String photo;

	public String getDesc() {
		return desc;
	}

	public Integer getMaxUsers() {
		return maxUsers;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setMaxUsers(Integer maxUsers) {
		this.maxUsers = maxUsers;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

}
