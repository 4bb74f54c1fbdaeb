package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 相册照片
 */
public class PhotoData implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String url;

	public PhotoData(String url) {
		this.url = url;
	}

	public PhotoData(Integer id, String url) {
		this.id = id;
		this.url = url;
	}

	public Integer getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
