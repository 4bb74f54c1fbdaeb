package com.ixvodex.hissian.result;

/**
 * Base response that carries a college string and a company string.
 */
public class CollegeAndCompData extends Base{
	private static final long serialVersionUID = 1L;
	private String college;
	private String company;
	
	public CollegeAndCompData() {
		super();
	}
	/**
	 * Assigns isExpired directly rather than through setExpired, so isSuccess stays true even when
	 * the flag is true.
	 */
	public CollegeAndCompData(boolean isExpired) {
		super();
		this.isExpired = isExpired;
	}
	
	public String getCollege() {
		return college;
	}
	public String getCompany() {
		return company;
	}
	public void setCollege(String college) {
		this.college = college;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	@Override
	public String toString() {
		return isSuccess+"\t"+desc;
	}
	
}
