/*
 * Groups a sync timestamp with the list of groups, plus a limit on how many groups may be created,
 * which defaults to 2. The toString prints all three fields together with the superclass's string.
 */
package com.ixvodex.hissian.result;

import java.util.List;

public class SyncGroupData extends Base {
	private static final long serialVersionUID = 1L;
	private SyncTimeData syncTime;
	private List<GroupData> groups;
	/**
	 * Starts at 2 for every new instance; the setter accepts any value, including null.
	 */
	private Integer maxAllowedCreateGroupCount = 2;

	public List<GroupData> getGroups() {
		return groups;
	}

	public Integer getMaxAllowedCreateGroupCount() {
		return maxAllowedCreateGroupCount;
	}

	public SyncTimeData getSyncTime() {
		return syncTime;
	}

	public void setGroups(List<GroupData> groups) {
		this.groups = groups;
	}

	public void setMaxAllowedCreateGroupCount(
			Integer maxAllowedCreateGroupCount) {
		this.maxAllowedCreateGroupCount = maxAllowedCreateGroupCount;
	}

	public void setSyncTime(SyncTimeData syncTime) {
		this.syncTime = syncTime;
	}

	/**
	 * Concatenating the groups list calls toString on each GroupData, so a large list gives a long
	 * string.
	 */
	public String toString() {
		return "SyncGroupData [syncTime=" + syncTime + ", groups=" + groups
				+ ", maxAllowedCreateGroupCount=" + maxAllowedCreateGroupCount
				+ ", toString()=" + super.toString() + "]";
	}
}
