/*
 * Carries a profile-edit request as a serializable bean: name, sign and an audio reference as
 * strings, and five profile attributes plus favorite as Short codes. All fields start null, so any
 * field not set reads back as null.
 */
package com.ixvodex.hissian.params;

import java.io.Serializable;

/**
 * 修改用户(资料)参数
 * 
 */
public class UserDetailParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name; // 姓名
	/**
	 * Short codes whose meanings lie outside this class; nothing here limits them beyond the Short
	 * range of -32768 to 32767.
	 */
	private Short vocation; // 职业
	private Short education; // 教育程度
	private Short marital; // 婚恋状态
	private Short interest; // 兴趣
	private Short character; // 性格
	private String audio; // 声音文件
	private String sign; // 签名
	private Short favorite; // 是否收藏

	public String getAudio() {
		return audio;
	}

	public Short getCharacter() {
		return character;
	}

	public Short getEducation() {
		return education;
	}

	public Short getFavorite() {
		return favorite;
	}

	public Short getInterest() {
		return interest;
	}

	public Short getMarital() {
		return marital;
	}

	public String getName() {
		return name;
	}

	public String getSign() {
		return sign;
	}

	public Short getVocation() {
		return vocation;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public void setCharacter(Short character) {
		this.character = character;
	}

	public void setEducation(Short education) {
		this.education = education;
	}

	public void setFavorite(Short favorite) {
		this.favorite = favorite;
	}

	public void setInterest(Short interest) {
		this.interest = interest;
	}

	public void setMarital(Short marital) {
		this.marital = marital;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setVocation(Short vocation) {
		this.vocation = vocation;
	}

	@Override
	public String toString() {
		// Prints eight of the nine fields; favorite is not included, so it never shows in this
		// text.
		return "UserDetailParam [name=" + name + ", vocation=" + vocation + ", education=" + education + ", marital="
				+ marital + ", interest=" + interest + ", character=" + character + ", audio=" + audio + ", sign="
				+ sign + "]";
	}

}
