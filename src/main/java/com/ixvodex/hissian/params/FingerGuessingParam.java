/*
 * Serializable request for opening a finger-guessing round, carrying the gesture code, an id, the
 * scene it belongs to and a notice text.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class FingerGuessingParam implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 公告
	 */
	private String comment = "xxx发起了一局猜拳游戏，下注yyy金币，并说：老子赌术无人能及，不服来战！";
	
	private Integer gesture;
	
	private Integer id;

	private String sceneObjId;
	
	private Integer sceneType;

	public String getComment() {
		return comment;
	}

	public Integer getGesture() {
		return gesture;
	}

	public Integer getId() {
		return id;
	}

	public String getSceneObjId() {
		return sceneObjId;
	}

	public Integer getSceneType() {
		return sceneType;
	}

	/**
	 * Replaces the default notice entirely. The default text contains the literal markers xxx and
	 * yyy, which this class never fills in.
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setGesture(Integer gesture) {
		this.gesture = gesture;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setSceneObjId(String sceneObjId) {
		this.sceneObjId = sceneObjId;
	}

	public void setSceneType(Integer sceneType) {
		this.sceneType = sceneType;
	}
}
