/*
 * Serializable block of five Short-coded preferences, used as the habit part of FileParam. Each
 * field has a plain getter and setter with no validation.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class HabitFileParam implements Serializable{

	/**
	 * Fixed at 1, so the serialized form keeps the same version id as long as the fields change
	 * compatibly.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 性别优先
	 */
	private Short sexFirst;
	
	/**
	 * 和父母同住
	 */
	private Short withParent;
	
	/**
	 * 结婚想要孩子
	 */
	private Short needKids;
	
	/**
	 * 哪个身体部位
	 */
	private Short bodyPart;
	
	/**
	 * 地域优先
	 */
	private Short areaLove;

	public Short getAreaLove() {
		return areaLove;
	}

	public Short getBodyPart() {
		return bodyPart;
	}

	public Short getNeedKids() {
		return needKids;
	}

	public Short getSexFirst() {
		return sexFirst;
	}

	public Short getWithParent() {
		return withParent;
	}

	public void setAreaLove(Short areaLove) {
		this.areaLove = areaLove;
	}

	public void setBodyPart(Short bodyPart) {
		this.bodyPart = bodyPart;
	}

	public void setNeedKids(Short needKids) {
		this.needKids = needKids;
	}

	/**
	 * As a Short code, the value is capped at 32767. A null leaves the answer unset rather than
	 * zero.
	 */
	public void setSexFirst(Short sexFirst) {
		this.sexFirst = sexFirst;
	}

	public void setWithParent(Short withParent) {
		this.withParent = withParent;
	}
}
