/*
 * One finger-guess history record holding an id, a timetag, a result and two comments. The
 * five-argument constructor fills every field in that order; the no-argument constructor leaves
 * them all null. Because the fields are boxed, a missing timetag or result reads as null rather
 * than 0, and callers that unbox them must check for null first.
 */
package com.ixvodex.hissian.result;

import java.io.Serializable;

public class FingerGuessingDetailItem implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private Long timetag;
	private Integer result;
	private String comment1;
	private String comment2;
	public FingerGuessingDetailItem() {
	}
	public FingerGuessingDetailItem(Integer id, Long timetag,
			Integer result, String comment1, String comment2) {
		this.id = id;
		this.timetag = timetag;
		this.result = result;
		this.comment1 = comment1;
		this.comment2 = comment2;
	}
	public String getComment1() {
		return comment1;
	}
	public String getComment2() {
		return comment2;
	}
	public Integer getId() {
		return id;
	}
	public Integer getResult() {
		return result;
	}
	public Long getTimetag() {
		return timetag;
	}
	public void setComment1(String comment1) {
		this.comment1 = comment1;
	}
	public void setComment2(String comment2) {
		this.comment2 = comment2;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setResult(Integer result) {
		this.result = result;
	}
	public void setTimetag(Long timetag) {
		this.timetag = timetag;
	}
	@Override
	public String toString() {
		return "FingerGuessingDetailItem [id=" + id + ", timetag=" + timetag + ", result=" + result + ", comment1=" + comment1 + ", comment2=" + comment2 + "]";
	}
}
