package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 群同步数据
 */
public class GroupData implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer type; // 10/11:加入 12:更新 其他:退出
	private String name;
	private String photo;
	private Integer adminId;
	private Integer userId; // 变动的成员

	public Integer getAdminId() {
		return adminId;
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

	public Integer getType() {
		return type;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setAdminId(Integer adminId) {
		this.adminId = adminId;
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

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
