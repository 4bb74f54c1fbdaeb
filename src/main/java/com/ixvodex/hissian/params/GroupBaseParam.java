/*
 * Serializable description of a chat group: the local group id, the matching Easemob group id,
 * display name, description, member cap, picture and member id list. Fields are read and written
 * directly. Nothing here checks that the member list stays within maxMemCount or that the two ids
 * refer to the same group.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;
import java.util.List;

public class GroupBaseParam implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 群组ID
	 */
	private Integer groupId;
	
	/**
	 * 环信群组id
	 */
	private String easemobGrpId;
	
	/**
	 * 群名称
	 */
	private String name;
	
	/**
	 * 群描述
	 */
	private String describe;
	
	/**
	 * 群成员最大数量
	 */
	private Integer maxMemCount;
	
	/**
	 * 群头像
	 */
	private String picture;
	
	/**
	 * 群成员
	 */
	private List<Integer> members;

	public String getDescribe() {
		return describe;
	}

	public String getEasemobGrpId() {
		return easemobGrpId;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public Integer getMaxMemCount() {
		return maxMemCount;
	}

	/**
	 * Returns the stored list reference, so edits a caller makes change this object. The value may
	 * be null.
	 */
	public List<Integer> getMembers() {
		return members;
	}

	public String getName() {
		return name;
	}

	public String getPicture() {
		return picture;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setEasemobGrpId(String easemobGrpId) {
		this.easemobGrpId = easemobGrpId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public void setMaxMemCount(Integer maxMemCount) {
		this.maxMemCount = maxMemCount;
	}

	public void setMembers(List<Integer> members) {
		this.members = members;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	/**
	 * The members list is printed through List.toString, so ids appear in brackets, e.g. [3, 7]; a
	 * null list prints as null.
	 */
	@Override
	public String toString() {
		return "GroupBaseParam [groupId=" + groupId + ", easemobGrpId="
				+ easemobGrpId + ", name=" + name + ", describe=" + describe
				+ ", maxMemCount=" + maxMemCount + ", picture=" + picture
				+ ", members=" + members + "]";
	}
	
}
