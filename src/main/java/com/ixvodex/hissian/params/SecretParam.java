/*
 * Holds a post as content text, a contentType, media and picture strings and a timespan, on top of
 * what BaseLatlngParam declares; it adds nothing beyond accessors.
 */
package com.ixvodex.hissian.params;

/**
 * 公开密聊
 * 
 */
public class SecretParam extends BaseLatlngParam {
	private static final long serialVersionUID = 1L;
	private String content;
	private String contentType;
	private String media;
	private String picture;
	/**
	 * Boxed Double with no default, so an unset timespan is null and unboxing it would throw.
	 */
	private Double timespan;

	public String getContent() {
		return content;
	}

	public String getContentType() {
		return contentType;
	}

	public String getMedia() {
		return media;
	}

	public String getPicture() {
		return picture;
	}

	public Double getTimespan() {
		return timespan;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setMedia(String media) {
		this.media = media;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setTimespan(Double timespan) {
		this.timespan = timespan;
	}

}
