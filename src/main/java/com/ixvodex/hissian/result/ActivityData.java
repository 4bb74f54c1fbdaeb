/*
 * Response object for one activity post that extends Base, so it carries the isSuccess, isExpired
 * and desc status alongside the poster's profile, the post content, several counters, and lists of
 * pictures and likers. Both lists start null. addPicture and addLikeUser create them on first use,
 * while setPictures and setLikeUser replace them outright. Readers must treat a null list as
 * empty.
 */
package com.ixvodex.hissian.result;

import java.util.ArrayList;
import java.util.List;

public class ActivityData extends Base  {
	private static final long serialVersionUID = 1L;
	
	private Integer id;
	
	private String sex;
	private Integer userId;
	private String userName;
	private String photo;
	private String timetag;
	private Integer userType;
	/**
	 * Read through isVip and written through setVip, so bean introspection names this property vip
	 * rather than isVip.
	 */
	private boolean isVip;
	
	private String content;
	private List<ActPictureData> pictures;
	private Integer likeCount;
	private String distance;
	private Integer commCount;
	private Integer browes;
	private List<String> likeUser;
	private boolean iLiked;
	private String type;
	
	private Long time;
	
	/**
	 * Appends one liker photo string and creates the list on the first call; repeated values are
	 * not filtered, so the same photo can appear twice.
	 */
	public void addLikeUser(String photo) {
		if(likeUser == null)
			likeUser = new ArrayList<String>();
		likeUser.add(photo);
	}
	
	/**
	 * Appends pictures in call order and creates the list on the first call; there is no duplicate
	 * or null check.
	 */
	public void addPicture(ActPictureData data) {
		if(pictures == null)
			pictures = new ArrayList<ActPictureData>();
		pictures.add(data);
	}
	
	public Integer getBrowes() {
		return browes;
	}
	public Integer getCommCount() {
		return commCount;
	}
	public String getContent() {
		return content;
	}
	public String getDistance() {
		return distance;
	}
	public Integer getId() {
		return id;
	}
	public Integer getLikeCount() {
		return likeCount;
	}
	/**
	 * Returns the live list, or null if nothing was added or set; changes made through it affect
	 * this object.
	 */
	public List<String> getLikeUser() {
		return likeUser;
	}
	public String getPhoto() {
		return photo;
	}
	public List<ActPictureData> getPictures() {
		return pictures;
	}
	public String getSex() {
		return sex;
	}
	public Long getTime() {
		return time;
	}
	public String getTimetag() {
		return timetag;
	}
	
	public String getType() {
		return type;
	}

	public Integer getUserId() {
		return userId;
	}
	

	public String getUserName() {
		return userName;
	}

	public Integer getUserType() {
		return userType;
	}
	public boolean isVip() {
		return isVip;
	}
	public boolean isiLiked() {
		return iLiked;
	}
	public void setBrowes(Integer browes) {
		this.browes = browes;
	}
	public void setCommCount(Integer commCount) {
		this.commCount = commCount;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setLikeCount(Integer likeCount) {
		this.likeCount = likeCount;
	}
	public void setLikeUser(List<String> likeUser) {
		this.likeUser = likeUser;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setPictures(List<ActPictureData> pictures) {
		this.pictures = pictures;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setTime(Long time) {
		this.time = time;
	}
	public void setTimetag(String timetag) {
		this.timetag = timetag;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public void setUserType(Integer userType) {
		this.userType = userType;
	}
	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}
	public void setiLiked(boolean iLiked) {
		this.iLiked = iLiked;
	}

	/**
	 * Prints only the inherited success flag and desc and no post fields, e.g. "true", a tab and
	 * "null" for a fresh object.
	 */
	@Override
	public String toString() {
		return isSuccess+"\t"+desc;
	}
	
}
