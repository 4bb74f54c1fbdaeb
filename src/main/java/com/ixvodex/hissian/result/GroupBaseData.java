/*
 * Holds the group fields shared by group results: name, description, chat group id, current and
 * maximum member counts, the owner's UserData, picture version, label id and do-not-disturb flag.
 * GroupDetailData and GroupStaticsData both extend it, and their toString methods chain into this
 * one, which in turn appends BaseData's toString.
 */
package com.ixvodex.hissian.result;

/**
 * 群基础数据，注：群成员列表、详细信息等不在该类包括，分别用相关的类存放
 *
 */
public class GroupBaseData extends BaseData {

	
	/**
	 * The fields below are boxed types that start as null. A receiver must handle null for any
	 * field the sender left unset.
	 */
	private static final long serialVersionUID = 1L;
	/**群组名称*/
	private String grpName;
	/**群组描述*/
	private String grpDesc;
	/**环信群组ID*/
	private String easemobGrpId;
	
	/**当前成员数量*/
	private Integer curMemCount;
	/**最大成员数量*/
	private Integer maxMemCount;
	/**群主数据*/
	private UserData adminUser;
	
	/**群头像版本号*/
	private Integer picChange; 
	/**群标签ID*/
	private Integer type;
	/**消息免打扰标志*/
	private Integer msgDistrub;
	
	
	/**
	 * Returns the stored UserData reference itself, so changes made through it are visible in this
	 * object.
	 */
	public UserData getAdminUser() {
		return adminUser;
	}
	public Integer getCurMemCount() {
		return curMemCount;
	}
	public String getEasemobGrpId() {
		return easemobGrpId;
	}
	public String getGrpDesc() {
		return grpDesc;
	}
	public String getGrpName() {
		return grpName;
	}
	/**
	 * Nothing here compares maxMemCount with curMemCount. Any limit check happens wherever these
	 * values are set or read.
	 */
	public Integer getMaxMemCount() {
		return maxMemCount;
	}
	public Integer getMsgDistrub() {
		return msgDistrub;
	}
	public Integer getPicChange() {
		return picChange;
	}
	public Integer getType() {
		return type;
	}
	public void setAdminUser(UserData adminUser) {
		this.adminUser = adminUser;
	}
	public void setCurMemCount(Integer curMemCount) {
		this.curMemCount = curMemCount;
	}
	/**
	 * The parameter is named groupId but it sets easemobGrpId.
	 */
	public void setEasemobGrpId(String groupId) {
		this.easemobGrpId = groupId;
	}
	public void setGrpDesc(String grpDesc) {
		this.grpDesc = grpDesc;
	}
	public void setGrpName(String grpName) {
		this.grpName = grpName;
	}
	public void setMaxMemCount(Integer maxMemCount) {
		this.maxMemCount = maxMemCount;
	}
	public void setMsgDistrub(Integer msgDistrub) {
		this.msgDistrub = msgDistrub;
	}
	public void setPicChange(Integer picChange) {
		this.picChange = picChange;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	
	/**
	 * The output includes adminUser through UserData's own toString and ends with BaseData's
	 * toString.
	 */
	@Override
	public String toString() {
		return "GroupBaseData [grpName=" + grpName + ", grpDesc=" + grpDesc
				+ ", easemobGrpId=" + easemobGrpId + ", curMemCount="
				+ curMemCount + ", maxMemCount=" + maxMemCount + ", adminUser="
				+ adminUser + ", picChange=" + picChange + ", type=" + type
				+ ", toString()=" + super.toString() + "]";
	}
	
	
}
