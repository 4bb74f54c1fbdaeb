/*
 * Plain serializable holder for one gift's id, description, name, picture and price in coins,
 * filled through setters and read through getters.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class GiftData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 礼物id
	 */
	private Integer id;
	
	/**
	 * 礼物描述
	 */
	private String lab;
	
	/**
	 * 礼物名字
	 */
	private String name;
	
	/**
	 * 礼物图片
	 */
	private String picture;
	
	/**
	 * 礼物价格豆币
	 */
	private Integer points;

	
	/**
	 * Every getter returns a boxed value that stays null until its setter runs, so unboxing an
	 * unset id or points into an int throws NullPointerException.
	 */
	public Integer getId() {
		return this.id;
	}

	public String getLab() {
		return this.lab;
	}

	public String getName() {
		return this.name;
	}

	public String getPicture() {
		return this.picture;
	}

	public Integer getPoints() {
		return this.points;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLab(String lab) {
		this.lab = lab;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}

	
	
	
	
}
