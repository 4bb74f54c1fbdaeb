/*
 * Full details of one group: everything in GroupBaseData plus a membership flag, a last-modified
 * Calendar and the member list. Its toString nests the output of both parent classes.
 */
package com.ixvodex.hissian.result;

import java.util.Calendar;
import java.util.List;

/**
 * 群详细信息
 *
 */
public class GroupDetailData extends GroupBaseData {

	
	private static final long serialVersionUID = 1L;
	/**
	 * Starts at 0, not null, so getIsGroupMember returns 0 until it is set. The other fields in
	 * this class start as null.
	 */
	private Integer isGroupMember = 0;
	/**最后修改时间戳*/
	private Calendar timetag;
	/**群成员*/
	private List<UserData> members;
	
	
	public Integer getIsGroupMember() {
		return isGroupMember;
	}
	public List<UserData> getMembers() {
		return members;
	}
	public Calendar getTimetag() {
		return timetag;
	}
	public void setIsGroupMember(Integer isGroupMember) {
		this.isGroupMember = isGroupMember;
	}
	public void setMembers(List<UserData> members) {
		this.members = members;
	}
	public void setTimetag(Calendar timetag) {
		this.timetag = timetag;
	}
	/**
	 * Calls GroupBaseData.toString, which itself appends BaseData's, so the output nests three
	 * levels of brackets.
	 */
	@Override
	public String toString() {
		return "GroupDetailData [timetag=" + timetag + ", members=" + members
				+ ", toString()=" + super.toString() + "]";
	}
	
	
}
