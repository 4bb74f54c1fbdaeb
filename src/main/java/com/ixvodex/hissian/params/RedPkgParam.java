/*
 * Serializable red-packet request holding a type code, a users count, a coins amount, a scene
 * type, a scene object id and a comment.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class RedPkgParam implements Serializable{

	private static final long serialVersionUID = 1L;

	private Integer type;

	/**
	 * Integer count named users. No check ties it to coins, so zero or negative values are stored
	 * as given.
	 */
	private Integer users;
	
	private Integer coins;
	
	private Integer sceneType;
	
	private String sceneObjId;
	
	private String comment;

	public Integer getCoins() {
		return coins;
	}

	public String getComment() {
		return comment;
	}

	public String getSceneObjId() {
		return sceneObjId;
	}

	public Integer getSceneType() {
		return sceneType;
	}

	public Integer getType() {
		return type;
	}

	public Integer getUsers() {
		return users;
	}

	public void setCoins(Integer coins) {
		this.coins = coins;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSceneObjId(String sceneObjId) {
		this.sceneObjId = sceneObjId;
	}

	public void setSceneType(Integer sceneType) {
		this.sceneType = sceneType;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUsers(Integer users) {
		this.users = users;
	}

	/**
	 * Prints all six fields, with the comment included as raw text.
	 */
	@Override
	public String toString() {
		return "RedPkgParam [type=" + type + ", users=" + users + ", coins="
				+ coins + ", sceneType=" + sceneType + ", sceneObjId="
				+ sceneObjId + ", comment=" + comment + "]";
	}
}
