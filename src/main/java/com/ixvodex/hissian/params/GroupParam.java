/*
 * Serializable group request that adds a group id, an array of user ids, a total and a time string
 * to the fields inherited from BaseParam.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;
import java.util.Arrays;

public class GroupParam extends BaseParam implements Serializable{

	private static final long serialVersionUID = 1L;

	private Integer groupId;
	
	private Integer[] userIds;
	
	private Integer total;
	
	private String time;

	public Integer getGroupId() {
		return groupId;
	}

	public String getTime() {
		return time;
	}

	public Integer getTotal() {
		return total;
	}

	public Integer[] getUserIds() {
		return userIds;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public void setUserIds(Integer[] userIds) {
		this.userIds = userIds;
	}
	
	/**
	 * Arrays.toString prints the ids as values rather than as an array reference. The inherited
	 * toString output is appended inside the closing bracket.
	 */
	@Override
	public String toString() {
		return "GroupParam [groupId=" + groupId + ", userIds="
				+ Arrays.toString(userIds) + ", total=" + total + ", time="
				+ time + ", toString()=" + super.toString() + "]";
	}
}
