/*
 * Serializable record for one picture, holding two image strings, a description, an id and an
 * isNew marker; ActivityData collects these through addPicture. Every constructor except the
 * no-argument one fills midPic, and whatever a constructor does not take stays null until its
 * setter runs.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class ActPictureData implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private String bigPic ;
	private String midPic ;
	/**
	 * Only shares its name with Base.desc: this class does not extend Base and has no status
	 * fields.
	 */
	private String desc;
	private Integer isNew;
	public ActPictureData() {
		super();
	}
	public ActPictureData(Integer id, String midPic) {
		super();
		this.id = id;
		this.midPic = midPic;
	}
	public ActPictureData(String midPic) {
		super();
		this.midPic = midPic;
	}
	public ActPictureData(String midPic, Integer isNew) {
		super();
		this.midPic = midPic;
		this.isNew = isNew;
	}
	
	public String getBigPic() {
		return bigPic;
	}
	public String getDesc() {
		return desc;
	}
	public Integer getId() {
		return id;
	}
	public Integer getIsNew() {
		return isNew;
	}
	public String getMidPic() {
		return midPic;
	}
	public void setBigPic(String bigPic) {
		this.bigPic = bigPic;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIsNew(Integer isNew) {
		this.isNew = isNew;
	}
	public void setMidPic(String midPic) {
		this.midPic = midPic;
	}
	
}
