/*
 * Extends Base with follow counts, a friend list and a sync time. The one-argument constructor
 * sets only the inherited isExpired flag, so friends and syncTime stay null and both counts stay 0
 * until their setters run. As in FollowData, toString prints only isSuccess and desc separated by
 * a tab, not the list or the counts.
 */
package com.ixvodex.hissian.result;

import java.util.List;

/**
 * 好友数据
 *
 */
public class FriendData extends Base {
	
	private static final long serialVersionUID = 1L;
	/** 我的关注数*/
	private int myFollowCount;
	/** 关注我的数目*/
	private int followMeCount;
	/** 好友列表*/
	private List<UserData> friends;
	/** 最后一条群消息或好友消息同步时间*/
	private SyncTimeData syncTime;
	
	public FriendData(){
		
	}
	
	public FriendData(boolean isExpired) {
		this.isExpired = isExpired;
	}

	public int getFollowMeCount() {
		return followMeCount;
	}
	public List<UserData> getFriends() {
		return friends;
	}
	public int getMyFollowCount() {
		return myFollowCount;
	}

	public SyncTimeData getSyncTime() {
		return syncTime;
	}

	public void setFollowMeCount(int followMeCount) {
		this.followMeCount = followMeCount;
	}

	public void setFriends(List<UserData> friends) {
		this.friends = friends;
	}
	
	public void setMyFollowCount(int myFollowCount) {
		this.myFollowCount = myFollowCount;
	}

	public void setSyncTime(SyncTimeData syncTime) {
		this.syncTime = syncTime;
	}

	@Override
	public String toString() {
		return new StringBuilder().append(isSuccess).append("\t").append(desc).toString();
	}
}
