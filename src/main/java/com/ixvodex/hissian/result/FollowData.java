/*
 * Extends Base with two follow counts, which default to 0. isExpired returns the inherited
 * isExpired field as is. toString prints only isSuccess and desc separated by a tab, so the counts
 * never appear in logs.
 */
package com.ixvodex.hissian.result;

/**
 * 关注数据
 * 
 */
public class FollowData extends Base {

	private static final long serialVersionUID = 1L;
	/** 我的关注数*/
	private int myFollow;
	/** 关注我的数目*/
	private int folloMe;
	
	public int getFolloMe() {
		return folloMe;
	}
	public int getMyFollow() {
		return myFollow;
	}
	@Override
	public boolean isExpired() {
		return isExpired;
	}
	public void setFolloMe(int folloMe) {
		this.folloMe = folloMe;
	}
	public void setMyFollow(int myFollow) {
		this.myFollow = myFollow;
	}
	
	@Override
	public String toString() {
		return new StringBuilder().append(isSuccess).append("\t").append(desc).toString();
	}
}
