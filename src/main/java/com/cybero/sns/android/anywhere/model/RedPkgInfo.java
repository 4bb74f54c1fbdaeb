/*
 * Adds scene type, coin count, scene id and message to RedPkgBaseData; this class gives setters
 * only for scene type and message, and defines no getters. sceneType and coinCount start at -1,
 * sceneObjId empty.
 */
package com.cybero.sns.android.anywhere.model;

import com.ixvodex.hissian.result.RedPkgBaseData;

/**
 * 红色礼包基类实体类
 */
public final class RedPkgInfo extends RedPkgBaseData{

	/** 
	 * 场景类型
	 */
	private int sceneType = -1;
	
	/**
	 * 金币数量
	 */
	private int coinCount = -1;
	
	/**
	 * 场景id
	 */
	private String sceneObjId = "";
	
	/**
	 * 消息
	 */
	private String message;
	
	public final void setSceneType(int sceneType) {
		this.sceneType = sceneType;
	}
	
	/**
	 * 消息字段
	 * 
	 * @param message
	 */
	public final void setMessage(String message) {
		this.message = message;
	}
	
	
}
