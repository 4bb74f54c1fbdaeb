/*
 * Holds one secret post as a serializable result object built on Base: its author id, type, media
 * and text content, a timetag, counters for comments, likes, favorites and browses, and location
 * fields. Comments on the post are collected in a list that addCommData creates lazily on first
 * use, so the list is null until something is added or setCommDatas supplies one. Every counter is
 * a boxed Integer, so an unset counter reads as null rather than zero.
 */
package com.ixvodex.hissian.result;

import java.util.ArrayList;
import java.util.List;

public class SecretData extends Base {

	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private Integer userId;
	private Integer type;
	private Double timespan;
	private String media;
	private String content;
	private Long timetag;
	private Integer comments;
	private Integer likes;
	private Integer favorites;
	private String picture;
	private String province;
	private String city;
	private Integer browse;
	/**
	 * Stays null until addCommData or setCommDatas is called; readers must handle null as well as
	 * an empty list.
	 */
	private List<SecretCommData> commDatas;
	
	/**
	 * Creates the list on the first call, then appends; adding three comments in a row gives a
	 * list of size 3 in insertion order, and a null argument is stored as a null element.
	 */
	public void addCommData(SecretCommData commData){
		if(commDatas == null)commDatas = new ArrayList<SecretCommData>();
		commDatas.add(commData);
	}

	public Integer getBrowse() {
		return browse;
	}

	public String getCity() {
		return city;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this object.
	 */
	public List<SecretCommData> getCommDatas() {
		return commDatas;
	}

	public Integer getComments() {
		return comments;
	}

	public String getContent() {
		return content;
	}

	public Integer getFavorites() {
		return favorites;
	}

	public Integer getId() {
		return id;
	}

	public Integer getLikes() {
		return likes;
	}

	public String getMedia() {
		return media;
	}

	public String getPicture() {
		return picture;
	}

	public String getProvince() {
		return province;
	}

	public Double getTimespan() {
		return timespan;
	}

	public Long getTimetag() {
		return timetag;
	}

	public Integer getType() {
		return type;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setBrowse(Integer browse) {
		this.browse = browse;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Keeps the given reference; later addCommData calls append into that same list, and passing
	 * null makes the next add start a fresh ArrayList.
	 */
	public void setCommDatas(List<SecretCommData> commDatas) {
		this.commDatas = commDatas;
	}

	public void setComments(Integer comments) {
		this.comments = comments;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFavorites(Integer favorites) {
		this.favorites = favorites;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setLikes(Integer likes) {
		this.likes = likes;
	}

	public void setMedia(String media) {
		this.media = media;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setTimespan(Double timespan) {
		this.timespan = timespan;
	}

	public void setTimetag(Long timetag) {
		this.timetag = timetag;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
