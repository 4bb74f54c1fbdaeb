/*
 * Serializable block of five fields used as the leobud part of FileParam: four Short codes for
 * age, education, stature and monthly pay, plus a province string.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

public class LeobudFileParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 年龄
	 */
	private Short age;
	
	/**
	 * 学历
	 */
	private Short education;
	
	/**
	 * 省份
	 */
	private String prov;
	
	/**
	 * 身高
	 */
	private Short stature;
	
	/**
	 * 月工资
	 */
	private Short workMoney;

	public Short getAge() {
		return age;
	}

	public Short getEducation() {
		return education;
	}

	public String getProv() {
		return prov;
	}

	public Short getStature() {
		return stature;
	}

	public Short getWorkMoney() {
		return workMoney;
	}

	public void setAge(Short age) {
		this.age = age;
	}

	public void setEducation(Short education) {
		this.education = education;
	}

	public void setProv(String prov) {
		this.prov = prov;
	}

	/**
	 * Because stature is a Short, values above 32767 cannot be stored, and no conversion is done
	 * here.
	 */
	public void setStature(Short stature) {
		this.stature = stature;
	}

	public void setWorkMoney(Short workMoney) {
		this.workMoney = workMoney;
	}
}
