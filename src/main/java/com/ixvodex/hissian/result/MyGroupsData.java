/*
 * The groups a user has joined: a list of GroupBaseData, a SyncTimeData and the maximum number of
 * groups the user may create. It carries these on top of BaseData's fields.
 */
package com.ixvodex.hissian.result;

import java.util.List;

/**
 * 获取自己加入的群组
 */
public class MyGroupsData extends BaseData {

	
	private static final long serialVersionUID = 1L;
	/**
	 * SyncTimeData that comes with the result; it is null until set.
	 */
	private SyncTimeData syncTime;
	/** 该用户最多能创建的群数量 */
	private Integer maxAllowedCreateGroupCount = 2;
	/**用户已加入的群的数组*/
	private List<GroupBaseData> groupDatas;
	
	/**
	 * Leaves groupDatas and syncTime null, but maxAllowedCreateGroupCount keeps its field default
	 * of 2.
	 */
	public MyGroupsData() {
		super();
	}
	
	
	/**
	 * Passes the success flag to BaseData. The group-count limit is still 2 unless it is changed.
	 */
	public MyGroupsData(boolean isSucc) {
		super(isSucc);
	}


	public List<GroupBaseData> getGroupDatas() {
		return groupDatas;
	}
	
	/**
	 * Returns 2 unless setMaxAllowedCreateGroupCount has been called, and returns null if it was
	 * given null.
	 */
	public Integer getMaxAllowedCreateGroupCount() {
		return maxAllowedCreateGroupCount;
	}
	
	public SyncTimeData getSyncTime() {
		return syncTime;
	}
	
	
	public void setGroupDatas(List<GroupBaseData> groupDatas) {
		this.groupDatas = groupDatas;
	}
	
	public void setMaxAllowedCreateGroupCount(Integer maxAllowedCreateGroupCount) {
		this.maxAllowedCreateGroupCount = maxAllowedCreateGroupCount;
	}

	public void setSyncTime(SyncTimeData syncTime) {
		this.syncTime = syncTime;
	}


	/**
	 * Prints syncTime, the group list and the limit, then appends BaseData's toString.
	 */
	@Override
	public String toString() {
		return "MyGroupsData [syncTime=" + syncTime
				+ ", groupDatas=" + groupDatas
				+ ", maxAllowedCreateGroupCount=" + maxAllowedCreateGroupCount
				+ ", toString()=" + super.toString() + "]";
	}
	
	
}
