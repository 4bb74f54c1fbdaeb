/*
 * A BaseData result that wraps a list of GroupStaticsData entries returned by a group search.
 */
package com.ixvodex.hissian.result;

import java.util.List;

/**
 * 获取检索群组列表返回数据
 *
 */
public class GroupListData extends BaseData {

	
	private static final long serialVersionUID = 1L;
	
	public GroupListData() {
		super();
	}
	
	/**
	 * Passes the success flag straight to BaseData's constructor.
	 */
	public GroupListData(boolean isSucc) {
		super(isSucc);
	}
	
	private List<GroupStaticsData> groupDatas;

	
	public List<GroupStaticsData> getGroupDatas() {
		return groupDatas;
	}
	

	public void setGroupDatas(List<GroupStaticsData> groupDatas) {
		this.groupDatas = groupDatas;
	}

	
   /**
    * Prints the object's hashCode instead of calling the parent's toString, so BaseData's fields
    * do not appear here.
    */
   @Override
	public String toString() {
		return "GroupListData [groupDatas=" + groupDatas + ", hashCode()="
				+ hashCode() + "]";
	}



	
	
}
