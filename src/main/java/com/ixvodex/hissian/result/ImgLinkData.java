/*
 * Serializable description of an image link: image URL, target href, type, sort order and valid
 * flag, read and written through accessors.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * 图片链接
 */
public class ImgLinkData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String href;
	private String imgUrl;
	/**
	 * Sort and valid are boxed Integers, so a list sorted on getSort must handle null entries.
	 */
	private Integer sort;
	private String type;
	private Integer valid;
	
	
	public String getHref() {
		return this.href;
	}
	public String getImgUrl() {
		return this.imgUrl;
	}
	public Integer getSort() {
		return this.sort;
	}
	public String getType() {
		return this.type;
	}
	public Integer getValid() {
		return this.valid;
	}
	
	
	public void setHref(String href) {
		this.href = href;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setValid(Integer valid) {
		this.valid = valid;
	}
	
	
	/**
	 * Prints imgUrl before href, an order that differs from the field order, and does not include
	 * any parent class output.
	 */
	@Override
	public String toString() {
		return "ImgLinkData [imgUrl=" + imgUrl + ", href=" + href + ", type="
				+ type + ", sort=" + sort + ", valid=" + valid + "]";
	}
	
	
	
	
}
