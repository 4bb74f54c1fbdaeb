/*
 * Returns share results: three Integer counters plus a list of pictures built from (id, picture)
 * pairs. The list is created lazily by addPicture, and toString reports only the inherited success
 * flag and description.
 */
package com.ixvodex.hissian.result;

import java.util.ArrayList;
import java.util.List;

public class ShareData extends BaseData {
	private static final long serialVersionUID = 1L;
	private Integer sina;
	private Integer tencent;
	private Integer tenWeibo;
	private List<ActPictureData> pictures;
	public List<ActPictureData> getPictures() {
		return pictures;
	}
	/**
	 * Creates the list on the first call, then wraps the pair in an ActPictureData; two calls with
	 * the same id add two entries, because there is no duplicate check.
	 */
	public void addPicture(Integer id,String picture) {
		if(pictures == null){
			pictures = new ArrayList<ActPictureData>();
		}
		pictures.add(new ActPictureData(id, picture));
	}

	public Integer getSina() {
		return sina;
	}

	public void setSina(Integer sina) {
		this.sina = sina;
	}

	public Integer getTenWeibo() {
		return tenWeibo;
	}

	public void setTenWeibo(Integer tenWeibo) {
		this.tenWeibo = tenWeibo;
	}

	public Integer getTencent() {
		return tencent;
	}

	public void setTencent(Integer tencent) {
		this.tencent = tencent;
	}

	public void setPictures(List<ActPictureData> pictures) {
		this.pictures = pictures;
	}

	/**
	 * Prints only the inherited isSuccess and desc separated by a tab; the counters and pictures
	 * are left out.
	 */
	public String toString() {
		return isSuccess + "\t" + desc;
	}
}
