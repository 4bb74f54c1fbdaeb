/*
 * Serializable per-group setting request holding a group id and an integer flag named msgDistrub.
 * Both are null when not set.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class GroupSettingParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Integer groupId;
	
	private Integer msgDistrub;

	public Integer getGroupId() {
		return groupId;
	}

	public Integer getMsgDistrub() {
		return msgDistrub;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	/**
	 * There is no range check: any Integer, including null, is stored as given.
	 */
	public void setMsgDistrub(Integer msgDistrub) {
		this.msgDistrub = msgDistrub;
	}
	
	@Override
	public String toString() {
		return "GroupSettingParam [groupId=" + groupId + ", msgDistrub="
				+ msgDistrub + "]";
	}
	
}
