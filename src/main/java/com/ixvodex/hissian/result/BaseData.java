/*
 * Common response envelope that extends Base with a result string, an error code, two timestamps
 * and optional photo and id fields. Every path that stores the failure constant also clears
 * isSuccess. Storing success never sets isSuccess back to true, so the string and the flag stay in
 * step in one direction only. getResult reports success when no result was ever stored.
 */
package com.ixvodex.hissian.result;

/**
 * 基础返回数据
 */
public class BaseData extends Base {
	private static final long serialVersionUID = 1L;
	/**
	 * Only an exact equals match with failure clears isSuccess; any other string, including one
	 * that differs only in case, leaves the flag unchanged.
	 */
	public static final String success = "success";
	public static final String failure = "failure";
	protected String result;
	protected Long time;
	protected Long time1;

	protected Integer errcode;

	// 其他参数
	protected String photo;
	protected Integer id;

	public BaseData() {

	}

	/**
	 * Writes isExpired directly instead of calling setExpired, so isSuccess keeps its default true
	 * even when the argument is true.
	 */
	public BaseData(boolean isExpired) {
		super();
		this.isExpired = isExpired;
	}

	/**
	 * result must not be null, because equals is called on it; any value other than failure leaves
	 * isSuccess true.
	 */
	public BaseData(String result, String desc) {
		this.result = result;
		if (result.equals(failure))
			this.isSuccess = false;
		this.desc = desc;
	}

	public Integer getErrcode() {
		return errcode;
	}

	public Integer getId() {
		return id;
	}

	public String getPhoto() {
		return photo;
	}

	/**
	 * Stores success into the field when it reads a null result, so after any call to get the
	 * field is no longer null.
	 */
	public String getResult() {
		if (result == null)
			result = success;
		return result;
	}

	public Long getTime() {
		return time;
	}

	public Long getTime1() {
		return time1;
	}

	public void setErrcode(Integer errcode) {
		this.errcode = errcode;
	}

	/**
	 * Sets all three failure markers at once, without the null risk of calling equals on a
	 * caller's string.
	 */
	public void setFailResult(String desc) {
		this.result = failure;
		this.desc = desc;
		this.isSuccess = false;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setResult(String result) {
		if (result.equals(failure))
			this.isSuccess = false;
		this.result = result;
	}

	public void setResults(String result, String desc) {
		this.result = result;
		this.desc = desc;
		if (result.equals(failure))
			this.isSuccess = false;
	}

	public void setResults(String result, String desc, Integer errcode) {
		this.result = result;
		this.desc = desc;
		this.errcode = errcode;
		if (result.equals(failure))
			this.isSuccess = false;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public void setTime1(Long time1) {
		this.time1 = time1;
	}

	@Override
	public String toString() {
		return "BaseData [result=" + result + ", time=" + time + ", time1=" + time1 + ", errcode=" + errcode
				+ ", photo=" + photo + ", id=" + id + ", toString()=" + super.toString() + "]";
	}

}
