/*
 * Carries the four counters for one secret, keyed by secretId, as a flat serializable record. All
 * values are boxed, so any counter may be null when the producer did not fill it.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class SecretStatData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Links these counters to a secret id; nothing here checks that the id exists.
	 */
	private Integer secretId;
	private Integer browses;
	private Integer comments;
	private Integer likes;
	private Integer favorites;
	
	public Integer getBrowses() {
		return browses;
	}
	public Integer getComments() {
		return comments;
	}
	public Integer getFavorites() {
		return favorites;
	}
	public Integer getLikes() {
		return likes;
	}
	public Integer getSecretId() {
		return secretId;
	}
	public void setBrowses(Integer browses) {
		this.browses = browses;
	}
	public void setComments(Integer comments) {
		this.comments = comments;
	}
	public void setFavorites(Integer favorites) {
		this.favorites = favorites;
	}
	public void setLikes(Integer likes) {
		this.likes = likes;
	}
	public void setSecretId(Integer secretId) {
		this.secretId = secretId;
	}
}
