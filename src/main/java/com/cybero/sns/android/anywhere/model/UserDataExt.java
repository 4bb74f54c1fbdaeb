/*
 * Extends UserData with contact and chat details such as phone, chat status and an id-check flag.
 * copyFrom pulls base profile properties from another UserData into this one and leaves the added
 * fields untouched; toString prints only the added fields.
 */
package com.cybero.sns.android.anywhere.model;

import com.ixvodex.hissian.result.UserData;

public final class UserDataExt extends UserData{
	
	/**
	 * visitorCount, registerTime, loginTime, clearChatTime and checked have no setters in this
	 * class, so here they keep their defaults and appear only in toString.
	 */
	private String visitorCount;
	private String phone;
	private String registerTime;
	private String loginTime;
	private int chatStatus;
	private String clearChatTime;
	private boolean checked;
	private boolean idChecked;
	
	public final void setChatStatus(int chatStatus) {
		this.chatStatus = chatStatus;
	}
	
	/**
	 * 复制用户数据 
	 * @param userData
	 */
	public final void copyFrom(UserData userData)
	{
		// A null source is ignored, leaving this object unchanged.
		if(userData != null)
		{
			// Exactly these seventeen base properties are copied, each through its getter and
			// setter.
			setId(userData.getId());
			setName(userData.getName());
			setPhoto(userData.getPhoto());
			setRemark(userData.getRemark());
			setRelation(userData.getRelation());
			setRecvMsg(userData.getRecvMsg());
			setSex(userData.getSex());
			setVip(userData.isVip());
			setAdmin(userData.getAdmin());
			setAge(userData.getAge());
			setAstrology(userData.getAstrology());
			setBirthday(userData.getBirthday());
			setCharms(userData.getCharms());
			setCoin(userData.getCoin());
			setCity(userData.getCity());
			setCollege(userData.getCollege());
			setCompany(userData.getCompany());
		}
	}
	
	public final void setIdChecked(boolean idChecked){
		this.idChecked = idChecked;
	}
	
	public final boolean isIdChecked(){
		return idChecked;
	}
	
	public final int getChatStatus(){
		return chatStatus;
	}
	
	public final String getPhone(){
		return phone;
	}
	
	/**
	 * Prints only fields declared here, none of UserData's; a new instance gives
	 * visitorCount=null, chatStatus=0, checked=false and so on.
	 */
	@Override
	public final String toString() {
		return "UserDataExt [visitorCount=" + visitorCount + ", phone="
				+ phone + ", registerTime=" + registerTime + ", loginTime="
				+ loginTime + ", chatStatus=" + chatStatus
				+ ", clearChatTime=" + clearChatTime + ", checked=" + checked
				+ ", idChecked=" + idChecked + "]";
	}
}
