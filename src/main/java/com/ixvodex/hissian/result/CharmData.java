package com.ixvodex.hissian.result;

import java.io.Serializable;

/**
 * Serializable entry for one user's charm standing: profile fields (id, name, sex, age, photo,
 * astrology, vocation), a charms total with its ranking and title, and two flags. It does not
 * extend Base, so it carries no status of its own.
 */
public class CharmData implements Serializable{
	private static final long serialVersionUID = 1L;
	private Integer id;				
	private String name;			
	private String sex;				
	private Integer age;		
	private String photo;
	/**
	 * astrology is an Integer and vocation a Short; both are stored exactly as given, with no
	 * range check.
	 */
	private Integer astrology;
	private Integer charms;
	private Integer ranking;
	private String charmTitle;
	/**
	 * Both boolean flags default to false. They are read through isMultiPhotos and isVip, so bean
	 * introspection names the second property vip.
	 */
	private boolean multiPhotos;	
	private boolean isVip;
	private Short vocation;
	
	public Integer getAge() {
		return age;
	}
	public Integer getAstrology() {
		return astrology;
	}
	public String getCharmTitle() {
		return charmTitle;
	}
	public Integer getCharms() {
		return charms;
	}
	public Integer getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPhoto() {
		return photo;
	}
	public Integer getRanking() {
		return ranking;
	}
	public String getSex() {
		return sex;
	}
	public Short getVocation() {
		return vocation;
	}
	public boolean isMultiPhotos() {
		return multiPhotos;
	}
	public boolean isVip() {
		return isVip;
	}
	public void setAge(Integer age) {
		this.age = age;
	}
	public void setAstrology(Integer astrology) {
		this.astrology = astrology;
	}
	public void setCharmTitle(String charmTitle) {
		this.charmTitle = charmTitle;
	}
	public void setCharms(Integer charms) {
		this.charms = charms;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setMultiPhotos(boolean multiPhotos) {
		this.multiPhotos = multiPhotos;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setRanking(Integer ranking) {
		this.ranking = ranking;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}
	public void setVocation(Short vocation) {
		this.vocation = vocation;
	}

}
