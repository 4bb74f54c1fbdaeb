package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * VIP用户
 */
public class VipUserData implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;
	private String photo;
	private String points;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPoints() {
		return points;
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

	public void setPoints(String points) {
		this.points = points;
	}
}
